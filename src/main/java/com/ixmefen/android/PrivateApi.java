package com.ixmefen.android;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.ixmefen.android.events.CheckBoxSelectEvent;
import com.ixmefen.android.events.ClickEvent;
import com.ixmefen.android.events.FormSubmitEvent;
import com.ixmefen.android.events.ItemSelectEvent;
import com.ixmefen.android.events.NavigateEvent;
import com.ixmefen.android.events.NonUserInputEvent;
import com.ixmefen.android.events.RadioSelectEvent;
import com.ixmefen.android.events.TextChangeEvent;
import com.ixmefen.commons.content.ContentCompatibilityVersion;
import com.ixmefen.util.ControlType;
import com.ixmefen.util.OrientationType;

/**
 * The <b>PrivateApi</b> class gives access to functionality that is for
 * internal use only.
 *
 */
public class PrivateApi
{

	/**
	 * Package-private, so only classes in com.ixmefen.android can create one.
	 */
	PrivateApi()
	{
	}

	/**
	 * Requests that a <b>click</b> event be sent to the server.
	 *
	 * @param controlName the value of the name attribute for the control that was clicked
	 * @param controlID the value of the id attribute for the control that was clicked
	 * @param value the value of the control that was clicked
	 * @param formName the value of the name attribute for the form containing the control that was clicked
	 * @param formID the value of the id attribute for the form containing the control that was clicked
	 * @param controlType the control type of the control that was clicked
	 */
	public void sendClickEvent(CharSequence controlName, CharSequence controlID, CharSequence value, CharSequence formName, CharSequence formID, ControlType controlType, DataCaptureType dataCaptureType)
	{
		// Every Exception is caught and logged, so none reaches the caller. The sending methods
		// below follow the same pattern.
		try
		{
			// Logged before the instance check, so calls made before initialization still show up
			// in the API log.
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendClickEvent", "controlName", controlName, "controlID", controlID, "value", value, "formName", formName, "formID", formID, "controlType", controlType));
			AndroidCSA csa = AndroidCSA.getInstance();

			// If getInstance() returns null, the event is dropped rather than kept, and only
			// logNotInitialized records it.
			if (csa != null)
			{

				StringBuilder sb = EventEncodingUtils.prepareBasicEvent("C", controlName, controlID, value, formName, formID);

				if (controlType != null)
				{
					EventEncodingUtils.appendAttribute(sb, "aT", controlType.getType());
				}

				// The timestamp is taken at call time, not when the queue later sends the event.
				csa.getEventQueue().addEventToQueue(new ClickEvent(System.currentTimeMillis(), controlName, controlID, value, formName, formID, controlType, dataCaptureType));

			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendClickEvent");
			}
		}
		catch (Exception e)
		{
			AndroidCSA.getLogger().logException(e);
		}
	}

	/**
	 * Requests that a <b>click</b> event be sent to the server.
	 *
	 * @param view The View that was the target of the click event
	 */
	public void sendClickEvent(View view, DataCaptureType dataCaptureType)
	{
		// All attributes are read up front for every branch, although controlType is only used by
		// the final fallback.
		final String controlName = Utils.getName(view);
		final String controlID = Utils.getIdentifier(view);
		final String value = Utils.getValue(view);
		final String formName = Utils.getFormName(view);
		final String formID = Utils.getFormIdentifier(view);
		final ControlType controlType = Utils.getControlType(view);

		// RadioButton and CheckBox are subclasses of Button, so they must be tested before Button.
		// Otherwise they would be sent as plain button clicks without their checked state.
		if (view instanceof RadioButton)
		{
			final RadioButton rb = (RadioButton) view;
			sendRadioSelect(controlName, controlID, value, formName, formID, rb.isChecked(), dataCaptureType);
		}
		else if (view instanceof CheckBox)
		{
			final CheckBox cb = (CheckBox) view;
			sendCheckboxSelect(controlName, controlID, value, formName, formID, cb.isChecked(), dataCaptureType);
		}
		else if (view instanceof Button)
		{
			// The view's own control type is dropped here; sendButtonClickEvent always uses
			// ControlType.BUTTON.
			sendButtonClickEvent(controlName, controlID, value, formName, formID, dataCaptureType);
		}
		else if (view instanceof Spinner)
		{
			Spinner spinner = (Spinner) view;
			// The value comes from Utils.getValue(view), and the selected position is used as the
			// index.
			sendListItemSelect(controlName, controlID, value, formName, formID, spinner.getSelectedItemPosition(), dataCaptureType);
		}
		else
		{
			sendClickEvent(controlName, controlID, value, formName, formID, controlType, dataCaptureType);
		}
	}

	/**
	 * Requests that a <b>click</b> event be sent to the server.
	 *
	 * @param controlName the value of the name attribute for the control that was clicked
	 * @param controlID the value of the id attribute for the control that was clicked
	 * @param value the value of the control that was clicked
	 * @param formName the value of the name attribute for the form containing the control that was clicked
	 * @param formID the value of the id attribute for the form containing the control that was clicked
	 */
	public void sendButtonClickEvent(CharSequence controlName, CharSequence controlID, CharSequence value, CharSequence formName, CharSequence formID, DataCaptureType dataCaptureType)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendButtonClickEvent", "controlName", controlName, "controlID", controlID, "value", value, "formName", formName, "formID", formID, "dataCaptureType", dataCaptureType));
			AndroidCSA csa = AndroidCSA.getInstance();

			if (csa != null)
			{

				// This goes back through the full sendClickEvent, which repeats the API log and
				// instance check. One button click therefore produces two logApiCall entries.
				sendClickEvent(controlName, controlID, value, formName, formID, ControlType.BUTTON, dataCaptureType);

			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendButtonClickEvent");
			}
		}
		catch (Exception e)
		{
			AndroidCSA.getLogger().logException(e);
		}
	}

	/**
	 * Requests that a <b>textchange</b> event be sent to the server.
	 *
	 * @param controlName the value of the name attribute for the control that was changed
	 * @param controlID the value of the id attribute for the control that was changed
	 * @param value the new value of the control
	 * @param formName the value of the name attribute for the form containing the control that was changed
	 * @param formID the value of the id attribute for the form containing the control that was changed
	 */
	public void sendTextChangeEvent(CharSequence controlName, CharSequence controlID, CharSequence value, CharSequence formName, CharSequence formID, ControlType controlType, DataCaptureType dataCaptureType)
	{
		try
		{
			// This log message includes neither controlType nor dataCaptureType, although both are
			// passed to the event.
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendTextChangeEvent", "controlName", controlName, "controlID", controlID, "value", value, "formName", formName, "formID", formID));
			AndroidCSA csa = AndroidCSA.getInstance();

			if (csa != null)
			{

				csa.getEventQueue().addEventToQueue(new TextChangeEvent(System.currentTimeMillis(), controlName, controlID, value, formName, formID, controlType, dataCaptureType));

			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendTextChangeEvent");
			}
		}
		catch (Exception e)
		{
			AndroidCSA.getLogger().logException(e);
		}
	}

	/**
	 * Requests that a <b>textchange</b> event be sent to the server.
	 *
	 * @param view the view that had the text change
	 */
	public void sendTextChangeEvent(View view, DataCaptureType dataCaptureType)
	{
		final String name = Utils.getName(view);
		final String id = Utils.getIdentifier(view);
		final String value = Utils.getValue(view);
		final String formName = Utils.getFormName(view);
		final String formID = Utils.getFormIdentifier(view);
		final ControlType controlType = Utils.getControlType(view);

		sendTextChangeEvent(name, id, value, formName, formID, controlType, dataCaptureType);
	}

	/**
	 * Convenience method for sending a <b>listitemselect</b> from an {@link AdapterView} to the server.
	 *
	 * @param parent the AdapterView where the selection happened
	 * @param view the view within the AdapterView that was clicked
	 * @param position the position of the view in the adapter
	 * @param id the row id of the item that is selected
	 */
	public void sendListItemSelect(AdapterView<?> parent, View view, int position, long id, DataCaptureType dataCaptureType)
	{

		final String controlName = Utils.getName(parent);
		final String controlID = Utils.getIdentifier(parent);
		final String formName = Utils.getFormName(parent);
		final String formID = Utils.getFormIdentifier(parent);
		// The position is also used as the selected index; the row id only feeds into the value.
		final String value = Utils.getValueForAdapterView(parent, view, position, id);

		sendListItemSelect(controlName, controlID, value, formName, formID, position, dataCaptureType);

	}

	/**
	 * Convenience method for sending a <b>listitemselect</b> from a {@link SeekBar} to the server.
	 *
	 * @param sb the control where the selection happened
	 */
	public void sendListItemSelect(SeekBar sb, DataCaptureType dataCaptureType)
	{

		final String controlName = Utils.getName(sb);
		final String controlID = Utils.getIdentifier(sb);
		final String formName = Utils.getFormName(sb);
		final String formID = Utils.getFormIdentifier(sb);
		final String value = Utils.getValue(sb);
		// The progress is sent directly as the index. For example, progress 37 on a bar with max
		// 100 gives index 37.
		final int selectedIndex = sb.getProgress();

		sendListItemSelect(controlName, controlID, value, formName, formID, selectedIndex, dataCaptureType);

	}

	/**
	 * Convenience method for sending a <b>listitemselect</b> from a {@link RatingBar} to the server.
	 *
	 * @param rb the control where the selection happened
	 */
	public void sendListItemSelect(RatingBar rb, DataCaptureType dataCaptureType)
	{

		final String controlName = Utils.getName(rb);
		final String controlID = Utils.getIdentifier(rb);
		final String formName = Utils.getFormName(rb);
		final String formID = Utils.getFormIdentifier(rb);
		final String value = Utils.getValue(rb);
		// The float rating is rounded half up, so 3.5 becomes index 4 and 2.4 becomes 2.
		final int selectedIndex = Math.round(rb.getRating());

		sendListItemSelect(controlName, controlID, value, formName, formID, selectedIndex, dataCaptureType);

	}

	/**
	 * Convenience method for sending a <b>listitemselect</b> from a {@link Spinner} to the server.
	 *
	 * @param spinner the control where the selection happened
	 */
	public void sendListItemSelect(Spinner spinner, DataCaptureType dataCaptureType)
	{
		final String name = Utils.getName(spinner);
		final String id = Utils.getIdentifier(spinner);
		// With no selection, getSelectedItem() is null, and an empty value is sent.
		final Object selectedItem = spinner.getSelectedItem();
		final String value = selectedItem != null ? selectedItem.toString() : "";
		final String formName = Utils.getFormName(spinner);
		final String formID = Utils.getFormIdentifier(spinner);
		// Spinner reports -1 for no selection, so the index can be negative.
		final int selectedIndex = spinner.getSelectedItemPosition();

		sendListItemSelect(name, id, value, formName, formID, selectedIndex, dataCaptureType);

	}

	/**
	 * Requests that a <b>listitemselect</b> event be sent to the server.
	 *
	 * @param controlName the value of the name attribute for the control that was changed
	 * @param controlID the value of the id attribute for the control that was changed
	 * @param value the value of the control item that is now selected
	 * @param formName the value of the name attribute for the form containing the control that was changed
	 * @param formID the value of the id attribute for the form containing the control that was changed
	 * @param selectedIndex the index of the currently selected item
	 */
	public void sendListItemSelect(CharSequence controlName, CharSequence controlID, CharSequence value, CharSequence formName, CharSequence formID, int selectedIndex, DataCaptureType dataCaptureType)
	{
			// A single selection is wrapped as a one-element array, so single- and multi-select
			// share one event path.
			SelectedItem[] selectedItems = {new SelectedItem(value, selectedIndex)};
			sendListItemSelect(controlName, controlID, formName, formID, selectedItems, dataCaptureType);
	}

	/**
	 * Sends a <b>listitemselect</b> event to the server for controls that can return multiple values.
	 *
	 * @param controlName the value of the name attribute for the control that send the event
	 * @param controlID the value of the id attribute for the control that send the event
	 * @param formName the value of the name attribute for the form containing the control that was changed
	 * @param formID the value of the id attribute for the form containing the control that was changed
	 * @param selectedItems an array of SelectedItems selected in the list
	 */
	public void sendListItemSelect(CharSequence controlName, CharSequence controlID, CharSequence formName, CharSequence formID, SelectedItem[] selectedItems, DataCaptureType dataCaptureType)
	{
			try
			{

				final AndroidCSA csa = AndroidCSA.getInstance();
				// The joined value and index strings are built only when the logger reports
				// logging enabled, and only then is logApiCall made.
				if (AndroidCSA.getLogger().isLoggingEnabled())
				{
					final String selectedValuesStr = ItemSelectEvent.getSelectedValuesStringNoObfuscation(selectedItems);
					final String selectedIndexStr = ItemSelectEvent.getSelectedIndicesString(selectedItems);
					AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendListItemSelect", "controlName", controlName, "controlID", controlID, "formName", formName, "formID", formID, "selectedValues", selectedValuesStr, "selectedIndices", selectedIndexStr, "dataCaptureType", dataCaptureType));
				}
				if (csa != null)
				{

					// The selectedItems array is passed to the event as given; a later change to
					// its contents by the caller is not guarded against here.
					csa.getEventQueue().addEventToQueue(new ItemSelectEvent(System.currentTimeMillis(), controlName, controlID, formName, formID, selectedItems, dataCaptureType));

				}
				else
				{
					AndroidCSA.getLogger().logNotInitialized("sendListItemSelect");
				}
			}
			catch (Exception e)
			{
				AndroidCSA.getLogger().logException(e);
			}
	}

	/**
	 * Sends a <b>checkboxselect</b> event to the server.
	 *
	 * @param controlName the value of the name attribute for the control that was changed
	 * @param controlID the value of the id attribute for the control that was changed
	 * @param value the value of the control item that is now selected
	 * @param formName the value of the name attribute for the form containing the control that was changed
	 * @param formID the value of the id attribute for the form containing the control that was changed
	 * @param isChecked <code>true</code> if the checkbox is now checked
	 */
	public void sendCheckboxSelect(final CharSequence controlName, final CharSequence controlID, final CharSequence value, final CharSequence formName, final CharSequence formID, final boolean isChecked, DataCaptureType dataCaptureType)
	{
		try
		{

			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendCheckboxSelect", "controlName", controlName, "controlID", controlID, "value", value, "formName", formName, "formID", formID, "isChecked", isChecked, "dataCaptureType", dataCaptureType));

			final AndroidCSA csa = AndroidCSA.getInstance();
			if (csa != null)
			{
				csa.getEventQueue().addEventToQueue(new CheckBoxSelectEvent(System.currentTimeMillis(), controlName, controlID, value, formName, formID, isChecked, dataCaptureType));
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendCheckboxSelect");
			}
		}
		catch (Exception e)
		{
			AndroidCSA.getLogger().logException(e);
		}
	}

	/* package*/ static void sendRadioSelect(CharSequence controlName, CharSequence controlID, CharSequence value, CharSequence formName, CharSequence formID, boolean isChecked, DataCaptureType dataCaptureType)
	{
		try
		{

			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendRadioSelect", "controlName", controlName, "controlID", controlID, "value", value, "formName", formName, "formID", formID, "isChecked", isChecked, "dataCaptureType", dataCaptureType));

			final AndroidCSA csa = AndroidCSA.getInstance();
			if (csa != null)
			{
				final RadioSelectEvent event = new RadioSelectEvent(System.currentTimeMillis(), controlName, controlID, value, formName, formID, isChecked, dataCaptureType);
				csa.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendRadioSelect");
			}
		}
		catch (Exception e)
		{
			AndroidCSA.getLogger().logException(e);
		}
	}

	/*package */ static String getApiCallFormValuesMsg(String methodName, FormValue[] formValues, Object... args)
	{
		if (AndroidCSA.getLogger().isLoggingEnabled())
		{
			StringBuilder sb = new StringBuilder(AndroidCSA.getApiCallMsg(methodName, args));
			// Entries are appended with no separator between them, e.g. "formValues=[[name=a,
			// id=b, value=c][name=d, id=e, value=f]]".
			sb.append("formValues=[");

			// A null array gives "formValues=[]". A null element inside the array throws
			// NullPointerException.
			if (formValues != null)
			{

				for (FormValue formValue : formValues)
				{
					sb.append("[");
					sb.append("name=");
					sb.append(formValue.getName());
					sb.append(", id=");
					sb.append(formValue.getID());
					sb.append(", value=");
					sb.append(formValue.getValue());
					sb.append("]");
				}
			}
			sb.append("]");
			return sb.toString();
		}
		else
		{
			return "";
		}
	}

	/**
	 * Requests that a form's content be sent to the server.
	 *
	 * @param formValues A list of Form Values
	 */
	/*package */ static void sendFormValues(CharSequence formName, CharSequence formID, DataCaptureType dataCaptureType, FormValue... formValues)
	{
		// Package-private and static, unlike most send methods. Because of the varargs, formValues
		// may be an empty array, and it is passed to FormSubmitEvent as given.
		try
		{
			AndroidCSA.getLogger().logApiCall(getApiCallFormValuesMsg("sendFormValues", formValues, "formName", formName, "formID", formID));
			final AndroidCSA csa = AndroidCSA.getInstance();
			if (csa != null)
			{
				final FormSubmitEvent event = new FormSubmitEvent(System.currentTimeMillis(), formName, formID, dataCaptureType, formValues);
				csa.getEventQueue().addEventToQueue(event);
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendFormValues");
			}
		}
		catch (Exception e)
		{
			AndroidCSA.getLogger().logException(e);
		}
	}

	/**
	 * Requests that a <b>navigate</b> event be sent to the server.
	 *
	 * @param sectionName content being navigated to
	 */
	public void sendNavigate(CharSequence sectionName, DataCaptureType dataCaptureType)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendNavigate", "sectionName=" + sectionName, "dataCaptureType" + dataCaptureType));
			final AndroidCSA csa = AndroidCSA.getInstance();
			if (csa != null)
			{
				// The section name is stored before the event is built, so it changes even if
				// building or queuing the event then throws.
				csa.setLastSectionName(sectionName);
				csa.getEventQueue().addEventToQueue(new NavigateEvent(sectionName, csa.getCsaName(), csa.getServices().getAppName()));
			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendNavigate");
			}
		}
		catch (Exception e)
		{
			AndroidCSA.getLogger().logException(e);
		}
	}

	/**
	 * Requests that an <b>orientation</b> event be sent to the server.
	 *
	 * @param deviceOrientation the device orientation
	 * @param appOrientation the current orientation of the app
	 * @param deviceWidth the screen width of the device
	 * @param deviceHeight the screen height of the device
	 * @param appWidth the current width of the app
	 * @param appHeight the current height of the app
	 */
	public void sendOrientation(OrientationType deviceOrientation, OrientationType appOrientation, int deviceWidth, int deviceHeight, int appWidth, int appHeight)
	{
		try
		{
			AndroidCSA.getLogger().logApiCall(AndroidCSA.getApiCallMsg("sendOrientation", "deviceOrientation=" + deviceOrientation, "appOrientation=" + appOrientation, "deviceWidth=" + deviceWidth, "deviceHeight=" + deviceHeight, "appWidth=" + appWidth, "appHeight=" + appHeight));
			final AndroidCSA csa = AndroidCSA.getInstance();

			if (csa != null)
			{

				// The orientation event is encoded here by hand as an attribute string rather than
				// built from an event class. Each key is a wire-format code that the server reads,
				// so renaming one changes what is received.
				final StringBuilder sb = new StringBuilder();
				EventEncodingUtils.appendAttribute(sb, "aE", "L");
				// The event time is taken here, at call time.
				EventEncodingUtils.appendAttribute(sb, "aD", System.currentTimeMillis());
				EventEncodingUtils.appendAttribute(sb, "ap", "orientation");
				// Both orientations are sent in non-reversed form, and only the device's reversal
				// is sent, as "wq". A null orientation throws NullPointerException, which is
				// caught below.
				EventEncodingUtils.appendAttribute(sb, "wp", deviceOrientation.getNonReversedOrientation().getType());
				EventEncodingUtils.appendAttribute(sb, "wr", appOrientation.getNonReversedOrientation().getType());
				EventEncodingUtils.appendAttribute(sb, "cm", deviceWidth);
				EventEncodingUtils.appendAttribute(sb, "cl", deviceHeight);
				EventEncodingUtils.appendAttribute(sb, "wn", appWidth);
				EventEncodingUtils.appendAttribute(sb, "wo", appHeight);
				EventEncodingUtils.appendAttribute(sb, "wq", deviceOrientation.isReversed());
				EventEncodingUtils.appendAttribute(sb, "au", csa.getServices().getAppName());
				EventEncodingUtils.appendAttribute(sb, "sj", csa.getCsaName());
				EventEncodingUtils.appendAttribute(sb, "cf", csa.getServices().getAppTitle());
				EventEncodingUtils.appendAttribute(sb, "vb", ContentCompatibilityVersion.getLatest().getName());

				// Always marked AUTOMATIC; this method takes no DataCaptureType from its caller.
				csa.getEventQueue().addEventToQueue(new NonUserInputEvent(sb.toString(), DataCaptureType.AUTOMATIC, 274877906944L));

			}
			else
			{
				AndroidCSA.getLogger().logNotInitialized("sendOrientation");
			}
		}
		catch (Exception e)
		{
			AndroidCSA.getLogger().logException(e);
		}
	}
}
