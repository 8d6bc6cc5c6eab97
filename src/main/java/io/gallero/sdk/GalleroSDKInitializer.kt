/*
 * Sets up the SDK through a chained builder whose settings are mostly held as fields and pushed
 * out only when initialize runs. Storage settings go straight into SdkStorageModule, and the
 * license key, SDK files path and OCR blobs path are written at once to the app's default shared
 * preferences. initialize installs the logger, loads native libraries, sets up the license
 * manager, and marks the SDK initialized. It then queues blob preparation and optional GPU model
 * precompilation on one shared background thread, publishes the remaining settings to
 * GalleroSdkModule, and returns the license status. That background work may still be running
 * after initialize returns.
 */
package io.gallero.sdk

import android.app.Application
import android.preference.PreferenceManager
import android.util.Log
import io.gallero.common.util.NativeLogger
import io.gallero.common.util.TensorFlowUtils
import io.gallero.sap.IGalleroSDKLicenseErrorHandler
import io.gallero.sap.SdkLicenseInfo
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.di.GalleroSdkModule
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.entity.Blob
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.persistence.FileStorageSettings
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.util.log.DebugLog
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.log.StubLogger
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils

class GalleroSDKInitializer {

    /**
     * Becomes true only through license(); if it stays false, initialize deletes any key stored by
     * an earlier run.
     */
    private var licenseSet: Boolean = false

    /**
     * Used by initialize to pick DebugLog over StubLogger, but only when no logger was given.
     */
    protected var useLog: Boolean = false

    private var enableNativeLogging: Boolean = false

    private var allowGpuAcceleration = false

    private var allowXnnpackAcceleration = true

    /**
     * An explicit logger wins over useLog in initialize. withLogging(false) replaces it with
     * StubLogger, so a logger set before that call is lost, while one set after it survives.
     */
    protected var logger: Logger? = null

    private var licenseErrorHandler: IGalleroSDKLicenseErrorHandler? = null

    private var precompileGpuMlModels: Boolean = false

    /**
     * Assigned only together with precompileGpuMlModels = true, so prepareTensorFlow never reads
     * it while it is still unset.
     */
    private lateinit var precompilingGpuMlModelsCallback: () -> Unit

    private var contourDetectorType: ContourDetector.Type = ContourDetector.Type.ML_BASED

    /**
     * Defaults to BASE. ML_BASED makes blob preparation require the image processor models in
     * assets and throw if they are absent.
     */
    private var imageProcessorType: ImageProcessor.Type = ImageProcessor.Type.BASE

    private var ocrSettings: OcrSettings = OcrSettings.Builder().build()

    private var documentDraftExtractor: DocumentDraftExtractor? = null

    private var cameraUiSettings: CameraUiSettings = CameraUiSettings(useCameraXRtuUi = false)

    /**
     * Each flag adds its blob types to the background fetch in PrepareBlobsTask; all are off by
     * default.
     */
    private var prepareOCRLanguagesBlobs: Boolean = false
    private var prepareMRZBlobs: Boolean = false
    private var prepareChequeBlobs: Boolean = false
    private var preparePayFormBlobs: Boolean = false
    private var prepareFilterPredictionBlobs: Boolean = false

    /**
     * Called from initialize before NativeLogger and the license manager are set up. A missing
     * library makes System.loadLibrary throw UnsatisfiedLinkError.
     */
    private fun loadNativeLibraries() {
        System.loadLibrary("jpgt")
        System.loadLibrary("lept")
        System.loadLibrary("tess")
        // load tensorflow lite dependency
        System.loadLibrary("tflite")
        // load gallero sdk native lib
        System.loadLibrary("scanbotsdk")
    }

    /**
     * Applied to the shared SdkStorageModule right away, not deferred until initialize.
     */
    fun usePageStorageSettings(pageStorageSettings: PageStorageSettings): GalleroSDKInitializer {
        SdkStorageModule.pageStorageSettings = pageStorageSettings
        return this
    }

    fun useOcrSettings(ocrSettings: OcrSettings): GalleroSDKInitializer {
        this.ocrSettings = ocrSettings
        return this
    }

    fun documentDraftExtractor(extractor: DocumentDraftExtractor): GalleroSDKInitializer {
        this.documentDraftExtractor = extractor
        return this
    }

    fun prepareOCRLanguagesBlobs(prepareOCRLanguagesBlobs: Boolean): GalleroSDKInitializer {
        this.prepareOCRLanguagesBlobs = prepareOCRLanguagesBlobs
        return this
    }

    fun prepareMRZBlobs(prepareMRZBlobs: Boolean): GalleroSDKInitializer {
        this.prepareMRZBlobs = prepareMRZBlobs
        return this
    }

    fun prepareChequeBlobs(prepareChequeBlobs: Boolean): GalleroSDKInitializer {
        this.prepareChequeBlobs = prepareChequeBlobs
        return this
    }

    fun preparePayFormBlobs(preparePayFormBlobs: Boolean): GalleroSDKInitializer {
        this.preparePayFormBlobs = preparePayFormBlobs
        return this
    }

    fun prepareFilterPredictionBlobs(prepareFilterPredictionBlobs: Boolean): GalleroSDKInitializer {
        this.prepareFilterPredictionBlobs = prepareFilterPredictionBlobs
        return this
    }
    /**
     * Persisted with an asynchronous apply(). initialize never clears this entry, so a path stored
     * on an earlier launch remains unless it is overwritten.
     */
    fun sdkFilesDirectory(application: Application, sdkFilesDirectory: File): GalleroSDKInitializer {
        val editor = PreferenceManager.getDefaultSharedPreferences(application).edit()
        editor.putString("CUSTOM_SDK_FILES_PATH", sdkFilesDirectory.path).apply()
        return this
    }

    /**
     * Stores the key in preferences and records that it was given on this instance, which keeps
     * initialize from removing it.
     */
    fun license(application: Application, license: String): GalleroSDKInitializer {
        val editor = PreferenceManager.getDefaultSharedPreferences(application).edit()
        editor.putString("GALLERO_SDK_LICENSE_KEY", license).apply()
        licenseSet = true
        return this
    }

    fun contourDetectorType(type: ContourDetector.Type): GalleroSDKInitializer {
        this.contourDetectorType = type
        return this
    }

    /**
     * Like the files path, this preference persists across launches and is not cleared by
     * initialize.
     */
    fun ocrBlobsPath(application: Application, ocrBlobsPath: String): GalleroSDKInitializer {
        val editor = PreferenceManager.getDefaultSharedPreferences(application).edit()
        editor.putString("GALLERO_SDK_OCR_BLOBS_PATH", ocrBlobsPath).apply()
        return this
    }

    fun imageProcessorType(type: ImageProcessor.Type): GalleroSDKInitializer {
        this.imageProcessorType = type
        return this
    }

    fun logger(logger: Logger) = apply { this.logger = logger }

    fun precompileGpuMlModels(precompilingCallback: () -> Unit = {}) =
        apply {
            precompileGpuMlModels = true
            this.precompilingGpuMlModelsCallback = precompilingCallback
        }

    @Suppress("MemberVisibilityCanBePrivate")
    fun allowGpuAcceleration(enable: Boolean) = apply {
        this.allowGpuAcceleration = enable
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun allowXnnpackAcceleration(enable: Boolean) = apply {
        this.allowXnnpackAcceleration = enable
    }

    fun licenceErrorHandler(licenseErrorHandler: IGalleroSDKLicenseErrorHandler) =
        apply { this.licenseErrorHandler = licenseErrorHandler }

    /**
     * Builds FileStorageSettings and writes them to SdkStorageModule immediately. The custom
     * processor is attached only when it is non-null, so otherwise the builder's default is kept.
     */
    fun useFileEncryption(enableFileEncryption: Boolean, fileIOProcessor: FileIOProcessor? = null): GalleroSDKInitializer {
        val fileStorageSettings = FileStorageSettings.Builder()
            .useFileEncryption(enableFileEncryption)
            .let { if (fileIOProcessor != null) it.useCustomFileIOProcessor(fileIOProcessor) else it }
            .build()

        SdkStorageModule.fileStorageSettings = fileStorageSettings
        return this
    }

    /**
     * The warning is logged whenever logging is switched on. Turning logging off also forces
     * StubLogger as the logger.
     */
    fun withLogging(useLog: Boolean, enableNativeLogging: Boolean = false): GalleroSDKInitializer {
        if (useLog) {
            Log.w("Gallero SDK", "Logging enabled in non-debug build, consider switching it off")
        }
        this.useLog = useLog
        this.enableNativeLogging = enableNativeLogging
        if (!this.useLog) {
            logger = StubLogger()
        }
        return this
    }

    fun useCameraXRtuUi(enable: Boolean): GalleroSDKInitializer {
        cameraUiSettings = CameraUiSettings(useCameraXRtuUi = enable)
        return this
    }

    /**
     * Coroutines launched here pass singleThreadDispatcher explicitly, so they run off the main
     * thread.
     */
    private val mainScope = MainScope()

    /**
     * Inner class, so it reads the outer initializer's prepare flags and imageProcessorType when
     * prepareBlobs runs.
     */
    inner class PrepareBlobsTask(val application: Application) {

        // Runs on the background thread. Each enabled flag fetches its blob types, the ML image
        // processor models are required when that type is chosen, and the listed older model files
        // are removed at the end.
        fun prepareBlobs() {
            val galleroSDK = GalleroSDK(application)
            val blobManager = galleroSDK.createBlobManager()
            val blobFactory = galleroSDK.createBlobFactory()
            val logger = LoggerProvider.getLogger()

            if (prepareOCRLanguagesBlobs) {
                fetchBlobs(listOf(BlobType.OCR_BLOBS, BlobType.PDF_FONT), blobFactory, blobManager, logger)
            }

            if (prepareMRZBlobs) {
                fetchBlobs(listOf(BlobType.MRZ_CASCADE, BlobType.MRZ_TRAINEDDATA), blobFactory, blobManager, logger)
            }

            if (prepareChequeBlobs) {
                fetchBlobs(listOf(BlobType.CHEQUE_DIGIT_RECOGNITION_MODEL), blobFactory, blobManager, logger)
            }

            if (preparePayFormBlobs) {
                fetchBlobs(listOf(BlobType.BANKS_DATA), blobFactory, blobManager, logger)
            }

            if (prepareFilterPredictionBlobs) {
                fetchBlobs(listOf(BlobType.FILTER_PREDICTION_MODEL), blobFactory, blobManager, logger)
            }

            if (imageProcessorType == ImageProcessor.Type.ML_BASED) {
                val blobType = BlobType.IMAGE_PROCESSOR_MODELS
                // The exception is thrown inside the launched coroutine, not back to the caller of
                // initialize, and it skips the cleanup step that follows.
                if (blobFactory.isAvailableInAssets(blobType)) {
                    fetchBlobs(listOf(blobType), blobFactory, blobManager, logger)
                } else {
                    val message = "Could not fetch image processor Model blobs! Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION"
                    throw ImageProcessorBlobRuntimeException(message)
                }
            }

            cleanupDeprecatedBlobs(blobManager)
        }

        // Each getter is passed as a function reference, so it is evaluated inside cleanupBlob's
        // try block. An IOException from the getter is therefore swallowed too.
        private fun cleanupDeprecatedBlobs(blobManager: BlobManager) {
            cleanupBlob(blobManager::getDocumentDetectorModelFile, isDirectory = false)
            cleanupBlob(blobManager::getBarcodeBinarizationModelFile, isDirectory = false)
            cleanupBlob(blobManager::getBarcodeDetectionModelFile, isDirectory = false)
            cleanupBlob(blobManager::getIdCardScannerModelsFolderFile, isDirectory = true)
            cleanupBlob(blobManager::getGenericTextRecognizerModelsFolderFile, isDirectory = true)
            cleanupBlob(blobManager::getDcModelsFolderFile, isDirectory = true)
            cleanupBlob(blobManager::getBlurEstimatorModelFile, isDirectory = false)
        }

        // Directories are removed with deleteDirectory, which can throw IOException, and files
        // with deleteQuietly, which does not. Either failure leaves the blob in place silently.
        private fun cleanupBlob(
            blobLazySafeGetter: () -> File,
            isDirectory: Boolean
        ) {
            try {
                val fileOrDirToBeDeleted = blobLazySafeGetter.invoke()
                if (isDirectory) {
                    FileUtils.deleteDirectory(fileOrDirToBeDeleted)
                } else {
                    FileUtils.deleteQuietly(fileOrDirToBeDeleted)
                }
            } catch (e: IOException) {
                // NOP, blob doesn't exist or can't be deleted
            }
        }

        // Collects blobs from every type first, then fetches them. If one type's lookup throws
        // IOException, it is logged and skipped while the rest proceed. For example, if OCR_BLOBS
        // fails and PDF_FONT returns two blobs, only those two are fetched.
        private fun fetchBlobs(
            blobTypes: List<BlobType>,
            blobFactory: BlobFactory,
            blobManager: BlobManager,
            logger: Logger,
        ) {
            val blobs = mutableListOf<Blob>()
            for (blobType in blobTypes) {
                try {
                    blobs += blobFactory.getBlobsForType(blobType)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.e("PrepareBlobsTask", "Could not fetch $blobType blobs!")
                }
            }
            fetchBlobs(blobs, blobManager, logger)
        }

        // Fetches blobs one by one. A failed fetch is logged with the blob's local and remote
        // paths, and the loop continues with the next blob.
        private fun fetchBlobs(blobs: Collection<Blob>, blobManager: BlobManager, logger: Logger) {
            for (blob in blobs) {
                try {
                    blobManager.fetch(blob)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.e(
                        "PrepareBlobsTask",
                        "Could not fetch blob!" +
                                " /n Blob local path: ${blob.localPath}" +
                                " /n Blob remote path: ${blob.remotePath}"
                    )
                }
            }
        }
    }

    /**
     * Returns at once; the work is queued on the shared single thread.
     */
    private fun prepareBlobs(application: Application) {
        mainScope.launch(singleThreadDispatcher) {
            PrepareBlobsTask(application).prepareBlobs()
        }
    }

    /**
     * The acceleration flags are applied synchronously. Precompilation is queued on the same
     * single thread after the blob task, so it starts only once blob preparation finishes.
     */
    private fun prepareTensorFlow(application: Application) {
        TensorFlowUtils.allowGpuAcceleration(allowGpuAcceleration)
        TensorFlowUtils.allowXnnpackAcceleration(allowXnnpackAcceleration)
        if (precompileGpuMlModels) {
            mainScope.launch(singleThreadDispatcher) {
                TensorFlowUtils.precompilePrograms(
                    application.codeCacheDir.absolutePath
                )
                // Switches back to the main thread so the caller's callback can touch UI.
                withContext(Dispatchers.Main) {
                    precompilingGpuMlModelsCallback.invoke()
                }
            }
        }
    }

    /**
     * Order matters: the logger is set before native libraries load so NativeLogger can receive
     * it, and the license manager is set up before its status is read. The returned status comes
     * from the manager, not from the background blob work.
     */
    fun initialize(application: Application): SdkLicenseInfo {

        // Precedence is explicit logger, then DebugLog if useLog, else StubLogger.
        val sdkLogger = logger ?: if (useLog) {
            DebugLog(application)
        } else {
            StubLogger()
        }
        LoggerProvider.setLogger(sdkLogger)

        if (!licenseSet) {
            PreferenceManager.getDefaultSharedPreferences(application)
                .edit().remove("GALLERO_SDK_LICENSE_KEY").apply()
        }
        loadNativeLibraries()

        val logger = LoggerProvider.getLogger()

        if (enableNativeLogging) {
            NativeLogger.setNativeLogger(logger)
        }

        SapSingleton.initializeSapManager(application)
        val sapManager = SapSingleton.getInstance()
        val licenceErrorHandler = SDKLicenseErrorHandlerImpl(licenseErrorHandler, logger)
        sapManager.setLicenceErrorHandler(licenceErrorHandler)
        // Set before blobs are prepared, so isInitialized can report true while the fetch is still
        // running.
        initialized = true

        prepareBlobs(application)

        prepareTensorFlow(application)

        val licenseStatus = sapManager.licenseStatus

        // log license validation message
        logger.i("GalleroSDKInitializer", licenseStatus.licenseStatusMessage)

        // Publishes the remaining builder settings to the shared module only after the license is
        // set up. Values changed on the builder later are not seen.
        GalleroSdkModule.let {
            it.documentDraftExtractor = documentDraftExtractor
            it.ocrSettings = ocrSettings
            it.cameraUiSettings = cameraUiSettings
            it.contourDetectorSettings = ContourDetectorSettings.Builder()
                .useType(contourDetectorType)
                .build()
            it.imageProcessorSettings = ImageProcessorSettings.Builder()
                .useType(imageProcessorType)
                .build()
        }

        return licenseStatus
    }

    companion object {

        /**
         * Lives in the companion, so it is shared by all initializer instances and is never reset
         * to false.
         */
        private var initialized = false

        @JvmStatic
        fun isInitialized() = initialized

        /**
         * One thread shared by all instances, so queued tasks run one at a time in the order they
         * were launched.
         */
        private val singleThreadDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
}
