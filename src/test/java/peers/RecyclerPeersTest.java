/*
 * Runs every view holder peer through a real RecyclerView in a Robolectric activity, with the
 * app's LinLayMan layout manager and the scroll listener peer attached. It also checks the
 * orientation answer LinLayMan gives. Adapter gives each position its own view type, so
 * onCreateViewHolder builds position i's holder class from HOLDERS by reflection. onBindViewHolder
 * records each holder class as it binds. layout fixes the list at 480 by 300 px, so the first pass
 * binds only the rows that fit, and a later scroll binds the rest.
 */
package peers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class RecyclerPeersTest
{
	// Order matters: position i binds HOLDERS[i], and the last assertion compares bind order with
	// this array.
	static final String[] HOLDERS = {
		"ellazo.ImageNotificationHelperItem", "ellazo.LoginMethodItem", "ellazo.NotificationItem", "ellazo.NotificationTitleHelperItem",
		"ellazo.OneToAllNotificationItem", "ellazo.OwnRiskNotificationItem", "ellazo.SkeletonNotificationItem", "ixrodex.DebugViewHolder",
	};

	/** One row of each view holder, each 100 px high: a list of 300 px shows three and binds the rest as it scrolls. */
	static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		/**
		 * LinkedHashSet keeps first-bind order and counts a class bound twice only once.
		 */
		final Set<String> bound = new LinkedHashSet<> ();

		@Override
		public int getItemViewType (int position)
		{
			// Type equals position, so no row reuses another row's holder class.
			return position;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
		{
			TextView row = new TextView (parent.getContext ());
			// 100 px rows in the 300 px list leave exactly 3 visible.
			row.setLayoutParams (new RecyclerView.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, 100));
			try {
				// Each holder class needs a public constructor taking a View; a missing class or
				// constructor fails the test as an AssertionError.
				return (RecyclerView.ViewHolder) Class.forName (HOLDERS [viewType]).getConstructor (View.class).newInstance (row);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError (e);
			}
		}

		@Override
		public void onBindViewHolder (RecyclerView.ViewHolder holder, int position)
		{
			((TextView) holder.itemView).setText (HOLDERS [position]);
			// Checked at bind time for every holder, including rows bound during the scroll.
			assertEquals (mono.android.Runtime.managedTypeOf (holder.getClass ()), mono.android.TypeManager.activationOf (holder).typeName);
			bound.add (holder.getClass ().getName ());
		}

		@Override
		public int getItemCount ()
		{
			return HOLDERS.length;
		}
	}

	/** Every view holder binds in a RecyclerView laid out by LinLayMan, and the list scrolls with the scroll listener peer on it. */
	@Test
	public void viewHoldersBindAsTheListScrolls () throws Exception
	{
		Activity activity = Robolectric.buildActivity (evsario.MainActivity.class).setup ().get ();
		RecyclerView list = new RecyclerView (activity);
		list.setLayoutManager (new dravitra.LinLayMan (activity));
		Adapter adapter = new Adapter ();
		list.setAdapter (adapter);
		// Looked up by name in the default package and built with its no-argument constructor.
		list.addOnScrollListener ((RecyclerView.OnScrollListener) Class.forName ("OverViewFragment_CustomScrollListener").getConstructor ().newInstance ());
		layout (list);
		assertEquals (3, adapter.bound.size ());

		// 8 rows × 100 px = 800 px of content, minus the 300 px view, allows at most 500, so this
		// scroll reaches the end.
		list.scrollBy (0, 500);
		layout (list);
		assertEquals (500, list.computeVerticalScrollOffset ());
		// Equality with HOLDERS also checks that rows were bound in position order.
		assertEquals (java.util.Arrays.asList (HOLDERS), new java.util.ArrayList<> (adapter.bound));
	}

	/** canScrollHorizontally's result comes back through the runtime from LinearLayoutManager. */
	@Test
	public void layoutManagerScrollsAlongItsOrientation ()
	{
		Activity activity = Robolectric.buildActivity (evsario.MainActivity.class).setup ().get ();
		// The one-argument constructor gives a vertical list, so horizontal scrolling is false.
		assertFalse (new dravitra.LinLayMan (activity).canScrollHorizontally ());
		assertTrue (new dravitra.LinLayMan (activity, LinearLayoutManager.HORIZONTAL, false).canScrollHorizontally ());
	}

	private static void layout (RecyclerView list)
	{
		// EXACTLY specs fix the size at 480×300 whatever the rows ask for.
		list.measure (View.MeasureSpec.makeMeasureSpec (480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec (300, View.MeasureSpec.EXACTLY));
		list.layout (0, 0, 480, 300);
	}
}
