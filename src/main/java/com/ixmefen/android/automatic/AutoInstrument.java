/*
 * Walks Android view hierarchies and replaces listeners on permitted views with reporting
 * wrappers, and can walk them again to restore the originals. Activities, dialogs and dialog
 * fragments enter through instrument, which starts from a fresh ListenerStates. Each container
 * adds the listener types it wrapped to the ListenerStates that its children receive. Spinners,
 * other AdapterViews and WebViews are treated as leaves. Menus are skipped, and WebViews only
 * receive the JavaScript bridge when session sharing is enabled. The class also keeps a weak
 * reference to the last edited EditText, so a text-change event is sent once the user moves to
 * another view.
 */
package com.ixmefen.android.automatic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.InstrumentationType;
import com.ixmefen.android.Utils;
import com.ixmefen.android.WebAppInterface;
import com.ixmefen.android.automatic.ListenerStates.ListenerType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AutoInstrument {

	// Start reflection-based autoinstrumentation code

	private static final ArrayList<RefelectedAutoinstrumentationImpl> reflectionBasedAutoinstrumentationOptionsList = new ArrayList<RefelectedAutoinstrumentationImpl>();

	static {
		// Tab instrumentation is added only when the support TabLayout class can be loaded; if it
		// is absent or cannot be created, the list stays empty and nothing fails.
		try {
			@SuppressWarnings("unused")
			Class<?> clazz = Class.forName("android.support.design.widget.TabLayout");
			reflectionBasedAutoinstrumentationOptionsList.add(TabSelectedAutoinstrumentationImpl.class.newInstance());
		} catch (ClassNotFoundException e) {
			// Ignore
		} catch (IllegalAccessException e) {
			// Ignore
		} catch (InstantiationException e) {
			// Ignore
		}
	}

	// End reflection-based autoinstrumentation code

	/**
	 * Represents the last interacted component
	 */
	private static WeakReference<View> lastTextChangeComponent = null;

	public static void instrument(Activity activity) {
		instrument(activity, false);
	}

	public static void instrument(Activity activity, boolean allowWebViewSessionSharing){
		if(activity == null) {
			return;
		}

		try {
			// The WebView bridge is added only when sharing was requested and the build version
			// reported by AutoUtils is 17 or more.
			final boolean shouldShareWebViewSession = allowWebViewSessionSharing && AutoUtils.getAndroidBuildVersion() >= 17;

			// We should get the root view, not only the decor view.  Handles dialog for ex.
			View root = activity.getWindow().getDecorView().getRootView();
			instrument(root, new ListenerStates(), shouldShareWebViewSession);
		} catch(Exception e) {
			AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
		}
	}

	public static void instrument(DialogFragment dialogFragment) {
		// The fragment's content view is walked first; the alert dialog buttons are then wrapped
		// separately with the dialog passed in.
		instrument(dialogFragment.getView(), new ListenerStates());
		instrumentDialogButtons(dialogFragment.getDialog());
	}

	private static void instrumentDialogButtons(Dialog dialog) {
		if (dialog instanceof AlertDialog) {
			AlertDialog alertDialog = (AlertDialog)dialog;

			Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			if (button != null) {
				// Each button is wrapped only when instrumentation permits ALL for it, and each
				// one gets its own fresh ListenerStates.
				if (Utils.getInstrumentationPermitted(button).equals(InstrumentationType.ALL)) {
					OnClickWrapper.wrap(button, new ListenerStates(), dialog);
				}
			}

			button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			if (button != null) {
				if (Utils.getInstrumentationPermitted(button).equals(InstrumentationType.ALL)) {
					OnClickWrapper.wrap(button, new ListenerStates(), dialog);
				}
			}

			button = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
			if (button != null) {
				if (Utils.getInstrumentationPermitted(button).equals(InstrumentationType.ALL)) {
					OnClickWrapper.wrap(button, new ListenerStates(), dialog);
				}
			}
		}
	}

	public static void instrument(Dialog dialog) {
		if (dialog instanceof DatePickerDialog || dialog instanceof TimePickerDialog) {
			// Picker dialogs are not instrumented
			return;
		}

		// An alert with a list has only that list instrumented; otherwise the custom content view
		// is used, if there is one, and the buttons are always handled.
		if (dialog instanceof AlertDialog) {
			AlertDialog alertDialog = (AlertDialog) dialog;
			ListView listView = alertDialog.getListView();
			if (listView != null) {
				instrument(listView, new ListenerStates());
			} else {
				View customView = dialog.findViewById(android.R.id.custom);
				if (customView != null) {
					instrument(customView, new ListenerStates());
				}
			}
			instrumentDialogButtons(dialog);
		}
	}

	/**
	 * Builds the listener state seen at a view by recursing from the view up to its root, adding
	 * at each level the types for which that view's app listener is present. The recursion stops
	 * when the view equals the root that getRootView reports.
	 */
	static ListenerStates getListenerStateForHierarchy(View view, ListenerStates listenerStates) {
		View rootView = view.getRootView();

		// Do not delegate to the AutoUtils methods because we specifically are looking for the original listener

		ArrayList<ListenerType> listenerStatesInThisView = new ArrayList<ListenerType>();
		if (OnClickWrapper.isOriginalListenerPresent(view)) {
			listenerStatesInThisView.add(ListenerType.CLICK);
		}

		if (CelebrusTextWatcher.isOriginalListenerPresent(view)) {
			listenerStatesInThisView.add(ListenerType.KEY);
		}

		if (OnFocusChangeWrapper.isOriginalListenerPresent(view)) {
			listenerStatesInThisView.add(ListenerType.FOCUS);
		}

		if (OnRatingBarChangeWrapper.isOriginalListenerPresent(view)) {
			listenerStatesInThisView.add(ListenerType.ITEM_SELECT);
		}

		if (OnSeekBarChangeWrapper.isOriginalListenerPresent(view)) {
			listenerStatesInThisView.add(ListenerType.SEEK);
		}

		if (OnLongClickWrapper.isOriginalListenerPresent(view)) {
			listenerStatesInThisView.add(ListenerType.LONG_CLICK);
		}

		// The types found at this level are added with false as the first argument and passed up
		// to the parent.
		ListenerStates newListenerState = listenerStates.deriveAddListener(false, listenerStatesInThisView.toArray(NULL_LISTENER_TYPES));
		if (view.equals(rootView)) {
			return newListenerState;
		}
		else {
			return getListenerStateForHierarchy((View)view.getParent(), newListenerState);
		}
	}

	/**
	 * Typed empty array passed to toArray so that the lists convert to ListenerType[].
	 */
	private static final ListenerType[] NULL_LISTENER_TYPES = new ListenerType[0];
	/**
	 * Order of checks: with a click listener, click and long-click wrappers are added; with only a
	 * touch listener, the touch wrapper is added; with neither, click and long-click wrappers are
	 * still added, so taps are reported either way.
	 */
	static void addClickOrTouchWrappers(View view, ListenerStates listenerStates) {
		try {
			final View.OnClickListener onClickListener = AutoUtils.getOnClickListener(view);
			final View.OnTouchListener touchListener = AutoUtils.getOnTouchListener(view);

			// A click listener takes priority over a touch listener
			if (onClickListener != null) {
				OnClickWrapper.wrap(view, listenerStates);
				OnLongClickWrapper.wrap(view,listenerStates);
			} else if (touchListener != null) {
				OnTouchWrapper.wrap(view, listenerStates);
			} else {
				OnClickWrapper.wrap(view, listenerStates);
				OnLongClickWrapper.wrap(view,listenerStates);
			}
		} catch (Exception e) {
			AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
		}
	}

	static void instrument(View v, ListenerStates listenerStates){
		instrument(v, listenerStates, false);
	}
	static void instrument(View v, ListenerStates listenerStates, boolean allowWebViewSessionSharing){
		if(v == null) {
			return;
		}

		try {
			// Delegate types

			if(v instanceof ViewGroup) {
				instrumentGroup((ViewGroup)v, listenerStates, allowWebViewSessionSharing);
			} else {
				AndroidCSA.getLogger().logInstrumenting(v);
				// Leaf views are wrapped only when permission is ALL; any other permission leaves
				// the view unchanged.
				if(Utils.getInstrumentationPermitted(v).equals(InstrumentationType.ALL)) {
					// Detect either the Click or the Touch and wrap with OnTouch
					addClickOrTouchWrappers(v, listenerStates);

					CelebrusTextWatcher.wrap(v, listenerStates);
					OnFocusChangeWrapper.wrap(v, listenerStates);
					OnRatingBarChangeWrapper.wrap(v, listenerStates);
					OnSeekBarChangeWrapper.wrap(v, listenerStates);
				}
			}
		} catch(Exception e) {
			AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
		}
	}

	/**
	 * Restores original listeners under v and removes the bridge only if sharing was requested, so
	 * it must be called with the same flag that was used to instrument.
	 */
	static void deinstrument(View v) {
		deinstrument(v, false);
	}

	static void deinstrument(View v, boolean allowWebViewSessionSharing) {
		if(v == null) {
			return;
		}

		try {
			// Delegate types

			if(v instanceof ViewGroup) {
				deinstrumentGroup((ViewGroup)v, allowWebViewSessionSharing);
			} else {
				// Unwraps every kind of wrapper without checking permissions, since each unwrap
				// leaves views that were never wrapped alone.
				OnClickWrapper.unwrap(v);
				CelebrusTextWatcher.unwrap(v);
				OnFocusChangeWrapper.unwrap(v);
				OnRatingBarChangeWrapper.unwrap(v);
				OnSeekBarChangeWrapper.unwrap(v);
				OnLongClickWrapper.unwrap(v);
				OnTouchWrapper.unwrap(v);
			}
		} catch(Exception e) {
			AndroidCSA.getLogger().logException(new Exception(e.getMessage(), e));
		}
	}

	static void instrumentUsingReflectionBasedAutoinstrumentationOptions(ViewGroup container) {
		for (RefelectedAutoinstrumentationImpl reflectionBasedAutoinstrumentationImpl : reflectionBasedAutoinstrumentationOptionsList) {
			reflectionBasedAutoinstrumentationImpl.instrument(container);
		}
	}

	/**
	 * A container is processed, and its children reached, only when it is permitted ALL; a
	 * container with any other permission hides its whole subtree.
	 */
	static void instrumentGroup(ViewGroup container, ListenerStates listenerStates, boolean allowWebViewSessionSharing) {
		AndroidCSA.getLogger().logInstrumenting(container);
		if(Utils.getInstrumentationPermitted(container).equals(InstrumentationType.ALL)) {
			// Leaf types

			// ADAPTER VIEWS  ======================================

			// Spinner extends AbsSpinner extends AdapterView<SpinnerAdapter>
			if(container instanceof Spinner){
				// Spinner is checked before AdapterView because Spinner is itself an AdapterView
				// and needs the item-selected wrapper instead of item-click.
				SpinnerOnItemSelectedWrapper.wrap((Spinner) container);
			}
			else if(container instanceof AdapterView<?>) {
				//ListView implements AbsListView extends AdapterView<ListAdapter>
				//GridView extends AbsListView
				AdapterViewOnItemClickWrapper.wrap((AdapterView<?>) container);
			}

			else if (container instanceof WebView) {
				// WebView children are not instrumented; only the app bridge is added when session sharing is allowed
				if (allowWebViewSessionSharing) {
					final WebView v = (WebView)container;
					// The bridge name matches WebAppInterface.getAppBridgeJsName, which lets page
					// script find it.
					v.addJavascriptInterface(new WebAppInterface(v), AndroidCSA.getCurrentCSAName() + "AppBridge");
				}
				return;
			}

			else if (container instanceof Menu) {
				// Menus are not instrumented
				return;
			}

			else {


				// Instrument reflection-based autoinstrumentation options
				instrumentUsingReflectionBasedAutoinstrumentationOptions(container);

				// add special WrappedHierarchyTreeChangeListener that clears previously instrumentend elements
				HierarchyTreeChangeWrapper.wrap(container, allowWebViewSessionSharing);

				// This will instrument the container itself, if necessary by adding the appropriate listener state,
				// and derive a new set of listenerStates to be used for the children
				ArrayList<ListenerStates.ListenerType> containerListenerTypes = new ArrayList<ListenerStates.ListenerType>();
				// Each wrap returns whether it wrapped the container, and only those types are
				// passed to the children's listener state.
				if (OnClickWrapper.wrap(container, listenerStates)) {
					containerListenerTypes.add(ListenerType.CLICK);
				}
				if (CelebrusTextWatcher.wrap(container, listenerStates)) {
					containerListenerTypes.add(ListenerType.KEY);
				}
				if (OnFocusChangeWrapper.wrap(container, listenerStates)) {
					containerListenerTypes.add(ListenerType.FOCUS);
				}
				if (OnRatingBarChangeWrapper.wrap(container, listenerStates)) {
					containerListenerTypes.add(ListenerType.ITEM_SELECT);
				}
				if (OnSeekBarChangeWrapper.wrap(container, listenerStates)) {
					containerListenerTypes.add(ListenerType.SEEK);
				}
				if (OnLongClickWrapper.wrap(container, listenerStates)) {
					containerListenerTypes.add(ListenerType.LONG_CLICK);
				}
				// Reassigns the local parameter, so the caller's ListenerStates is unchanged and
				// only the children see the added types.
				listenerStates = listenerStates.deriveAddListener(false, containerListenerTypes.toArray(NULL_LISTENER_TYPES));


				// Instrument all children
				for(int i = container.getChildCount() - 1; i >= 0; i--) {
					instrument(container.getChildAt(i), listenerStates, allowWebViewSessionSharing);
				}
			}
		}
	}

	static void deinstrumentGroup(ViewGroup container, boolean allowWebViewSessionSharing) {

		// ADAPTER VIEWS  ======================================
		// AdapterView implements View implements Object

		// Spinner extends AbsSpinner extends AdapterView<SpinnerAdapter>
		if(container instanceof Spinner){
			// Unwrapping is done without a permission check, unlike instrumentGroup, so it works
			// even if permissions changed after instrumenting.
			SpinnerOnItemSelectedWrapper.unwrap(container);
		}
		else if(container instanceof AdapterView<?>) {
			//ListView implements AbsListView extends AdapterView<ListAdapter>
			//GridView extends AbsListView
			AdapterViewOnItemClickWrapper.unwrap(container);
		}

		else if (container instanceof WebView) {
			// Only the app bridge is removed from WebViews
			if (allowWebViewSessionSharing) {
				final WebView v = (WebView)container;
				v.removeJavascriptInterface(AndroidCSA.getCurrentCSAName() + "AppBridge");
			}
			return;
		}

		else {
			// Remove the wrapped hierarchy tree listener
			HierarchyTreeChangeWrapper.unwrap(container);

			for(int i = container.getChildCount() - 1; i >= 0; i--){
				deinstrument(container.getChildAt(i), allowWebViewSessionSharing);
			}
		}

	}

	/**
	 * Keeps at most one EditText with a pending text-change event. Trace: editing A stores A;
	 * editing B sends A's event and stores B; any call with the flag false, or with the flag true
	 * for a non-EditText, sends B's event and clears it. The weak reference lets a destroyed view
	 * be collected, in which case no event is sent.
	 */
	static void updateLastInteraction(View view, boolean setTextChangeElement){
		try{

			//reactivity allows us to process one text element at a time.
			if(setTextChangeElement){
				if(view instanceof EditText){
					// retain old element and register new
					if(lastTextChangeComponent == null ||
							lastTextChangeComponent.get() == null){
						lastTextChangeComponent = new WeakReference<View>(view);
						return;
					}
					View lastView = lastTextChangeComponent.get();

					// Further edits in the same EditText send nothing, so one event covers a whole
					// run of typing.
					if(lastView == null || lastView == view){
						return;
					}

					//send text event for retained element
					AutoUtils.getApi().sendTextChangeEvent(lastView, DataCaptureType.AUTOMATIC);

					//retain this element
					lastTextChangeComponent = new WeakReference<View>(view);
					return;
				}
				else{ // edittext is not the current interactor
					// check if we have a retained element
					if(lastTextChangeComponent == null){
						return;
					}
					View lastView = lastTextChangeComponent.get();
					// After the pending event is sent and cleared here, the shared check below
					// finds nothing and returns.
					if(lastView == null || lastView == view){
						return;
					}
					//send text event for retained element
					AutoUtils.getApi().sendTextChangeEvent(lastView, DataCaptureType.AUTOMATIC);

					//forget this element
					lastTextChangeComponent = null;
				}
			}

			// if some other interactor exists, send the textevent
			if(lastTextChangeComponent == null){
				return;
			}
			// Reached with the flag false: any pending element is sent even if it is the view
			// being interacted with.
			View lastView = lastTextChangeComponent.get();
			if(lastView == null){
				return;
			}
			AutoUtils.getApi().sendTextChangeEvent(lastView, DataCaptureType.AUTOMATIC);

			//forget this element
			lastTextChangeComponent = null;
		}
		catch(Exception x){
			AndroidCSA.getLogger().logException(new Exception(x.getMessage(), x));
		}
	}

	private AutoInstrument() {
		// do nothing
	}
}
