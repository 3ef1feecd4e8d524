/*
 * Fieldless event type; receivers react to its type alone.
 */
package com.solbevan.app.event;

public class UpdateCartViewCountEvent {
}
