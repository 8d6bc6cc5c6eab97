/*
 * Pairs each plate scan strategy with an integer id, 0 or 1; these names carry other ids in the
 * text filter enum.
 */
package io.gallero.licenseplate;

/**
 * For internal use only
 */
public enum NativeLicensePlateScanStrategy {
    LicensePlateClassic(0),
    LicensePlateML(1);

    private final int nativeId;

    NativeLicensePlateScanStrategy( int nativeId) {
        this.nativeId = nativeId;
    }

    public final int getNativeId() {
        return this.nativeId;
    }
}
