// Stand-in for the support design library's TabLayout (com.android.support:design): the real AAR needs the whole
// android.support library beside it, whose classes and resources clash with the app's androidx ones. It holds what
// the analytics SDK's tab instrumentation calls (the selected-tab listener in mOnTabSelectedListener, the selected
// position, a tab's text) and what an app needs to make and select tabs.
package android.support.design.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView
{
	public interface OnTabSelectedListener
	{
		void onTabSelected (Tab tab);
		void onTabUnselected (Tab tab);
		void onTabReselected (Tab tab);
	}

	public static final class Tab
	{
		private final TabLayout parent;
		private CharSequence text;

		private Tab (TabLayout parent)
		{
			this.parent = parent;
		}

		public CharSequence getText ()
		{
			return text;
		}

		public Tab setText (CharSequence text)
		{
			this.text = text;
			return this;
		}

		public int getPosition ()
		{
			return parent.tabs.indexOf (this);
		}

		public void select ()
		{
			parent.selectTab (this);
		}
	}

	private final ArrayList<Tab> tabs = new ArrayList<Tab> ();
	private Tab selectedTab;
	private OnTabSelectedListener mOnTabSelectedListener;

	public TabLayout (Context context)
	{
		super (context);
	}

	public Tab newTab ()
	{
		return new Tab (this);
	}

	/** The first tab added is selected, without telling the listener. */
	public void addTab (Tab tab)
	{
		tabs.add (tab);
		// The real TabLayout selects its first tab through select(), so a listener set beforehand
		// gets onTabSelected; here the tab is only stored.
		if (selectedTab == null)
			selectedTab = tab;
	}

	public int getSelectedTabPosition ()
	{
		return selectedTab == null ? -1 : selectedTab.getPosition ();
	}

	public void setOnTabSelectedListener (OnTabSelectedListener listener)
	{
		mOnTabSelectedListener = listener;
	}

	void selectTab (Tab tab)
	{
		Tab previous = selectedTab;
		selectedTab = tab;
		if (mOnTabSelectedListener == null)
			return;
		if (previous == tab) {
			mOnTabSelectedListener.onTabReselected (tab);
			return;
		}
		if (previous != null)
			mOnTabSelectedListener.onTabUnselected (previous);
		mOnTabSelectedListener.onTabSelected (tab);
	}
}
