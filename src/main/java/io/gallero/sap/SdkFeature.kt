package io.gallero.sap

import android.util.SparseArray

/**
 * Every code except NoSdkFeature is a distinct power of two, from 0x1 up to 0x400000, so no two
 * features share a bit.
 */
enum class SdkFeature(val code: Int) {
    /**
     * No Feature Information given
     */
    NoSdkFeature(Integer.MIN_VALUE),
    /**
     * Payform Detection Feature
     */
    PayformDetection(0x1),
    /** Edge Detection feature */

    EdgeDetection(0x2),
    /** Edge Detection UI feature */

    EdgeDetectionUI(0x4),
    /** Image Processing feature */

    ImageProcessing(0x8),
    /** OCR feature */

    OCR(0x10),
    /** Data Intelligence feature */

    DataIntelligence(0x20),
    /** PDF Creation feature */

    PDFCreation(0x40),
    /** CloudUpload feature */

    CloudUpload(0x80),
    /** Credit Card Recognition feature */

    CreditCardRecognition(0x100),
    /** Barcode Detection feature */

    Barcode(0x200),
    /** W2 Detection feature */

    W2Detection(0x400),
    /** Cheque Detection feature */

    Cheque(0x800),
    /** Invoice Detection feature */

    InvoiceDetection(0x1000),
    /** MRZ Recognition feature */

    MRZRecognition(0x2000),
    /** MC Recognition feature */

    MedicalCertRecognition(0x4000),
    /** Multiple Objects Detection feature */

    MultipleObjectsDetection(0x8000),
    /** Text Orientation Detection feature */

    TextOrientationDetection(0x10000),
    /** EHIC Recognition feature */

    EHICRecognition(0x20000),
    /** ID Card Scanning feature */

    IdCardScanning(0x40000),
    /** NFC Chip Scanning feature */

    NFCScanning(0x80000),
    /** Text Line Recognition feature */

    TextLineRecognition(0x100000),
    /** License Plate Scanning feature */

    FeatureLicensePlateScanning(0x200000),
    /** Driver's License Recognition feature */
    FeatureDriverLicenseRecognition(0x400000);

    companion object {
        /**
         * Filled once, when the companion object is first initialised, and only read after that.
         */
        private val code2Type = SparseArray<SdkFeature>()

        init {
            // Codes must stay unique. If two constants shared a code, the later one would
            // overwrite the earlier one and the earlier one could never be looked up.
            SdkFeature.values().forEach { t -> code2Type.put(t.code, t) }
        }

        @JvmStatic
        fun getByCode(code: Int): SdkFeature {
            // An unknown code throws IllegalStateException instead of falling back to
            // NoSdkFeature. For example, 0x3 combines two bits and has no entry.
            return code2Type.get(code) ?: error("No SdkFeature for code: $code")
        }
    }
}
