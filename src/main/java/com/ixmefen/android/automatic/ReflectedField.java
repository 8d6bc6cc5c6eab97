package com.ixmefen.android.automatic;

import java.lang.reflect.Field;

/**
 * A cached reflection lookup: the field, or NOT_FOUND when the class has no such field.
 */
class ReflectedField
{
	static final ReflectedField NOT_FOUND = new ReflectedField(false, null);

	final boolean isValid;
	final Field field;

	ReflectedField(boolean isValid, Field field)
	{
		this.isValid = isValid;
		this.field = field;
	}
}
