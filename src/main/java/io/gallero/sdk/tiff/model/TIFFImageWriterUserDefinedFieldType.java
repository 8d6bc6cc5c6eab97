/*
 * Names the value kinds of user-defined TIFF writer fields, integer, double or string, with ids 0
 * to 2 returned by getId.
 */
package io.gallero.sdk.tiff.model;

public enum TIFFImageWriterUserDefinedFieldType {
    NumericInteger(0),
    NumericDouble(1),
    String(2);

    private final int id;

    private TIFFImageWriterUserDefinedFieldType(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
