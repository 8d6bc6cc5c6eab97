/*
 * Builds the SDK's object graph for Dagger: storage and blob helpers, the page and document
 * pipeline, OCR, and the scanners and recognizers. Most providers are unscoped, so Dagger calls
 * them again on each injection; only BlobManager, ImageProcessor and the two in-memory result
 * storages are built once per component. Licensed jobs ask SapManager at provision time which
 * class to return, so that choice is fixed for the object handed out. Several providers read the
 * mutable settings in the companion object when they run, so those settings must be assigned
 * before the first injection that reads them.
 */
package io.gallero.sdk.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.multipleobjectsscanner.DefaultMultipleObjectsDetector
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.multipleobjectsscanner.StubMultipleObjectsDetector
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.barcode.DefaultGalleroBarcodeDetector
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.barcode.document.DefaultBarcodeDocumentParser
import io.gallero.sdk.barcode.document.StubBarcodeDocumentParser
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor
import io.gallero.sdk.businesscard.DefaultBusinessCardsImageProcessor
import io.gallero.sdk.chequescanner.ChequeScanner
import io.gallero.sdk.chequescanner.DefaultChequeScanner
import io.gallero.sdk.chequescanner.StubChequeScanner
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.docprocessing.DefaultDocumentProcessor
import io.gallero.sdk.docprocessing.DefaultPdfPagesExtractor
import io.gallero.sdk.docprocessing.DocumentProcessor
import io.gallero.sdk.docprocessing.PageProcessor
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.docprocessing.ProcessorMonitor
import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.InternalComposerCache
import io.gallero.sdk.docprocessing.compose.SimpleComposerFactory
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.entity.Document
import io.gallero.sdk.filterpredictor.DefaultFilterPredictor
import io.gallero.sdk.filterpredictor.FilterPredictor
import io.gallero.sdk.genericdocument.DefaultGenericDocumentRecognizer
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer
import io.gallero.sdk.genericdocument.StubGenericDocumentRecognizer
import io.gallero.sdk.generictext.DefaultGenericTextRecognizer
import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.generictext.StubGenericTextRecognizer
import io.gallero.sdk.hicscanner.DefaultHealthInsuranceCardScanner
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.hicscanner.StubHealthInsuranceCardScanner
import io.gallero.sdk.licenseplate.DefaultLicensePlateScanner
import io.gallero.sdk.licenseplate.LicensePlateScanner
import io.gallero.sdk.licenseplate.StubLicensePlateScanner
import io.gallero.sdk.mcrecognizer.DefaultMedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.StubMedicalCertificateRecognizer
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.mrzscanner.DefaultMRZScanner
import io.gallero.sdk.mrzscanner.MRZScanner
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner
import io.gallero.sdk.ocr.GalleroOpticalCharacterRecognizer
import io.gallero.sdk.ocr.OpticalCharacterRecognizer
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.process.TextRecognition
import io.gallero.sdk.payformscanner.DefaultPayFormScanner
import io.gallero.sdk.payformscanner.PayFormScanner
import io.gallero.sdk.payformscanner.StubPayFormScanner
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.NfcPassportFileStorage
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.BlurEstimator
import io.gallero.sdk.process.DefaultBlurEstimator
import io.gallero.sdk.process.DefaultPDFRenderer
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.process.StubBlurEstimator
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.textorientation.DefaultTextOrientationScanner
import io.gallero.sdk.textorientation.StubTextOrientationScanner
import io.gallero.sdk.textorientation.TextOrientationScanner
import io.gallero.sdk.tiff.TIFFWriter
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.DefaultResultRepository
import io.gallero.sdk.ui.result.MemoryResultStorage
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import javax.inject.Singleton

/**
 * The SDK's jobs. Where a job has a stub, the licensed feature gets the working class and an
 * unlicensed one the stub, which tells the licence error handler when it is used.
 */
@Module
class GalleroSdkModule {

    /**
     * Shorthand for the licence check each gated provider below uses to pick the working class or
     * the stub. Because those providers are unscoped, the check runs again on every injection
     * rather than once per component.
     */
    private fun SapManager.allows(feature: SdkFeature) = checkLicenseStatusSilently(feature)

    /** Throws IllegalStateException until GalleroSDKInitializer.initialize has run. */
    @Provides
    fun provideSapManager(): SapManager = SapSingleton.getInstance()

    /**
     * One BlobManager per component, so ImageProcessor, TextRecognition, the OCR recognizer and
     * most scanners all receive the same instance and share its blob store strategy.
     */
    @Provides
    @Singleton
    fun provideBlobManager(application: Application, blobStoreStrategy: BlobStoreStrategy) = BlobManager(application, blobStoreStrategy)

    /**
     * Unlike BlobManager this is unscoped, so every injection gets a new BlobFactory, built from
     * the same Application and blob store strategy.
     */
    @Provides
    fun provideBlobFactory(application: Application, blobStoreStrategy: BlobStoreStrategy) = BlobFactory(application, blobStoreStrategy)

    /**
     * Reads contourDetectorSettings.type on each call, so a later change to that setting reaches
     * detectors provided afterwards but not ones already injected.
     */
    @Provides
    fun provideContourDetector() = ContourDetector(contourDetectorSettings.type)

    /**
     * Scoped, so imageProcessorSettings.type is read only when the first ImageProcessor is built;
     * assigning new settings later leaves the cached instance on the old type.
     */
    @Provides
    @Singleton
    fun provideImageProcessor(blobManager: BlobManager) = ImageProcessor(imageProcessorSettings.type, blobManager)

    /**
     * Builds a new PageProcessor per injection, joining page storage with a fresh ContourDetector
     * and the shared ImageProcessor.
     */
    @Provides
    fun providePageProcessor(pageFileStorage: PageFileStorage, contourDetector: ContourDetector, imageProcessor: ImageProcessor) =
            PageProcessor(pageFileStorage, contourDetector, imageProcessor)

    /**
     * Unscoped, so every dependency that asks for a ComposerCache gets its own
     * InternalComposerCache built from the context, including the one inside each ComposerFactory.
     */
    @Provides
    fun provideComposerCache(context: Context): ComposerCache = InternalComposerCache(context)

    /**
     * Binds ComposerFactory to SimpleComposerFactory; DocumentProcessor, PDFRenderer and
     * TextRecognition each receive a new one.
     */
    @Provides
    fun provideComposerFactory(documentStoreStrategy: DocumentStoreStrategy, pageFileStorage: PageFileStorage,
                               composerCache: ComposerCache, fileIOProcessor: FileIOProcessor): ComposerFactory =
            SimpleComposerFactory(documentStoreStrategy, pageFileStorage, composerCache, fileIOProcessor)

    /** Once composed, a document's size is that of its file. */
    @Provides
    fun provideDocumentProcessor(documentStoreStrategy: DocumentStoreStrategy, composerFactory: ComposerFactory): DocumentProcessor =
            DefaultDocumentProcessor(documentStoreStrategy, composerFactory, object : ProcessorMonitor<Document> {
                // Runs for each document the processor reports through this monitor, and it
                // updates the passed Document in place.
                override fun onProcessed(value: Document) {
                    // The file is looked up by both id and name. The monitor captures the
                    // provider's documentStoreStrategy parameter, the same instance handed to
                    // DefaultDocumentProcessor.
                    value.size = documentStoreStrategy.getDocumentFile(value.id, value.name).length()
                }
            })

    /**
     * Receives its own ComposerFactory, ComposerCache and DocumentProcessor from the providers
     * above; all three are unscoped, so none of them is shared with other consumers.
     */
    @Provides
    fun providePdfRenderer(documentStoreStrategy: DocumentStoreStrategy, composerFactory: ComposerFactory,
                           composerCache: ComposerCache, documentProcessor: DocumentProcessor): PDFRenderer =
            DefaultPDFRenderer(documentStoreStrategy, composerFactory, composerCache, documentProcessor)

    /**
     * Named for importing but bound as PdfPagesExtractor; it gets only page storage and file I/O,
     * with no document store.
     */
    @Provides
    fun providePdfImporter(pageFileStorage: PageFileStorage, fileIOProcessor: FileIOProcessor): PdfPagesExtractor =
            DefaultPdfPagesExtractor(pageFileStorage, fileIOProcessor)

    /**
     * Writing TIFF needs only file I/O, and each injection gets a new writer.
     */
    @Provides
    fun provideTiffWriter(fileIOProcessor: FileIOProcessor) = TIFFWriter(fileIOProcessor)

    /**
     * Takes SapManager directly, so like every SapManager consumer it fails before
     * GalleroSDKInitializer.initialize has run. Its ComposerFactory and DocumentProcessor are
     * fresh instances, separate from the ones the PDF renderer gets.
     */
    @Provides
    fun provideTextRecognition(sapManager: SapManager, blobManager: BlobManager, pageFileStorage: PageFileStorage,
                               documentStoreStrategy: DocumentStoreStrategy, composerFactory: ComposerFactory,
                               documentProcessor: DocumentProcessor) =
            TextRecognition(sapManager, blobManager, pageFileStorage, documentStoreStrategy, composerFactory, documentProcessor)

    /**
     * Binds the OCR interface to GalleroOpticalCharacterRecognizer, which is layered on
     * TextRecognition and the shared BlobManager.
     */
    @Provides
    fun provideOcrRecognizer(context: Context, textRecognition: TextRecognition, blobManager: BlobManager): OpticalCharacterRecognizer =
            GalleroOpticalCharacterRecognizer(context, textRecognition, blobManager)

    /**
     * Not gated by a licence: the filter predictor is always the default class.
     */
    @Provides
    fun provideFilterPredictor(blobManager: BlobManager): FilterPredictor = DefaultFilterPredictor(blobManager)

    /**
     * Pattern for the gated providers below: when ImageProcessing is allowed the real estimator is
     * built; otherwise StubBlurEstimator is built and receives SapManager.
     */
    @Provides
    fun providesBlurEstimator(sapManager: SapManager): BlurEstimator =
            if (sapManager.allows(SdkFeature.ImageProcessing)) DefaultBlurEstimator() else StubBlurEstimator(sapManager)

    /**
     * Unlike the blur stub, this stub receives no SapManager.
     */
    @Provides
    fun provideMultipleObjectsDetector(sapManager: SapManager): MultipleObjectsDetector =
            if (sapManager.allows(SdkFeature.MultipleObjectsDetection)) DefaultMultipleObjectsDetector() else StubMultipleObjectsDetector()

    /**
     * Gated on the OCR feature rather than on a feature of its own, so an OCR licence also unlocks
     * text orientation scanning.
     */
    @Provides
    fun provideTextOrientationScanner(sapManager: SapManager, blobManager: BlobManager): TextOrientationScanner =
            if (sapManager.allows(SdkFeature.OCR)) DefaultTextOrientationScanner(blobManager) else StubTextOrientationScanner(sapManager)

    /**
     * Binds the interface to DefaultBusinessCardsImageProcessor, which the graph must be able to
     * supply; no licence check happens here.
     */
    @Provides
    fun provideBusinessCardsImageProcessor(processor: DefaultBusinessCardsImageProcessor): BusinessCardsImageProcessor = processor

    /**
     * Gated on TextLineRecognition, and the stub is built without SapManager.
     */
    @Provides
    fun provideGenericTextRecognizer(sapManager: SapManager, blobManager: BlobManager): GenericTextRecognizer =
            if (sapManager.allows(SdkFeature.TextLineRecognition)) DefaultGenericTextRecognizer(blobManager) else StubGenericTextRecognizer()

    /**
     * Generic documents are gated on IdCardScanning.
     */
    @Provides
    fun provideGenericDocumentRecognizer(sapManager: SapManager, blobManager: BlobManager): GenericDocumentRecognizer =
            if (sapManager.allows(SdkFeature.IdCardScanning)) DefaultGenericDocumentRecognizer(blobManager) else StubGenericDocumentRecognizer()

    /**
     * Health insurance cards need EHICRecognition, and the stub receives SapManager.
     */
    @Provides
    fun provideHealthInsuranceCardScanner(sapManager: SapManager, blobManager: BlobManager): HealthInsuranceCardScanner =
            if (sapManager.allows(SdkFeature.EHICRecognition)) DefaultHealthInsuranceCardScanner(blobManager) else StubHealthInsuranceCardScanner(sapManager)

    /**
     * Gated on FeatureLicensePlateScanning, and the stub is built without SapManager.
     */
    @Provides
    fun provideLicensePlateScanner(sapManager: SapManager, blobManager: BlobManager): LicensePlateScanner =
            if (sapManager.allows(SdkFeature.FeatureLicensePlateScanning)) DefaultLicensePlateScanner(blobManager) else StubLicensePlateScanner()

    /**
     * Needs MedicalCertRecognition, and the stub receives SapManager.
     */
    @Provides
    fun providesMedicalCertificateRecognizer(sapManager: SapManager, blobManager: BlobManager): MedicalCertificateRecognizer =
            if (sapManager.allows(SdkFeature.MedicalCertRecognition)) DefaultMedicalCertificateRecognizer(blobManager) else StubMedicalCertificateRecognizer(sapManager)

    /**
     * Cheque scanning needs the Cheque feature.
     */
    @Provides
    fun provideChequeScanner(sapManager: SapManager, blobManager: BlobManager): ChequeScanner =
            if (sapManager.allows(SdkFeature.Cheque)) DefaultChequeScanner(blobManager) else StubChequeScanner(sapManager)

    /**
     * Pay forms need PayformDetection.
     */
    @Provides
    fun providePayFormScanner(sapManager: SapManager, blobManager: BlobManager): PayFormScanner =
            if (sapManager.allows(SdkFeature.PayformDetection)) DefaultPayFormScanner(blobManager) else StubPayFormScanner(sapManager)

    /**
     * Gated on Barcode at provision time, so if the licence changes later, objects already
     * injected keep the class chosen here.
     */
    @Provides
    fun galleroBarcodeDocumentParser(sapManager: SapManager): BarcodeDocumentParser =
            if (sapManager.allows(SdkFeature.Barcode)) DefaultBarcodeDocumentParser() else StubBarcodeDocumentParser(sapManager)

    /** Checks the barcode licence itself on every call. */
    @Provides
    fun provideBarcodeDetector(): GalleroBarcodeDetector = DefaultGalleroBarcodeDetector()

    /** Checks the MRZ licence itself on every call. */
    @Provides
    fun provideMrzScanner(): MRZScanner = DefaultMRZScanner()

    /** Checks the NFC licence itself on every call. */
    @Provides
    fun providePassportNfcScanner() = PassportNfcScanner()

    /**
     * Builds a new file storage per injection, bound to the Application.
     */
    @Provides
    fun providesNfcPassportFileStorage(application: Application) = NfcPassportFileStorage(application)

    /**
     * Returns whatever cameraUiSettings holds at the moment of injection, so it must be assigned
     * before the camera UI is injected.
     */
    @Provides
    fun provideCameraUiSettings(): CameraUiSettings = cameraUiSettings

    /**
     * Scoped and added to a Set<ResultStorage<Any>>. The cast lets GenericDocument's class fit
     * Class<Any>, and because generics are erased it never fails at run time.
     */
    @Provides
    @Singleton
    @IntoSet
    fun provideGenericDocumentResultStorage(): ResultStorage<Any> = MemoryResultStorage(GenericDocument::class.java as Class<Any>)

    /**
     * The second member of the same set, keyed by MedicalCertificateRecognizerResult; because it
     * is scoped, both repositories below see this one instance.
     */
    @Provides
    @Singleton
    @IntoSet
    fun provideMedicalCertificateRecognizerResultStorage(): ResultStorage<Any> =
            MemoryResultStorage(MedicalCertificateRecognizerResult::class.java as Class<Any>)

    @Provides
    @IntoSet
    fun provideGenericDocumentResultRepository(storages: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> =
            DefaultResultRepository(GenericDocument::class.java as Class<Any>, storages)

    /**
     * Uses the same set of storages, keyed by MedicalCertificateRecognizerResult instead.
     */
    @Provides
    @IntoSet
    fun provideMedicalCertificateRecognizerResultRepository(storages: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> =
            DefaultResultRepository(MedicalCertificateRecognizerResult::class.java as Class<Any>, storages)

    /**
     * Process-wide mutable settings that the providers read when they run, not when the module is
     * created, so every instance of this module sees the same values.
     */
    companion object {
        /** Handed in by the app through GalleroSDKInitializer.documentDraftExtractor. */
        var documentDraftExtractor: DocumentDraftExtractor? = null
        // Holds the defaults from an empty builder until the app assigns its own.
        var ocrSettings: OcrSettings = OcrSettings.Builder().build()
        // Defaults with useCameraXRtuUi off; provideCameraUiSettings hands out whatever value is
        // here.
        var cameraUiSettings: CameraUiSettings = CameraUiSettings(useCameraXRtuUi = false)
        // Read by each ContourDetector provision.
        var contourDetectorSettings: ContourDetectorSettings = ContourDetectorSettings.Builder().build()
        // Read only once, when the scoped ImageProcessor is first built.
        var imageProcessorSettings: ImageProcessorSettings = ImageProcessorSettings.Builder().build()
    }
}
