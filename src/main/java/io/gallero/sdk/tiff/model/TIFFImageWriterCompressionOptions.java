/*
 * Maps TIFF writer compression choices to the integer ids returned by getId.
 */
package io.gallero.sdk.tiff.model;

public enum TIFFImageWriterCompressionOptions {
    COMPRESSION_NONE(1),
    COMPRESSION_CCITTRLE(2),
    COMPRESSION_CCITTFAX3(3),
    /**
     * CCITTFAX3 and CCITT_T4 share id 3, and CCITTFAX4 and CCITT_T6 share 4, so an id alone cannot
     * be mapped back to a single constant.
     */
    COMPRESSION_CCITT_T4(3),
    COMPRESSION_CCITTFAX4(4),
    COMPRESSION_CCITT_T6(4),
    COMPRESSION_LZW(5),
    COMPRESSION_CCITTRLEW(32771),
    COMPRESSION_PACKBITS(32773),
    COMPRESSION_DEFLATE(32946),
    COMPRESSION_ADOBE_DEFLATE(8);

    private final int id;

    TIFFImageWriterCompressionOptions(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
