/*
 * Parcelable holder for the confirmation dialog's four texts, accent color, button style flag and
 * filled-button text color. It is built whole through the constructor and can be changed through
 * its setters. A Parcel carries values without names, so writeToParcel and CREATOR must agree on
 * one field order: four strings, then the accent color, the filled flag as an int, and the
 * filled-button text color.
 */
package io.gallero.sdk.ui.view.licenseplate.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Texts and colors of the licence plate confirmation dialog. Java bean style, since callers both read
 * isButtonFilled and call setButtonFilled.
 */
public class LicensePlateDialogConfig implements Parcelable {
  private String dialogTitle;
  private String dialogMessage;
  private String confirmButtonText;
  private String retryButtonText;
  @ColorInt private int accentColor;
  private boolean buttonFilled;
  @ColorInt private int filledButtonTextColor;

  public LicensePlateDialogConfig(@NonNull String dialogTitle, @NonNull String dialogMessage, @NonNull String confirmButtonText,
      @NonNull String retryButtonText, @ColorInt int accentColor, boolean buttonFilled, @ColorInt int filledButtonTextColor) {
    this.dialogTitle = dialogTitle;
    this.dialogMessage = dialogMessage;
    this.confirmButtonText = confirmButtonText;
    this.retryButtonText = retryButtonText;
    this.accentColor = accentColor;
    this.buttonFilled = buttonFilled;
    this.filledButtonTextColor = filledButtonTextColor;
  }

  public String getDialogTitle() { return dialogTitle; }
  public void setDialogTitle(String dialogTitle) { this.dialogTitle = dialogTitle; }
  public String getDialogMessage() { return dialogMessage; }
  public void setDialogMessage(String dialogMessage) { this.dialogMessage = dialogMessage; }
  public String getConfirmButtonText() { return confirmButtonText; }
  public void setConfirmButtonText(String confirmButtonText) { this.confirmButtonText = confirmButtonText; }
  public String getRetryButtonText() { return retryButtonText; }
  public void setRetryButtonText(String retryButtonText) { this.retryButtonText = retryButtonText; }
  public int getAccentColor() { return accentColor; }
  public void setAccentColor(int accentColor) { this.accentColor = accentColor; }
  public boolean isButtonFilled() { return buttonFilled; }
  public void setButtonFilled(boolean buttonFilled) { this.buttonFilled = buttonFilled; }
  public int getFilledButtonTextColor() { return filledButtonTextColor; }
  public void setFilledButtonTextColor(int filledButtonTextColor) { this.filledButtonTextColor = filledButtonTextColor; }

  /**
   * Zero because nothing written to the Parcel is a file descriptor.
   */
  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(dialogTitle);
    dest.writeString(dialogMessage);
    dest.writeString(confirmButtonText);
    dest.writeString(retryButtonText);
    dest.writeInt(accentColor);
    // The boolean travels as an int, 1 for true and 0 for false. createFromParcel turns any
    // nonzero value back into true.
    dest.writeInt(buttonFilled ? 1 : 0);
    dest.writeInt(filledButtonTextColor);
  }

  /**
   * Android finds this factory by the field name CREATOR, so the name must not change. It rebuilds
   * a config from a Parcel written by writeToParcel.
   */
  public static final Creator<LicensePlateDialogConfig> CREATOR = new Creator<LicensePlateDialogConfig>() {
    @Override
    public LicensePlateDialogConfig createFromParcel(Parcel in) {
      // Java evaluates constructor arguments left to right, so the seven reads run in exactly the
      // order writeToParcel wrote them. Reordering either side shifts every later value into the
      // wrong field.
      return new LicensePlateDialogConfig(in.readString(), in.readString(), in.readString(), in.readString(),
          in.readInt(), in.readInt() != 0, in.readInt());
    }

    @Override
    public LicensePlateDialogConfig[] newArray(int size) { return new LicensePlateDialogConfig[size]; }
  };
}
