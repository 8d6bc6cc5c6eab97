/*
 * Builds the SDK's object graph. The Builder collects three modules, and build creates
 * SdkComponentImpl, whose initialize stores one Provider per binding before any accessor runs.
 * Each accessor just calls get on one field. Providers wrapped in DoubleCheck (file IO, blob
 * manager, image processor and the two result storages) create one instance per component and
 * share it with every dependent. All other bindings ask their module again on each get. Because
 * dependencies are passed as Provider objects, nothing is built until an accessor, or something
 * built by one, first asks for it.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;
import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.businesscard.BusinessCardsImageProcessor;
import io.gallero.sdk.businesscard.DefaultBusinessCardsImageProcessor;
import io.gallero.sdk.businesscard.DefaultBusinessCardsImageProcessor_Factory;
import io.gallero.sdk.chequescanner.ChequeScanner;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.DocumentProcessor;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.filterpredictor.FilterPredictor;
import io.gallero.sdk.genericdocument.GenericDocumentRecognizer;
import io.gallero.sdk.generictext.GenericTextRecognizer;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.licenseplate.LicensePlateScanner;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;
import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.ocr.process.TextRecognition;
import io.gallero.sdk.payformscanner.PayFormScanner;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.DocumentStoreStrategy;
import io.gallero.sdk.persistence.DraftPageStorage;
import io.gallero.sdk.persistence.DraftPagesRepository;
import io.gallero.sdk.persistence.NfcPassportFileStorage;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageProcessor;
import io.gallero.sdk.persistence.PageStorageSettings;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.process.BlurEstimator;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.process.PDFRenderer;
import io.gallero.sdk.textorientation.TextOrientationScanner;
import io.gallero.sdk.tiff.TIFFWriter;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {
  }

  // Modules may be set in any order before build, and calling a setter again replaces the earlier
  // module.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AndroidModule androidModule;

    private GalleroSdkModule galleroSdkModule;

    private SdkStorageModule sdkStorageModule;

    private Builder() {
    }

    public Builder androidModule(AndroidModule androidModule) {
      // checkNotNull throws NullPointerException at once, so a null module is rejected here rather
      // than at build.
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder galleroSdkModule(GalleroSdkModule galleroSdkModule) {
      this.galleroSdkModule = Preconditions.checkNotNull(galleroSdkModule);
      return this;
    }

    public Builder sdkStorageModule(SdkStorageModule sdkStorageModule) {
      this.sdkStorageModule = Preconditions.checkNotNull(sdkStorageModule);
      return this;
    }

    /**
     * The Android and storage modules take the application, so they must be set; the SDK module
     * has a no-argument constructor and is made when missing.
     */
    public SdkComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the module class when its
      // setter was never called; the storage module is checked the same way.
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      Preconditions.checkBuilderRequirement(sdkStorageModule, SdkStorageModule.class);
      // The default module is stored on the builder, so building twice from one builder reuses the
      // same SDK module.
      if (galleroSdkModule == null) {
        this.galleroSdkModule = new GalleroSdkModule();
      }
      // Each build yields a separate component with its own DoubleCheck caches, even when it is
      // given the same modules.
      return new SdkComponentImpl(androidModule, galleroSdkModule, sdkStorageModule);
    }
  }

  // Holds one Provider per binding; initialize fills the fields once, and the constructor never
  // reassigns them.
  private static final class SdkComponentImpl implements SdkComponent {
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<Application> provideApplicationProvider;

    /**
     * Application and Context providers read the same AndroidModule, so both yield the one
     * application object.
     */
    private Provider<Context> provideContextProvider;

    private Provider<PageStorageSettings> providePageStorageSettingsProvider;

    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Cached after initialize: one FileIOProcessor per component, shared by image file IO, page
     * file storage, composers, PDF import and TIFF writing.
     */
    private Provider<FileIOProcessor> provideFileIOProcessorProvider;

    private Provider<ImageFileIOProcessor> provideImageFileIOProcessorProvider;

    private Provider<BlobStoreStrategy> provideBlobStoreStrategyProvider;

    private Provider<DocumentStoreStrategy> provideDocumentStoreStrategyProvider;

    private Provider<PageStorage> providePageStorageProvider;

    private Provider<DraftPageStorage> provideDraftPageStorageProvider;

    private Provider<SapManager> provideSapManagerProvider;

    /**
     * Cached: one BlobManager per component, shared by the image processor, OCR, text recognition,
     * filter prediction and every recognizer and scanner that takes it.
     */
    private Provider<BlobManager> provideBlobManagerProvider;

    /**
     * Not cached, though it is built from the same application and blob store strategy as the
     * cached BlobManager.
     */
    private Provider<BlobFactory> provideBlobFactoryProvider;

    private Provider<ContourDetector> provideContourDetectorProvider;

    private Provider<ImageProcessor> provideImageProcessorProvider;

    private Provider<PageStorageProcessor> providePageStorageProcessorProvider;

    private Provider<PageFileStorage> providePageFileStorageProvider;

    private Provider<DraftPagesRepository> provideDraftPagesRepositoryProvider;

    private Provider<Cleaner> provideCleanerProvider;

    private Provider<BarcodeFileStorage> provideBarcodeFileStorageProvider;

    private Provider<PageProcessor> providePageProcessorProvider;

    private Provider<ComposerCache> provideComposerCacheProvider;

    private Provider<ComposerFactory> provideComposerFactoryProvider;

    private Provider<DocumentProcessor> provideDocumentProcessorProvider;

    private Provider<PDFRenderer> providePdfRendererProvider;

    private Provider<PdfPagesExtractor> providePdfImporterProvider;

    private Provider<TIFFWriter> provideTiffWriterProvider;

    private Provider<TextRecognition> provideTextRecognitionProvider;

    private Provider<OpticalCharacterRecognizer> provideOcrRecognizerProvider;

    private Provider<FilterPredictor> provideFilterPredictorProvider;

    private Provider<BlurEstimator> providesBlurEstimatorProvider;

    private Provider<MultipleObjectsDetector> provideMultipleObjectsDetectorProvider;

    private Provider<TextOrientationScanner> provideTextOrientationScannerProvider;

    private Provider<DefaultBusinessCardsImageProcessor> defaultBusinessCardsImageProcessorProvider;

    private Provider<BusinessCardsImageProcessor> provideBusinessCardsImageProcessorProvider;

    private Provider<GenericTextRecognizer> provideGenericTextRecognizerProvider;

    private Provider<GenericDocumentRecognizer> provideGenericDocumentRecognizerProvider;

    private Provider<HealthInsuranceCardScanner> provideHealthInsuranceCardScannerProvider;

    private Provider<LicensePlateScanner> provideLicensePlateScannerProvider;

    private Provider<MedicalCertificateRecognizer> providesMedicalCertificateRecognizerProvider;

    private Provider<ChequeScanner> provideChequeScannerProvider;

    private Provider<PayFormScanner> providePayFormScannerProvider;

    private Provider<BarcodeDocumentParser> galleroBarcodeDocumentParserProvider;

    private Provider<GalleroBarcodeDetector> provideBarcodeDetectorProvider;

    private Provider<MRZScanner> provideMrzScannerProvider;

    private Provider<PassportNfcScanner> providePassportNfcScannerProvider;

    private Provider<NfcPassportFileStorage> providesNfcPassportFileStorageProvider;

    private Provider<CameraUiSettings> provideCameraUiSettingsProvider;

    /**
     * Both storages have the type ResultStorage<Object>, so they are kept in separate fields and
     * reach consumers only through the set below.
     */
    private Provider<ResultStorage<Object>> provideGenericDocumentResultStorageProvider;

    private Provider<ResultStorage<Object>> provideMedicalCertificateRecognizerResultStorageProvider;

    private Provider<Set<ResultStorage<Object>>> setOfResultStorageOfObjectProvider;

    private Provider<ResultRepository<Object>> provideGenericDocumentResultRepositoryProvider;

    private Provider<ResultRepository<Object>> provideMedicalCertificateRecognizerResultRepositoryProvider;

    private Provider<Set<ResultRepository<Object>>> setOfResultRepositoryOfObjectProvider;

    private SdkComponentImpl(AndroidModule androidModuleParam, GalleroSdkModule galleroSdkModuleParam,
        SdkStorageModule sdkStorageModuleParam) {
      initialize(androidModuleParam, galleroSdkModuleParam, sdkStorageModuleParam);

    }

    /**
     * Order matters: each create call receives the provider fields already assigned, so a factory
     * must come after every field it reads; moving a line above its dependency hands that factory
     * a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AndroidModule androidModuleParam,
        final GalleroSdkModule galleroSdkModuleParam, final SdkStorageModule sdkStorageModuleParam) {
      this.provideApplicationProvider = AndroidModule_ProvideApplicationFactory.create(androidModuleParam);
      this.provideContextProvider = AndroidModule_ProvideContextFactory.create(androidModuleParam);
      // Settings and shared preferences come from the storage module alone and feed the store
      // strategies, draft storage, barcode storage and page storage processor below.
      this.providePageStorageSettingsProvider = SdkStorageModule_ProvidePageStorageSettingsFactory.create(sdkStorageModuleParam);
      this.provideSharedPreferencesProvider = SdkStorageModule_ProvideSharedPreferencesFactory.create(sdkStorageModuleParam);
      // DoubleCheck builds the FileIOProcessor on first get, under a lock, and returns that
      // instance afterwards.
      this.provideFileIOProcessorProvider = DoubleCheck.provider(SdkStorageModule_ProvideFileIOProcessorFactory.create(sdkStorageModuleParam, provideContextProvider));
      this.provideImageFileIOProcessorProvider = SdkStorageModule_ProvideImageFileIOProcessorFactory.create(sdkStorageModuleParam, provideFileIOProcessorProvider);
      this.provideBlobStoreStrategyProvider = SdkStorageModule_ProvideBlobStoreStrategyFactory.create(sdkStorageModuleParam, provideSharedPreferencesProvider);
      // The document store strategy is not cached, so page storage, composers, the document
      // processor, PDF rendering and text recognition each ask the module for it separately.
      this.provideDocumentStoreStrategyProvider = SdkStorageModule_ProvideDocumentStoreStrategyFactory.create(sdkStorageModuleParam, provideSharedPreferencesProvider, providePageStorageSettingsProvider);
      this.providePageStorageProvider = SdkStorageModule_ProvidePageStorageFactory.create(sdkStorageModuleParam, provideDocumentStoreStrategyProvider);
      this.provideDraftPageStorageProvider = SdkStorageModule_ProvideDraftPageStorageFactory.create(sdkStorageModuleParam, provideSharedPreferencesProvider, providePageStorageSettingsProvider);
      this.provideSapManagerProvider = GalleroSdkModule_ProvideSapManagerFactory.create(galleroSdkModuleParam);
      // Cached, and built from the uncached blob store strategy, which is asked for only once,
      // when the BlobManager is first made.
      this.provideBlobManagerProvider = DoubleCheck.provider(GalleroSdkModule_ProvideBlobManagerFactory.create(galleroSdkModuleParam, provideApplicationProvider, provideBlobStoreStrategyProvider));
      this.provideBlobFactoryProvider = GalleroSdkModule_ProvideBlobFactoryFactory.create(galleroSdkModuleParam, provideApplicationProvider, provideBlobStoreStrategyProvider);
      this.provideContourDetectorProvider = GalleroSdkModule_ProvideContourDetectorFactory.create(galleroSdkModuleParam);
      // Cached and built on the cached BlobManager, so every page processor and page storage
      // processor works with one ImageProcessor.
      this.provideImageProcessorProvider = DoubleCheck.provider(GalleroSdkModule_ProvideImageProcessorFactory.create(galleroSdkModuleParam, provideBlobManagerProvider));
      // Not cached: each get asks the module again with six dependencies, so PageFileStorage,
      // DraftPagesRepository and Cleaner each obtain their PageStorageProcessor through a separate
      // get.
      this.providePageStorageProcessorProvider = SdkStorageModule_ProvidePageStorageProcessorFactory.create(sdkStorageModuleParam, provideContourDetectorProvider, providePageStorageProvider, provideDraftPageStorageProvider, providePageStorageSettingsProvider, provideImageProcessorProvider, provideImageFileIOProcessorProvider);
      this.providePageFileStorageProvider = SdkStorageModule_ProvidePageFileStorageFactory.create(sdkStorageModuleParam, providePageStorageProcessorProvider, providePageStorageProvider, provideFileIOProcessorProvider);
      this.provideDraftPagesRepositoryProvider = SdkStorageModule_ProvideDraftPagesRepositoryFactory.create(sdkStorageModuleParam, providePageStorageProcessorProvider);
      this.provideCleanerProvider = SdkStorageModule_ProvideCleanerFactory.create(sdkStorageModuleParam, providePageStorageProcessorProvider);
      this.provideBarcodeFileStorageProvider = SdkStorageModule_ProvideBarcodeFileStorageFactory.create(sdkStorageModuleParam, provideSharedPreferencesProvider);
      // Page processing combines page file storage, the contour detector and the shared
      // ImageProcessor; business card processing uses it again below.
      this.providePageProcessorProvider = GalleroSdkModule_ProvidePageProcessorFactory.create(galleroSdkModuleParam, providePageFileStorageProvider, provideContourDetectorProvider, provideImageProcessorProvider);
      this.provideComposerCacheProvider = GalleroSdkModule_ProvideComposerCacheFactory.create(galleroSdkModuleParam, provideContextProvider);
      // The composer factory reads the uncached composer cache provider, so whether composers
      // share one cache depends on the module method, not on this wiring.
      this.provideComposerFactoryProvider = GalleroSdkModule_ProvideComposerFactoryFactory.create(galleroSdkModuleParam, provideDocumentStoreStrategyProvider, providePageFileStorageProvider, provideComposerCacheProvider, provideFileIOProcessorProvider);
      this.provideDocumentProcessorProvider = GalleroSdkModule_ProvideDocumentProcessorFactory.create(galleroSdkModuleParam, provideDocumentStoreStrategyProvider, provideComposerFactoryProvider);
      this.providePdfRendererProvider = GalleroSdkModule_ProvidePdfRendererFactory.create(galleroSdkModuleParam, provideDocumentStoreStrategyProvider, provideComposerFactoryProvider, provideComposerCacheProvider, provideDocumentProcessorProvider);
      this.providePdfImporterProvider = GalleroSdkModule_ProvidePdfImporterFactory.create(galleroSdkModuleParam, providePageFileStorageProvider, provideFileIOProcessorProvider);
      this.provideTiffWriterProvider = GalleroSdkModule_ProvideTiffWriterFactory.create(galleroSdkModuleParam, provideFileIOProcessorProvider);
      // Text recognition pulls in the document chain (page files, store strategy, composer
      // factory, document processor) besides SapManager and BlobManager; the OCR recognizer on the
      // next line adds Context on top of it.
      this.provideTextRecognitionProvider = GalleroSdkModule_ProvideTextRecognitionFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider, providePageFileStorageProvider, provideDocumentStoreStrategyProvider, provideComposerFactoryProvider, provideDocumentProcessorProvider);
      this.provideOcrRecognizerProvider = GalleroSdkModule_ProvideOcrRecognizerFactory.create(galleroSdkModuleParam, provideContextProvider, provideTextRecognitionProvider, provideBlobManagerProvider);
      this.provideFilterPredictorProvider = GalleroSdkModule_ProvideFilterPredictorFactory.create(galleroSdkModuleParam, provideBlobManagerProvider);
      this.providesBlurEstimatorProvider = GalleroSdkModule_ProvidesBlurEstimatorFactory.create(galleroSdkModuleParam, provideSapManagerProvider);
      this.provideMultipleObjectsDetectorProvider = GalleroSdkModule_ProvideMultipleObjectsDetectorFactory.create(galleroSdkModuleParam, provideSapManagerProvider);
      this.provideTextOrientationScannerProvider = GalleroSdkModule_ProvideTextOrientationScannerFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider);
      // This processor is made through its constructor rather than a module method; the next line
      // lets the module bind it to the BusinessCardsImageProcessor interface.
      this.defaultBusinessCardsImageProcessorProvider = DefaultBusinessCardsImageProcessor_Factory.create(provideOcrRecognizerProvider, providePageFileStorageProvider, providePageProcessorProvider, provideTextOrientationScannerProvider);
      this.provideBusinessCardsImageProcessorProvider = GalleroSdkModule_ProvideBusinessCardsImageProcessorFactory.create(galleroSdkModuleParam, defaultBusinessCardsImageProcessorProvider);
      this.provideGenericTextRecognizerProvider = GalleroSdkModule_ProvideGenericTextRecognizerFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider);
      this.provideGenericDocumentRecognizerProvider = GalleroSdkModule_ProvideGenericDocumentRecognizerFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider);
      this.provideHealthInsuranceCardScannerProvider = GalleroSdkModule_ProvideHealthInsuranceCardScannerFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider);
      this.provideLicensePlateScannerProvider = GalleroSdkModule_ProvideLicensePlateScannerFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider);
      this.providesMedicalCertificateRecognizerProvider = GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider);
      this.provideChequeScannerProvider = GalleroSdkModule_ProvideChequeScannerFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider);
      this.providePayFormScannerProvider = GalleroSdkModule_ProvidePayFormScannerFactory.create(galleroSdkModuleParam, provideSapManagerProvider, provideBlobManagerProvider);
      this.galleroBarcodeDocumentParserProvider = GalleroSdkModule_GalleroBarcodeDocumentParserFactory.create(galleroSdkModuleParam, provideSapManagerProvider);
      // The barcode detector, MRZ and passport NFC scanners and camera UI settings take no
      // dependencies, so the module alone decides their instances.
      this.provideBarcodeDetectorProvider = GalleroSdkModule_ProvideBarcodeDetectorFactory.create(galleroSdkModuleParam);
      this.provideMrzScannerProvider = GalleroSdkModule_ProvideMrzScannerFactory.create(galleroSdkModuleParam);
      this.providePassportNfcScannerProvider = GalleroSdkModule_ProvidePassportNfcScannerFactory.create(galleroSdkModuleParam);
      this.providesNfcPassportFileStorageProvider = GalleroSdkModule_ProvidesNfcPassportFileStorageFactory.create(galleroSdkModuleParam, provideApplicationProvider);
      this.provideCameraUiSettingsProvider = GalleroSdkModule_ProvideCameraUiSettingsFactory.create(galleroSdkModuleParam);
      // Both storages are cached, so the set below and every repository built from it see the same
      // two storage objects.
      this.provideGenericDocumentResultStorageProvider = DoubleCheck.provider(GalleroSdkModule_ProvideGenericDocumentResultStorageFactory.create(galleroSdkModuleParam));
      this.provideMedicalCertificateRecognizerResultStorageProvider = DoubleCheck.provider(GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory.create(galleroSdkModuleParam));
      // builder(2, 0) expects two single-element providers and no collection providers; each get
      // calls both and returns a new set, so two equal storages would collapse into one element.
      this.setOfResultStorageOfObjectProvider = SetFactory.<ResultStorage<Object>>builder(2,
          0).addProvider(provideGenericDocumentResultStorageProvider).addProvider(provideMedicalCertificateRecognizerResultStorageProvider).build();
      // Each repository receives the full set of storages, not only its own one.
      this.provideGenericDocumentResultRepositoryProvider = GalleroSdkModule_ProvideGenericDocumentResultRepositoryFactory.create(galleroSdkModuleParam, setOfResultStorageOfObjectProvider);
      this.provideMedicalCertificateRecognizerResultRepositoryProvider = GalleroSdkModule_ProvideMedicalCertificateRecognizerResultRepositoryFactory.create(galleroSdkModuleParam, setOfResultStorageOfObjectProvider);
      // The repositories are not cached, so every get of this set builds two new repository
      // objects around the shared storages.
      this.setOfResultRepositoryOfObjectProvider = SetFactory.<ResultRepository<Object>>builder(2,
          0).addProvider(provideGenericDocumentResultRepositoryProvider).addProvider(provideMedicalCertificateRecognizerResultRepositoryProvider).build();
    }

    /**
     * Accessors return whatever their field's provider gives: cached bindings give the same
     * instance on every call, the others a fresh module call each time.
     */
    @Override
    public PageStorageSettings providePageStorageSettings() {
      return providePageStorageSettingsProvider.get();
    }

    @Override
    public BlobManager blobManger() {
      // Returns the same BlobManager on every call for the life of this component.
      return provideBlobManagerProvider.get();
    }

    @Override
    public DocumentProcessor documentProcessor() {
      return provideDocumentProcessorProvider.get();
    }

    @Override
    public PageProcessor pageProcessor() {
      // Each call asks the module again, and also gets a new page file storage and the other
      // uncached dependencies to build it from.
      return providePageProcessorProvider.get();
    }

    @Override
    public ImageProcessor imageProcessor() {
      // Always the same ImageProcessor, also the one held by page processors and page storage
      // processors.
      return provideImageProcessorProvider.get();
    }

    @Override
    public FilterPredictor filterPredictor() {
      return provideFilterPredictorProvider.get();
    }

    @Override
    public TIFFWriter tiffWriter() {
      return provideTiffWriterProvider.get();
    }

    @Override
    public GenericTextRecognizer genericTextRecognizer() {
      return provideGenericTextRecognizerProvider.get();
    }

    @Override
    public OpticalCharacterRecognizer ocrRecogniser() {
      return provideOcrRecognizerProvider.get();
    }

    @Override
    public GenericDocumentRecognizer genericDocumentRecognizer() {
      return provideGenericDocumentRecognizerProvider.get();
    }

    @Override
    public PageFileStorage providePageFileStorage() {
      return providePageFileStorageProvider.get();
    }

    @Override
    public BarcodeFileStorage provideBarcodeFileStorage() {
      return provideBarcodeFileStorageProvider.get();
    }

    @Override
    public DraftPageStorage provideDraftPageStorage() {
      return provideDraftPageStorageProvider.get();
    }

    @Override
    public PageStorageProcessor providePageStorageProcessor() {
      // Each call gets a processor through its own get, separate from the one fetched when
      // PageFileStorage, DraftPagesRepository or Cleaner was built.
      return providePageStorageProcessorProvider.get();
    }

    @Override
    public DraftPagesRepository draftPagesRepository() {
      return provideDraftPagesRepositoryProvider.get();
    }

    @Override
    public Cleaner cleaner() {
      return provideCleanerProvider.get();
    }

    @Override
    public PageStorage providePageStorage() {
      return providePageStorageProvider.get();
    }

    @Override
    public FileIOProcessor provideFileIOProcessor() {
      // Same cached instance that the image file IO, composers, PDF import and TIFF writer were
      // given.
      return provideFileIOProcessorProvider.get();
    }

    @Override
    public PDFRenderer pdfRenderer() {
      return providePdfRendererProvider.get();
    }

    @Override
    public PdfPagesExtractor pdfPagesExtractor() {
      return providePdfImporterProvider.get();
    }

    @Override
    public BlurEstimator blurEstimator() {
      return providesBlurEstimatorProvider.get();
    }

    @Override
    public ContourDetector contourDetector() {
      return provideContourDetectorProvider.get();
    }

    @Override
    public MultipleObjectsDetector multipleObjectsDetector() {
      return provideMultipleObjectsDetectorProvider.get();
    }

    @Override
    public SapManager sapManager() {
      return provideSapManagerProvider.get();
    }

    @Override
    public GalleroBarcodeDetector barcodeDetector() {
      return provideBarcodeDetectorProvider.get();
    }

    @Override
    public BarcodeDocumentParser barcodeDocumentParser() {
      return galleroBarcodeDocumentParserProvider.get();
    }

    @Override
    public Application provideApplication() {
      // Returns the object passed to AndroidModule, which is also what provideContext returns.
      return provideApplicationProvider.get();
    }

    @Override
    public Context provideContext() {
      return provideContextProvider.get();
    }

    @Override
    public ImageFileIOProcessor provideImageFileIOProcessor() {
      // Built on each call, but always around the one cached FileIOProcessor.
      return provideImageFileIOProcessorProvider.get();
    }

    @Override
    public MRZScanner mrzScanner() {
      return provideMrzScannerProvider.get();
    }

    @Override
    public PayFormScanner payFormScanner() {
      return providePayFormScannerProvider.get();
    }

    @Override
    public ChequeScanner chequeScanner() {
      return provideChequeScannerProvider.get();
    }

    @Override
    public TextOrientationScanner textOrientationScanner() {
      return provideTextOrientationScannerProvider.get();
    }

    @Override
    public HealthInsuranceCardScanner hicScanner() {
      return provideHealthInsuranceCardScannerProvider.get();
    }

    @Override
    public LicensePlateScanner licensePlateScanner() {
      return provideLicensePlateScannerProvider.get();
    }

    @Override
    public BusinessCardsImageProcessor businessCardsImageProcessor() {
      return provideBusinessCardsImageProcessorProvider.get();
    }

    @Override
    public Set<ResultRepository<Object>> resultRepositories() {
      // Each call yields a new set holding two new repositories, while the storages inside them
      // stay the same cached pair.
      return setOfResultRepositoryOfObjectProvider.get();
    }

    @Override
    public BlobFactory blobFactory() {
      // Each call asks the module again, so separate calls may yield separate factories over the
      // same blob store strategy.
      return provideBlobFactoryProvider.get();
    }

    @Override
    public NfcPassportFileStorage nfcPassportFileStorage() {
      // Built from the Application on each call, with no caching in this component.
      return providesNfcPassportFileStorageProvider.get();
    }

    @Override
    public PassportNfcScanner passportNfcScanner() {
      return providePassportNfcScannerProvider.get();
    }

    @Override
    public CameraUiSettings provideCameraUiSettings() {
      // Comes from the SDK module alone, with no dependencies wired in here.
      return provideCameraUiSettingsProvider.get();
    }

    @Override
    public MedicalCertificateRecognizer mcRecognizer() {
      // Like the other recognizers, built on each call from SapManager and the shared BlobManager.
      return providesMedicalCertificateRecognizerProvider.get();
    }
  }
}
