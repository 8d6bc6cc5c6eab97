package com.ixmefen.android.events;

import com.ixmefen.android.DataCaptureType;
import com.ixmefen.android.EventEncodingUtils;
import com.ixmefen.android.SelectedItem;

/**
 * Represents a item select event.
 * 
 */
public class ItemSelectEvent extends AbstractIdentifiedEvent {

    private final CharSequence formName;

    private final CharSequence formID;

    @Deprecated
    private final CharSequence value;

    @Deprecated
    private final CharSequence selectedValue;
    @Deprecated
    private final int selectedIndex;

    private final SelectedItem[] selectedItems;

    /**
     * Constructs a new instance with a single selected value.
     * 
     * @param timestampMillis time of the event in milliseconds
     * @param controlName name of the control for the event
     * @param controlID ID of the control for the event
     * @param value value of the selected element
     * @param formName name of the form this event originates from
     * @param formID ID of the form this event originates from
     * @param selectedIndices index of the selected element
     * @param selectedValue selected value
     * @param dataCaptureType how we captured the event
     */
    public ItemSelectEvent(long timestampMillis, CharSequence controlName, CharSequence controlID,
            CharSequence value, CharSequence formName, CharSequence formID, int selectedIndices,
            CharSequence selectedValue, DataCaptureType dataCaptureType) {

        // This leaves selectedItems null, which makes calcPayload use the single-value form with
        // the "as" and "a0" attributes.
        super(controlName, controlID, timestampMillis, dataCaptureType, 2048L);
        this.formName = formName;
        this.formID = formID;
        this.selectedItems = null;
        this.value = value;
        this.selectedValue = selectedValue;
        this.selectedIndex = selectedIndices;
    }

    /**
     * Default constructor, used with a list of {@link SelectedItem}
     * 
     * @param timestampMillis time of the event in milliseconds
     * @param controlName name of the control for the event
     * @param controlID ID of the control for the event
     * @param formName name of the form this event originates from
     * @param formID ID of the form this event originates from
     * @param selectedItems array of all selected elements, COPIED
     * @param dataCaptureType how we captured the event
     */
    public ItemSelectEvent(long timestampMillis, CharSequence controlName, CharSequence controlID,
            CharSequence formName, CharSequence formID, SelectedItem[] selectedItems,
            DataCaptureType dataCaptureType) {

        super(controlName, controlID, timestampMillis, dataCaptureType, 2048L);

        this.formName = formName;
        this.formID = formID;
        // The array is copied, so later changes to the caller's array do not reach this event, but
        // the SelectedItem objects are shared. A null array throws NullPointerException here.
        this.selectedItems = selectedItems.clone();
        this.value = null;
        this.selectedValue = null;
        // -1 marks that there is no single index; it is never written when selectedItems is set.
        this.selectedIndex = -1;
    }

    @Override
    protected String calcPayload(long mask) {
        if (this.selectedItems != null) {
            // The first selected value serves as the main event value, and an empty array gives
            // "".
            final CharSequence value = selectedItems.length > 0
                    ? selectedItems[0].getSelectedValue()
                    : "";

            // For example, items at indices 0 and 2 with values "a" and "b" give indices "0,2" and
            // values "a<dlm>b", each value encoded according to the mask.
            String concatenated = getSelectedValuesString(this.selectedItems, mask);
            String indices = getSelectedIndicesString(this.selectedItems);

            StringBuilder builder = EventEncodingUtils.prepareBasicEvent("G",
                    getControlName(), getControlID(), getObfuscatedValue(value, mask), formName, formID);
            EventEncodingUtils.appendAttribute(builder, "bf", indices);
            EventEncodingUtils.appendAttribute(builder, "bg", concatenated);
            EventEncodingUtils.appendAttribute(builder, "aT", "select");
            EventEncodingUtils.appendAttribute(builder, "at", "SELECT");

            return builder.toString();
        }

        // This is the single-value path, reached only through the constructor that takes one index
        // and value.
        StringBuilder builder = EventEncodingUtils.prepareBasicEvent("G",
                getControlName(), getControlID(), getObfuscatedValue(value, mask), formName, formID);
        EventEncodingUtils.appendAttribute(builder, "as", selectedIndex);
        EventEncodingUtils.appendAttribute(builder, "a0",
                getObfuscatedValue(selectedValue, mask));
        EventEncodingUtils.appendAttribute(builder, "aT", "select");
        EventEncodingUtils.appendAttribute(builder, "at", "SELECT");

        return builder.toString();
    }

    /**
     * Joins all index values from {@code selectedItems} using commas.
     * 
     * @param selectedItems list of selected items to concatenate
     * @return content {@link SelectedItem#getSelectedIndex()} joined by commas
     */
    public static String getSelectedIndicesString(SelectedItem[] selectedItems) {
        // A null array and an empty array both give "".
        if (selectedItems == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int k = 0, size = selectedItems.length; k < size; k++) {
            builder.append(selectedItems[k].getSelectedIndex());

            // The separator goes only between entries, so there is no trailing comma; indices 1, 3
            // and 4 give "1,3,4".
            if (k != selectedItems.length - 1) {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    /**
     * This joins like getSelectedValuesString but writes each value raw, ignoring any mask, and
     * needs no event instance.
     */
    public static String getSelectedValuesStringNoObfuscation(
            SelectedItem[] selectedItems) {

        if (selectedItems == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int k = 0, size = selectedItems.length; k < size; k++) {
            builder.append(selectedItems[k].getSelectedValue());

            if (k != selectedItems.length - 1) {
                builder.append("<dlm>");
            }
        }

        return builder.toString();
    }

    /**
     * Joins all values from {@code selectedItems} using <dlm>.
     * 
     * @param selectedItems list of selected items to concatenate
     * @param mask logging mask to use in obfuscation
     * @return content {@link SelectedItem#getSelectedValue()} joined by <dlm>
     */
    private String getSelectedValuesString(SelectedItem[] selectedItems, long mask) {

        if (selectedItems == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int k = 0, size = selectedItems.length; k < size; k++) {
            builder.append(getObfuscatedValue(selectedItems[k].getSelectedValue(), mask));

            if (k != selectedItems.length - 1) {
                builder.append("<dlm>");
            }
        }

        return builder.toString();
    }
}
