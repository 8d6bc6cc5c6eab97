package com.ixmefen.android;

import com.ixmefen.util.ControlType;

import javax.annotation.concurrent.Immutable;

/**
 * Container class for form values to be sent to the server. These values can be
 * used as arguments to {@link PrivateApi#sendFormValues}.
 *
 */

@Immutable
public class FormValue
{

	/**
	 * Semicolons become "%3B", so a name "a;b" is stored as "a%3Bb". Null becomes "".
	 */
	private static String escapeSemiColons(String s)
	{
		if (s == null)
		{
			return "";
		}

		return s.replaceAll(";", "%3B");
	}

	private final String name;
	private final String id;
	private final String value;
	private final ControlType type;

	public FormValue(CharSequence name, CharSequence id, CharSequence value, ControlType type)
	{
		this.name = escapeSemiColons(Utils.toString(name));
		this.id = escapeSemiColons(Utils.toString(id));
		// The value keeps its semicolons; only the name and id are escaped.
		this.value = Utils.toString(value);
		this.type = type;
	}

	public String getName()
	{
		return name;
	}

	public String getID()
	{
		return id;
	}

	public String getValue()
	{
		return value;
	}

	public ControlType getType()
	{
		return type;
	}


}
