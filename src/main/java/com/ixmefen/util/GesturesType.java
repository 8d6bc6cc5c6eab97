/*
 * Lists gesture kinds, each with a fixed string returned by getType; this enum has no lookup from
 * a string.
 */
package com.ixmefen.util;

public enum GesturesType {
	UNKNOWN("UNKNOWN"),
	SWIPE_UP("SwipeUp"),
	SWIPE_DOWN("SwipeDown"),
	SWIPE_LEFT("SwipeLeft"),
	SWIPE_RIGHT("SwipeRight"),
	ZOOM_IN("ZoomIn"),
	ZOOM_OUT("ZoomOut"),
	SCROLL("Scroll");
	
	
	private final String type;
	
	private GesturesType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}

}
