/*
 * Constructs each custom view peer named in VIEWS by reflection with only an activity context and
 * places it alone in a FrameLayout root at 120 by 80 px. It measures, lays out and draws the view,
 * then checks it kept that size. One root and one canvas serve every view; check empties the root
 * first so each pass handles a single view. The activation recorded for each listed view must name
 * the managed type the runtime gives for its class. BaseKeyboard_2 is made as an anonymous
 * subclass and gets only the size check.
 */
package peers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class ViewPeersTest
{
	// Each name must be a class with a public Context constructor; names without a package are in
	// the default package.
	static final String[] VIEWS = {
		"ToolTipDialog", "albedor.AppCollapseableHeader", "albedor.AppCommonRoundedTabBar", "albedor.AppCommonTab", "albedor.AppFooterButton",
		"albedor.AppHorizontalDivider", "albedor.AppImageHeader", "albedor.AppListHeader", "albedor.AppMaskView", "albedor.AppNavigationBar",
		"dravinix.BaseNoticeView", "ellazo.SkeletonNotificationItemView", "galbeno.SkeletonInsuranceOverviewHeader",
		"galbeno.SkeletonInsuranceOverviewHeader_SkeletonInsuranceOverviewHeaderView", "galbeno.SkeletonInsuranceOverviewItem",
		"galbeno.SkeletonInsuranceOverviewItem_SkeletonInsuranceOverviewItemView", "galbeno.SkeletonInsuranceOverviewTabBar",
		"galbeno.SkeletonInsuranceOverviewTabBarView", "galbeno.SkeletonInsuranceOverviewView", "lanteza.ButtonShimmer", "lanteza.FileSkeletonView",
		"lanteza.LineShimmer", "lanteza.SkeletonButton", "lanteza.TitleShimmer", "midanex.SkeletonCareCostItemItemView", "onboarding2.IdealButton",
		"rendanor.CareCostLineFooter", "rendanor.CareCostLineHeaderView", "rendanor.SkeletonCareCostDetailView", "talnovo.SkeletonSwitchSectionItemView",
		"talnovo.SkeletonUserHeaderView", "talroren.ErrorView", "valderen.AmountHolder", "valderen.AnimatingFooter", "valderen.Divider",
		"valderen.FinancialSkeletonTabView",
	};

	/** Each view is made in an activity, laid out at the size it is given and drawn (onDraw, dispatchDraw, onSizeChanged through the runtime). */
	@Test
	public void everyViewIsCreatedAndLaidOut () throws Exception
	{
		Activity activity = Robolectric.buildActivity (evsario.MainActivity.class).setup ().get ();
		FrameLayout root = new FrameLayout (activity);
		activity.setContentView (root);
		// The bitmap matches the 120×80 size each view is given.
		Canvas canvas = new Canvas (Bitmap.createBitmap (120, 80, Bitmap.Config.ARGB_8888));
		// Its class is the anonymous subclass, not pelvibex.BaseKeyboard_2, so it is not listed in
		// VIEWS and not given the managed-type check.
		View keyboard = new pelvibex.BaseKeyboard_2 (activity) { };
		for (String name : VIEWS) {
			// A missing class or constructor fails the test here, naming no view in the message.
			View view = (View) Class.forName (name).getConstructor (Context.class).newInstance (activity);
			check (name, view, root, canvas);
			assertEquals (name, mono.android.Runtime.managedTypeOf (view.getClass ()), mono.android.TypeManager.activationOf (view).typeName);
		}
		check ("pelvibex.BaseKeyboard_2", keyboard, root, canvas);
	}

	private static void check (String name, View view, FrameLayout root, Canvas canvas)
	{
		// Without this, the previous view would stay in the root and be laid out again.
		root.removeAllViews ();
		// Exact 120×80 params inside the exact root give the child exactly that size, whatever it
		// asks for, so the size asserts check layout, not the view's own measure.
		root.addView (view, new FrameLayout.LayoutParams (120, 80));
		root.measure (View.MeasureSpec.makeMeasureSpec (480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec (800, View.MeasureSpec.EXACTLY));
		root.layout (0, 0, 480, 800);
		// The layout above already fired onSizeChanged; drawing runs onDraw and dispatchDraw.
		view.draw (canvas);
		assertEquals (name, 120, view.getWidth ());
		assertEquals (name, 80, view.getHeight ());
	}
}
