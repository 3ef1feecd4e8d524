/*
 * Event with no fields; its type alone is the signal.
 */
package com.solbevan.app.event;

public class CartDelItemEvent {

}
