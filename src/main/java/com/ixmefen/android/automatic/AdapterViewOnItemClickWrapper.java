/*
 * Replaces an AdapterView's item-click listener with a wrapper that first reports the click and
 * then calls the app's own listener, and can later put that listener back. wrap skips views whose
 * listener is already a WrappedListener, so wrapping twice adds no second report. unwrap restores
 * the stored original, which may be null. isOriginalListenerPresent reports whether the app itself
 * had set a listener, looking through the wrapper when one is present.
 */
package com.ixmefen.android.automatic;

import android.view.View;
import android.widget.AdapterView;

import com.ixmefen.android.AndroidCSA;
import com.ixmefen.android.DataCaptureType;

public class AdapterViewOnItemClickWrapper implements AdapterView.OnItemClickListener, WrappedListener {

	/**
	 * The app's listener from before wrapping; it is null when none was set, and the wrapper still
	 * reports clicks in that case.
	 */
	private final AdapterView.OnItemClickListener originalListener;

	public static void wrap(AdapterView adapterView) {
		try {
			// The current listener, or null if none is set
			AdapterView.OnItemClickListener originalListener = adapterView.getOnItemClickListener();

			// If the original listener is a wrapped listener, avoid doubly wrapping
			if (originalListener instanceof WrappedListener) {
				return;
			}

			adapterView.setOnItemClickListener(new AdapterViewOnItemClickWrapper(originalListener));

		} catch (Exception e) {
			AndroidCSA.getLogger().logException(e);
		}
	}

	public static void unwrap(View v) {
		if (!(v instanceof AdapterView<?>)) {
			return;
		}
		AdapterView<?> adapterView = (AdapterView<?>)v;

		try {
			AdapterView.OnItemClickListener listener = adapterView.getOnItemClickListener();
			if (listener == null) {
				return;
			}

			if (listener instanceof WrappedListener) {
				AdapterViewOnItemClickWrapper wrappedListener = (AdapterViewOnItemClickWrapper)listener;
				adapterView.setOnItemClickListener(wrappedListener.originalListener);
			}
		} catch (Exception ex) {
			AndroidCSA.getLogger().logException(ex);
		}
	}

	public static boolean isOriginalListenerPresent(View v) {
		if (!(v instanceof AdapterView<?>)) {
			return false;
		}


		AdapterView<?> adapterView = (AdapterView<?>)v;

		try {
			AdapterView.OnItemClickListener listener = adapterView.getOnItemClickListener();
			if (listener instanceof WrappedListener) {
				AdapterViewOnItemClickWrapper wrappedListener = (AdapterViewOnItemClickWrapper)listener;
				// Through the wrapper, only the app's own listener counts, so an instrumented view
				// with no app listener reports false.
				return wrappedListener.originalListener != null;
			}

			return listener != null;
		} catch (Exception ex) {
			AndroidCSA.getLogger().logException(ex);
		}

		return false;
	}


	public AdapterViewOnItemClickWrapper(AdapterView.OnItemClickListener originalListener) {
		this.originalListener = originalListener;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sends any pending text-change event before the list selection, so events keep the order
		// in which the user acted.
		AutoInstrument.updateLastInteraction(view, false);

		AutoUtils.getApi().sendListItemSelect(parent, view, position, id, DataCaptureType.AUTOMATIC);

		// The report is sent before the app's handler runs; a null original simply ends handling.
		if (originalListener != null) {
			originalListener.onItemClick(parent, view, position, id);
		}
	}
}
