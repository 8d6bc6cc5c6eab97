package com.ixmefen.android;

import javax.annotation.concurrent.Immutable;

/**
 *
 * Used to pass multiple content selection events to a single event
 *
 */
@Immutable
public class SelectedItem
{

	/**
	 * Pairs a value with its index. Nothing checks that they match, and callers pass -1, seek
	 * progress or a rounded rating as the index.
	 */
	private final CharSequence selectedValue;
	private final int selectedIndex;

	public SelectedItem(CharSequence selectedValue, int selectedIndex)
	{
		this.selectedValue = selectedValue;
		this.selectedIndex = selectedIndex;
	}

	public CharSequence getSelectedValue()
	{
		return selectedValue;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

}
