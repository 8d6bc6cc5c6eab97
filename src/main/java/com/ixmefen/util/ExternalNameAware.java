/*
 * Source-only marker with an optional free-text explanation; compilers discard it.
 */
package com.ixmefen.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExternalNameAware {
	
	String explanation() default "";
}
