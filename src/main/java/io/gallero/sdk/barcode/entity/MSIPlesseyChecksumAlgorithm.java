package io.gallero.sdk.barcode.entity;

/**
 * Checksum algorithm used to calculate the checksum for the `MSI Plessey` format.
 */
public enum MSIPlesseyChecksumAlgorithm {

    /**
     * No checksum is used. No checksum verification is performed while scanning and no checksum digit is added to the encoded payload of the barcode.
     * This means that finally a plain MSI Plessey barcode can be generated.
     */
    None(0),

    /**
     * This is the most common checksum type used. It adds a checksum digit to the payload at the end.
     * This is done to verify the correctness of the scanned barcode's payload.
     */
    Mod10(1),

    /**
     * A less common checksum type. It adds a checksum digit to the payload at the end.
     * This is done to verify the correctness of the scanned barcode's payload.
     */
    Mod11IBM(2),

    /**
     * A less common checksum type. It adds a checksum digit to the payload at the end.
     * This is done to verify the correctness of the scanned barcode's payload.
     */
    Mod11NCR(4),

    /**
     * The rare checksum type is not in use very much. It adds two checksum digits to the payload at the end.
     * This is done to verify the correctness of the scanned barcode's payload.
     */
    Mod1010(8),

    /**
     * The rare checksum type is not in use very much. It adds two checksum digits to the payload at the end.
     * This is done to verify the correctness of the scanned barcode's payload.
     */
    Mod1110IBM(16),

    /**
     * The rare checksum type is not in use very much. It adds two checksum digits to the payload at the end.
     * This is done to verify the correctness of the scanned barcode's payload.
     */
    Mod1110NCR(32);

    /**
     * Values other than None are distinct powers of two, so each algorithm occupies its own bit
     * and they can be OR-ed together; None is 0 and sets no bit. New values need an unused bit.
     */
    private final int value;

    MSIPlesseyChecksumAlgorithm(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
