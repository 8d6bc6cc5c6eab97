/*
 * Maps HTML control type strings to constants and marks which controls take typed user input.
 */
package com.ixmefen.util;

public enum ControlType {

	BUTTON("button"),
	TEXTAREA("textarea"),
	TEXT("text"),
	PASSWORD("password"),
	RADIO("radio"),
	CHECKBOX("checkbox"),
	SUBMIT("submit"),
	RESET("reset"),
	IMAGE("image"),
	SELECT("select"),
	FILE("file");
	
	/**
	 * Exact, case-sensitive linear match; returns null for an unknown or null string, for example
	 * "Text" or "TEXT".
	 */
	public static ControlType controlTypeFromString(String type) {
		for (ControlType ct : ControlType.values()) {
			if (ct.type.equals(type)) {
				return ct;
			}
		}
		return null;
	}

	/**
	 * Only TEXTAREA, TEXT, PASSWORD and FILE count; buttons, choices and SELECT return false.
	 */
	public boolean isUserInput() {
		switch(this) {
		case TEXTAREA:
		case TEXT:
		case PASSWORD:
		case FILE:
			return true;
		default:
			return false;
		}
	}
	
	private final String type;
	
	private ControlType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}
	

}
