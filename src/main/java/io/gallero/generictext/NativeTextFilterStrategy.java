/*
 * Pairs each text filter strategy with a fixed integer id read through getNativeId; the four ids
 * run 0 to 3.
 */
package io.gallero.generictext;

/**
 * For internal use only
 */
public enum NativeTextFilterStrategy {
    Document(0),
    LicensePlateClassic(1),
    LicensePlateML(2),
    LcdDotMatrixDisplay(3);

    private final int nativeId;

    NativeTextFilterStrategy(int nativeId) {
        this.nativeId = nativeId;
    }

    public final int getNativeId() {
        return nativeId;
    }
}
