package com.ixmefen.util;

/**
 * Defines a name for an enum which is suitable for external presentation in APIs.
 */
public interface ExternalName {
	/**
	 * Compared by exact equality in ExternalNameUtils.from.
	 */
	String getName();
}
