package io.gallero.sdk.process

/**
 * The page size of a composed PDF. PdfUtils handles each by its position, so keep the order.
 */
enum class PDFPageSize {
    /** Each page takes its image's size. */
    FROM_IMAGE,
    /** The image fitted into an A4 page. */
    FIT_TO_A4,
    /** A fixed A4 page. */
    A4,
    /** The image fitted into a US letter page. */
    FIT_TO_US_LETTER,
    /** A fixed US letter page. */
    US_LETTER,
    /** US letter in the US locale, A4 elsewhere. */
    AUTO_LOCALE,
    /** Whichever of A4 and US letter is closest to the image's ratio. */
    AUTO
}
