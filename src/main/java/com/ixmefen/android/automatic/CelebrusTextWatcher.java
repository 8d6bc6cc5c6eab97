/*
 * Attaches a text watcher to EditText views that reports each completed edit as the view's latest
 * interaction through AutoInstrument, and can detach such watchers again. The view's private
 * watcher list is read through AutoUtils.getTextWatchers. Watchers that implement WrappedListener
 * are treated as already added by this code; any other watcher counts as one belonging to the app.
 */
package com.ixmefen.android.automatic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmefen.android.AndroidCSA;

import java.util.ArrayList;

public class CelebrusTextWatcher implements TextWatcher, WrappedListener 
{
	private final TextView textView;

	/**
	 * Returns true if a wrapped watcher is already present, false if wrapping is not permitted or
	 * fails. Otherwise it adds a watcher and reports whether app watchers existed. Example: an
	 * EditText with one app watcher gets a watcher added and returns true; one with no watchers
	 * also gets one added but returns false.
	 */
	public static boolean wrap(View view, ListenerStates listenerStates)
	{
		try
		{			
			if(!(view instanceof EditText))
				return false;

			final TextView textView = (TextView) view;

			ArrayList<TextWatcher> textWatchers = AutoUtils.getTextWatchers(textView);

			boolean mustTrackOriginalMethod = false;
			if(textWatchers != null)
			{
				final int len = textWatchers.size();
				for(int i=0; i<len; i++)
				{
					// Finding any WrappedListener means the view is already wrapped, so a second
					// watcher is not added.
					if(textWatchers.get(i) instanceof WrappedListener)
						return true;
				}

				mustTrackOriginalMethod = (textWatchers.size() > 0);
			}

			// Passes along whether app watchers exist, so ListenerStates can decide whether this
			// view may be wrapped.
			if(!listenerStates.isWrapPermitted(ListenerStates.ListenerType.KEY, mustTrackOriginalMethod))
				return false;

			if(!(view instanceof ViewGroup))
				textView.addTextChangedListener(new CelebrusTextWatcher(textView));

			return mustTrackOriginalMethod;
		}
		catch(Exception e)
		{
			AndroidCSA.getLogger().logException(e);
			return false;
		}
	}

	/**
	 * Accepts any TextView, not only EditText, and removes every WrappedListener from the live
	 * list. Errors are logged and swallowed.
	 */
	public static void unwrap(View view)
	{
		try
		{
			if(!(view instanceof TextView))
				return;

			final TextView textView = (TextView) view;

			ArrayList<TextWatcher> textWatchers = AutoUtils.getTextWatchers(textView);

			if(textWatchers == null || textWatchers.size() == 0)
				return;

			// iterate backwards since removing a watcher shrinks the same list
			final int len = textWatchers.size();
			for(int i=len-1; i>=0; i--)
			{
				if(textWatchers.get(i) instanceof WrappedListener)
				{
					textView.removeTextChangedListener(textWatchers.get(i));
				}
			}
		}
		catch(Exception e)
		{
			AndroidCSA.getLogger().logException(e);
			return;
		}
	}

	/**
	 * True when at least one watcher is not a WrappedListener; a null list or a list holding only
	 * wrapped watchers gives false.
	 */
	public static boolean isOriginalListenerPresent(View view)
	{
		try
		{
			if(!(view instanceof EditText))
				return false;

			ArrayList<TextWatcher> textWatchers = AutoUtils.getTextWatchers((TextView) view);
			if(textWatchers == null)
			{
				return false;
			}

			for(int i=0; i<textWatchers.size(); i++)
			{
				if(!(textWatchers.get(i) instanceof WrappedListener))
					return true;
			}
			return false;
		}
		catch(Exception e)
		{
			AndroidCSA.getLogger().logException(e);
			return false;
		}
	}

	public CelebrusTextWatcher(TextView textView) 
	{
		this.textView = textView;
	}

	/**
	 * Only the after-change callback records interaction; the other two callbacks are deliberately
	 * empty, so each edit is recorded once.
	 */
	@Override
	public void afterTextChanged(Editable s) 
	{
		AutoInstrument.updateLastInteraction(textView, true);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
	}

}
