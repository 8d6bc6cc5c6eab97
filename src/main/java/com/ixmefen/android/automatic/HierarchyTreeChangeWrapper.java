/*
 * Installs a hierarchy listener on a ViewGroup that forwards each add or remove to whatever
 * listener was already set, then instruments added children and deinstruments removed ones. wrap
 * reads the current listener through AutoUtils and stores it as the delegate of a new wrapper.
 * unwrap puts that delegate back. The allowWebViewSessionSharing flag is fixed when the wrapper is
 * built and is passed on every instrument and deinstrument call.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.OnHierarchyChangeListener;

import com.ixmefen.android.AndroidCSA;

public final class HierarchyTreeChangeWrapper implements OnHierarchyChangeListener {
  private final OnHierarchyChangeListener delegate;
  private final boolean allowWebViewSessionSharing;

  public static boolean wrap(ViewGroup rootView, boolean allowWebViewSessionSharing) {
    try {
      OnHierarchyChangeListener originalListener = AutoUtils.getHierarchyChangeListener(rootView);
      // A second wrap on the same root is a no-op and reports true, so the wrapper never ends up
      // wrapping itself.
      if (originalListener instanceof HierarchyTreeChangeWrapper) {
        // already wrapped
        return true;
      }
      OnHierarchyChangeListener wrappedListener = new HierarchyTreeChangeWrapper(
          originalListener, allowWebViewSessionSharing);
      AutoUtils.setOnHierarchyChangeListener(rootView, wrappedListener);

      // The wrapper is installed even when the root had no listener, but then the result is false;
      // true means a prior listener now sits behind the wrapper.
      return originalListener != null;
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }
    return false;
  }

  public static void unwrap(ViewGroup rootView) {
    try {
      OnHierarchyChangeListener currentListener = AutoUtils.getHierarchyChangeListener(rootView);
      if (currentListener == null) {
        return;
      }
      // Only this wrapper type is replaced; any other listener set on the root is left in place.
      if (currentListener instanceof HierarchyTreeChangeWrapper) {
        OnHierarchyChangeListener originalListener =
            ((HierarchyTreeChangeWrapper)currentListener).delegate;

        AutoUtils.setOnHierarchyChangeListener(rootView, originalListener);
      }
    } catch (Exception e) {
      AndroidCSA.getLogger().logException(e);
    }
  }

  private HierarchyTreeChangeWrapper(OnHierarchyChangeListener delegate,
      boolean allowWebViewSessionSharing) {
    this.delegate = delegate;
    this.allowWebViewSessionSharing = allowWebViewSessionSharing;
  }

  @Override
  public void onChildViewAdded(View parent, View child) {
    // The delegate runs before instrumentation, so the app handles the new child first.
    if (delegate != null) {
      delegate.onChildViewAdded(parent, child);
    }
    // The child is instrumented with listener states derived from the parent's hierarchy, seeded
    // with a fresh ListenerStates.
    ListenerStates listenerStates =
        AutoInstrument.getListenerStateForHierarchy(parent, new ListenerStates());
    AutoInstrument.instrument(child, listenerStates, allowWebViewSessionSharing);
  }

  @Override
  public void onChildViewRemoved(View parent, View child) {
    if (delegate != null) {
      delegate.onChildViewRemoved(parent, child);
    }
    AutoInstrument.deinstrument(child, allowWebViewSessionSharing);
  }
}
