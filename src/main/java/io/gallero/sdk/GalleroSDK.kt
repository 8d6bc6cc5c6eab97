package io.gallero.sdk

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.SdkLicenseInfo
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor
import io.gallero.sdk.chequescanner.ChequeScanner
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.di.AndroidModule
import io.gallero.sdk.di.DaggerSdkComponent
import io.gallero.sdk.di.GalleroSdkModule
import io.gallero.sdk.di.SdkComponent
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.filterpredictor.FilterPredictor
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.payformscanner.PayFormScanner
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.BlurEstimator
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.textorientation.TextOrientationScanner
import io.gallero.sdk.tiff.TIFFWriter
import io.gallero.sdk.ui.result.ResultRepository

/**
 * All instances share one SdkComponent in the companion, so after the first construction an
 * instance only reads that shared field.
 */
class GalleroSDK(context: Context) {

    /**
     * These casts only select the primary constructor. The component is always built from
     * applicationContext, so passing an Activity or Service does not tie it to that object.
     */
    constructor(application: Application) : this(context = application as Context)
    constructor(activity: Activity) : this(context = activity as Context)
    constructor(service: Service) : this(context = service as Context)

    init {
        // The component is shared by all instances and built only once
        if (sdkComponent == null) {
            // Throws ClassCastException if applicationContext is not an Application.
            val application = context.applicationContext as Application
            Companion.sdkComponent = DaggerSdkComponent.builder()
                .androidModule(AndroidModule(application))
                .sdkStorageModule(SdkStorageModule(application))
                .galleroSdkModule(GalleroSdkModule())
                .build()
        }
        // Runs on every construction, even when the component already exists. The returned manager
        // is discarded, so only what obtaining it does has any effect.
        sdkComponent!!.sapManager()
    }

    /*
     * Public API
     */

    /**
     * The shared dependency component of the SDK.
     */
    @Suppress("unused")
    val sdkComponent: SdkComponent?
        get() = Companion.sdkComponent

    /**
     * Returns the ContourDetector which can be used for manual document/contour detection.
     * @return the ContourDetector
     */
    fun createContourDetector(): ContourDetector {
        // Every accessor below uses !!. The field is non-null after init, unless
        // setSdkComponent(null) cleared it later, in which case these calls throw
        // NullPointerException.
        return sdkComponent!!.contourDetector()
    }

    /**
     * Returns the PageProcessor.
     * @return the PageProcessor
     */
    fun createPageProcessor(): PageProcessor {
        return sdkComponent!!.pageProcessor()
    }

    /**
     * Returns the ImageProcessor
     * @return the ImageProcessor
     */
    fun imageProcessor(): ImageProcessor {
        return sdkComponent!!.imageProcessor()
    }

    /**
     * Returns the Page File Storage.
     * @return The Page File Storage.
     */
    fun createPageFileStorage(): PageFileStorage {
        return sdkComponent!!.providePageFileStorage()
    }

    /**
     * True if the current license is active.
     */
    @Deprecated(message = "use [licenseInfo.isValid]", replaceWith = ReplaceWith(expression = "licenseInfo.isValid"))
    val isLicenseValid: Boolean
        get() = sdkComponent!!.sapManager().isLicenseActive()

    /**
     * True if the current license is active.
     */
    @Deprecated(message = "use [licenseInfo.isValid]", replaceWith = ReplaceWith(expression = "licenseInfo.isValid"))
    val isLicenseActive: Boolean
        get() = sdkComponent!!.sapManager().isLicenseActive()

    /**
     * Information about the current SDK and license status
     */
    @Suppress("unused")
    val licenseInfo: SdkLicenseInfo
        get() = sdkComponent!!.sapManager().licenseStatus

    fun fileIOProcessor(): FileIOProcessor {
        return sdkComponent!!.provideFileIOProcessor()
    }

    /**
     * The Page File Storage.
     */
    @Suppress("unused")
    @Deprecated(message = "Use GalleroSDK.createPageFileStorage()", replaceWith = ReplaceWith(expression = "createPageFileStorage()"))
    val pageFileStorage: PageFileStorage
        get() = sdkComponent!!.providePageFileStorage()

    /**
     * Returns the OpticalCharacterRecognizer which can be used to detect and translate text on images, bitmaps or PDFs.
     * @return the OpticalCharacterRecognizer
     */
    @Suppress("unused")
    fun createOcrRecognizer(): OpticalCharacterRecognizer {
        return sdkComponent!!.ocrRecogniser()
    }

    /**
     * Returns the GenericTextRecognizer which can be used to detect text on images.
     * @return the GenericTextRecognizer
     */
    fun createGenericTextRecognizer(): GenericTextRecognizer {
        return sdkComponent!!.genericTextRecognizer()
    }

    /**
     * Returns the MRZScanner which can be used to detect MRZ from images and directly from Camera frames.
     * @return the MRZScanner
     */
    fun createMrzScanner(): MRZScanner {
        return sdkComponent!!.mrzScanner()
    }

    /**
     * Returns the TextOrientationScanner which can be used to detect horizontal direction of text on images
     * @return the TextOrientationScanner
     */
    fun createTextOrientationScanner(): TextOrientationScanner {
        return sdkComponent!!.textOrientationScanner()
    }

    /**
     * Returns the BlurEstimator, which calculates a blur result of the provided image.
     * @return the BlurEstimator
     */
    @Suppress("unused")
    fun createBlurEstimator(): BlurEstimator {
        return sdkComponent!!.blurEstimator()
    }

    /**
     * Use FilterPredictor to predict suitable image filter for your processed image (or bitmap).
     * @return the FilterPredictor
     */
    @Suppress("unused")
    fun createFilterPredictor(): FilterPredictor {
        return sdkComponent!!.filterPredictor()
    }

    /**
     * Returns the MedicalCertificateRecognizer which can be used to detect and parse the text data of Medical Certificates.
     * @return the Medical Certificate Recognizer
     */
    fun createMedicalCertificateRecognizer(): MedicalCertificateRecognizer {
        return sdkComponent!!.mcRecognizer()
    }

    /**
     * Returns the MultipleObjectsDetector which can be used to detect multiple documents in a frame
     * @return the MultipleObjectsDetector
     */
    fun createMultipleObjectsDetector(): MultipleObjectsDetector {
        return sdkComponent!!.multipleObjectsDetector()
    }

    /**
     * Returns GenericDocumentRecognizer which can be used for document recognition, such as ID cards, VISA, etc.
     * @return GenericDocumentRecognizer
     */
    fun createGenericDocumentRecognizer(): GenericDocumentRecognizer {
        return sdkComponent!!.genericDocumentRecognizer()
    }

    /**
     * Returns the GalleroBarcodeDetector which can be used to recognize barcodes.
     * @return the GalleroBarcodeDetector
     */
    fun createBarcodeDetector(): GalleroBarcodeDetector {
        return sdkComponent!!.barcodeDetector()
    }

    fun createBarcodeDocumentParser(): BarcodeDocumentParser {
        return sdkComponent!!.barcodeDocumentParser()
    }

    /**
     * Returns the BarcodeFileStorage.
     * @return the BarcodeFileStorage
     */
    fun createBarcodeFileStorage(): BarcodeFileStorage {
        return sdkComponent!!.provideBarcodeFileStorage()
    }

    /**
     * Returns the PdfPagesExtractor which can be used to extract pages from existing PDF files
     * @return the PdfPagesExtractor
     */
    fun createPdfPagesExtractor(): PdfPagesExtractor {
        return sdkComponent!!.pdfPagesExtractor()
    }

    /**
     * Returns the PDFRenderer which can be used to render PDFs from the input images.
     * @return the PDFRenderer
     */
    fun createPdfRenderer(): PDFRenderer {
        return sdkComponent!!.pdfRenderer()
    }

    /**
     * Returns the HealthInsuranceCardScanner which can be used to scan health insurance cards
     * @return the HealthInsuranceCardScanner
     */
    fun createHealthInsuranceCardScanner(): HealthInsuranceCardScanner {
        return sdkComponent!!.hicScanner()
    }

    /**
     * Returns the BlobFactory
     * @return the BlobFactory
     */
    fun createBlobFactory(): BlobFactory {
        return sdkComponent!!.blobFactory()
    }

    /**
     * Returns the BlobManager which can be used to manage blob files
     * @return the BlobManager
     */
    fun createBlobManager(): BlobManager {
        return sdkComponent!!.blobManger()
    }

    /**
     * Returns the TIFFWriter
     * @return the TIFFWriter
     */
    fun createTiffWriter(): TIFFWriter {
        return sdkComponent!!.tiffWriter()
    }

    /**
     * Returns the LicensePlateScanner which can be used to scan license plates
     * @return the LicensePlateScanner
     */
    fun createLicensePlateScanner(): LicensePlateScanner {
        return sdkComponent!!.licensePlateScanner()
    }

    /**
     * Returns the ChequeScanner which can be used to scan bank cheques
     * @return the ChequeScanner
     */
    fun createChequeScanner(): ChequeScanner {
        return sdkComponent!!.chequeScanner()
    }

    /**
     * Returns PayFormScanner which can be used to detect payment slips
     * @return the PayFormScanner
     */
    fun createPayFormScanner(): PayFormScanner {
        return sdkComponent!!.payFormScanner()
    }

    /**
     * Returns the BusinessCardsImageProcessor which can be used to process business card images
     * @return the BusinessCardsImageProcessor
     */
    fun createBusinessCardsImageProcessor(): BusinessCardsImageProcessor {
        return sdkComponent!!.businessCardsImageProcessor()
    }

    /**
     * Returns PassportNfcScanner which can be used to read passports
     * @return the PassportNfcScanner
     */
    fun passportNfcScanner(): PassportNfcScanner {
        return sdkComponent!!.passportNfcScanner()
    }

    /**
     * Returns Cleaner
     * @return the Cleaner
     */
    fun createCleaner(): Cleaner {
        return sdkComponent!!.cleaner()
    }

    /**
     * Returns the first result repository whose accepted type is [clazz].
     */
    fun <T : Any> resultRepositoryForClass(clazz: Class<T>): ResultRepository<T> {
        // The repository must accept exactly clazz, because a subclass or superclass is not equal
        // and does not match. If none matches, first throws NoSuchElementException. The cast is
        // unchecked and relies on getAcceptedType agreeing with the repository's type argument.
        return sdkComponent!!.resultRepositories().first { clazz == it.getAcceptedType() } as ResultRepository<T>
    }

    companion object {

        /**
         * Process-wide state shared by every GalleroSDK instance. Instances read it on each call
         * instead of keeping their own copy.
         */
        private var sdkComponent: SdkComponent? = null
        /**
         * Returns the shared SDK component.
         */
        @Suppress("unused", "unused")
        protected fun getSdkComponent(): SdkComponent? {
            return sdkComponent
        }

        /**
         * Replaces the shared SDK component.
         *
         * @param component the component to use
         */
        protected fun setSdkComponent(component: SdkComponent?) {
            // Replacing the component affects every existing instance at once, because they read
            // this field on each call. Setting it to null makes their accessors throw until a new
            // GalleroSDK is constructed, which rebuilds the component.
            sdkComponent = component
        }
    }
}
