package com.solbevan.app.event;

/**
 * 定位跳转
 */

public class TurnToLocateEvent {
}
