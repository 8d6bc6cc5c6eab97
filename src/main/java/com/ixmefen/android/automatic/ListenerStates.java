package com.ixmefen.android.automatic;

import java.util.EnumSet;

/**
 * The listener types that the ancestors of a view already handle. A view with a listener of its
 * own is always wrapped; a view without one is wrapped only when no ancestor handles that type.
 */
public class ListenerStates
{
	public enum ListenerType
	{
		CLICK,
		KEY,
		FOCUS,
		ITEM_SELECT,
		SEEK,
		LONG_CLICK
	}

	private final EnumSet<ListenerType> ancestorListenerTypes;

	public ListenerStates()
	{
		this(EnumSet.noneOf(ListenerType.class));
	}

	private ListenerStates(EnumSet<ListenerType> ancestorListenerTypes)
	{
		this.ancestorListenerTypes = ancestorListenerTypes;
	}

	/**
	 * The states for the children of a view that handles the given types: these added to the
	 * current ones, or in their place when replace is true. This instance is left unchanged.
	 */
	public ListenerStates deriveAddListener(boolean replace, ListenerType... listenerTypes)
	{
		EnumSet<ListenerType> derived = replace ? EnumSet.noneOf(ListenerType.class) : EnumSet.copyOf(ancestorListenerTypes);
		for (ListenerType listenerType : listenerTypes)
			derived.add(listenerType);
		return new ListenerStates(derived);
	}

	public boolean isWrapPermitted(ListenerType listenerType, boolean hasExistingHandler)
	{
		return hasExistingHandler || !ancestorListenerTypes.contains(listenerType);
	}
}
