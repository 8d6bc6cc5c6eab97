/*
 * Adds each listed peer fragment to a running MainActivity's fragment manager. Each must resume,
 * inflate its view and report the right managed type, and is then removed again. A small subclass
 * of the dialog fragments' base checks that its dialog shows and dismisses.
 */
package peers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class FragmentPeersTest
{
	// the default package's fragments can't be named from here: by reflection
	static final String[] FRAGMENTS = {
		"ApprovedListFragment", "ConditionFirstYearFragment", "ConditionSecondYearFragment", "ConditionTabFragment", "ExpiredListFragment",
		"FirstYearFragment", "GalteLixOverviewFragment", "InsuranceOverviewFragment", "MoreListFragment", "NotPaidFragment", "OverViewFragment",
		"OwnRiskFirstYearFragment", "OwnRiskSecondYearFragment", "OwnRiskTabFragment", "PaidFragment", "PolicyTabFragment", "SecondYearFragment",
		"SelfArrangeFragment", "ixvavia.PointOfInterestInputRequestFragment", "zalmerex.FileInputRequestFragment",
		"zalmerex.RelationNumberInputRequestFragment",
	};
	// This layout is a single TextView with the id text1, which is what the view checks look for.
	static final int LAYOUT = android.R.layout.simple_list_item_1;

	// Gives the layout-taking base a public no-argument constructor, which FragmentManager needs
	// to recreate a fragment.
	public static class Dialog extends quasanor.BaseDialogFragment_1
	{
		public Dialog ()
		{
			super (LAYOUT);
		}
	}

	/** Each fragment attaches in an activity, is resumed, and makes its view through onCreateView. */
	@Test
	public void everyFragmentAttachesAndMakesItsView () throws Exception
	{
		// The activity is taken through resume, so fragments committed to it run straight to
		// resumed.
		FragmentManager manager = Robolectric.buildActivity (evsario.MainActivity.class).setup ().get ().getSupportFragmentManager ();
		for (String name : FRAGMENTS) {
			Fragment fragment = (Fragment) Class.forName (name).getConstructor (int.class).newInstance (LAYOUT);
			// commitNow runs the transaction at once, so the fragment's state can be checked on
			// the next line.
			manager.beginTransaction ().add (android.R.id.content, fragment).commitNow ();

			assertTrue (name, fragment.isResumed ());
			// the view that Fragment.onCreateView inflated came back through n_onCreateView where the peer overrides it
			assertTrue (name, fragment.getView () instanceof TextView);
			// findViewById returns the first match, so each fragment is removed before the next
			// adds another text1.
			assertSame (name, fragment.getView (), fragment.requireActivity ().findViewById (android.R.id.text1));
			assertEquals (name, mono.android.Runtime.managedTypeOf (fragment.getClass ()), mono.android.TypeManager.activationOf (fragment).typeName);
			manager.beginTransaction ().remove (fragment).commitNow ();
			assertFalse (name, fragment.isAdded ());
		}
	}

	/** The dialog fragments' base shows its dialog on start and dismisses it, both through the runtime. */
	@Test
	public void dialogFragmentShowsAndDismisses ()
	{
		FragmentManager manager = Robolectric.buildActivity (evsario.MainActivity.class).setup ().get ().getSupportFragmentManager ();
		Dialog dialog = new Dialog ();
		dialog.show (manager, "dialog");
		// show only queues its transaction; running the pending transactions creates and starts
		// the dialog.
		manager.executePendingTransactions ();

		assertTrue (dialog.requireDialog ().isShowing ());
		assertTrue (dialog.getView () instanceof TextView);

		dialog.dismiss ();
		manager.executePendingTransactions ();
		// dismiss also queues its removal, so the manager runs it before the check.
		assertFalse (dialog.isAdded ());
	}
}
