/*
 * Exposes id, title, the on_off flag, info and code through getters only. No code in the class
 * assigns these fields, so they keep their defaults unless filled from outside its own methods.
 */
package com.solbevan.app.model;

/**
 * <br/>功能简述:新用户浮标
 */
public class NewUserOnOff {
	
	private int id;
	private String title;
	private boolean on_off;
	private String info;
	private String code;
	
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public boolean isOn_off() {
		return on_off;
	}
	public String getInfo() {
		return info;
	}
	public String getCode() {
		return code;
	}
	
    
}
