package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.PointF

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.core.processor.ImageProcessorConfiguration
import io.gallero.sdk.dispose.Disposable
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorInitialisationException
import io.gallero.sdk.process.adapter.ImageFilterTuneTypeAdapter
import io.gallero.sdk.process.adapter.ImageFilterTypeAdapter
import io.gallero.sdk.process.adapter.PointFAdapter
import io.gallero.sdk.util.log.LoggerProvider

/**
 * Image processing tool.
 *
 * It allows for different image processing tasks such as filtering, rotating, cropping, and resizing. It can process a JPEG, a NV21 image, or an Android Bitmap.
 *
 */
class ImageProcessor(type: Type, blobManager: BlobManager) : Disposable {

    /**
     * Guards creation, use and clearing of coreProcessor, so processing calls on one instance run
     * one at a time and never overlap dispose().
     */
    private val lock = Object()
    /**
     * Null until the first processing call and again after dispose(); runOnCoreProcessor recreates
     * it on demand.
     */
    private var coreProcessor: io.gallero.sdk.core.processor.ImageProcessor? = null
    /**
     * Serializes operation lists to the JSON string the core processor receives; the adapters
     * control how PointF and the filter and tune types are written.
     */
    private var gson: Gson

    val type: Type

    init {
        this.type = type
        gson = GsonBuilder()
            .registerTypeAdapter(PointF::class.java, PointFAdapter())
            .registerTypeAdapter(ImageFilterTuneType::class.java, ImageFilterTuneTypeAdapter())
            .registerTypeAdapter(ImageFilterType::class.java, ImageFilterTypeAdapter())
            .create()

        // Only ML_BASED sets up the model folder; BASE never touches it. The setup runs again each
        // time an ML_BASED instance is constructed.
        if (type == Type.ML_BASED) {
            val configuration = ImageProcessorConfiguration
            configuration.initModelBased(blobManager.imageProcessorModelsFolderFile.absolutePath)
        }
    }

    /**
     * Runs block under the lock: creates the core processor on first use, rejects
     * SENSITIVE_BINARIZATION on a non-ML_BASED instance, and forces CPU mode for simple operation
     * lists.
     */
    private fun runOnCoreProcessor(
        operations: List<Operation>,
        forceCpu: Boolean,
        block: (io.gallero.sdk.core.processor.ImageProcessor, List<Operation>, Boolean) -> Bitmap?
    ): Bitmap? {
        synchronized(lock) {
            var processor = coreProcessor
            if (processor == null) {
                processor = io.gallero.sdk.core.processor.ImageProcessor()
                coreProcessor = processor
            }
            // The core processor is created before this check, so a rejected call still leaves one
            // allocated.
            return if (hasSensitiveBinarization(operations)) {
                LoggerProvider.getLogger().e(
                    "ImageProcessor",
                    "${ImageFilterType.SENSITIVE_BINARIZATION.name} filter available only with ML_BASED image processor. Set the GalleroSDK GalleroSDKInitializer.imageProcessorType to ML_BASED to enable it"
                )
                // The caller gets this exception, not a null result; nothing is passed to the core
                // processor.
                throw ImageProcessorInitialisationException(
                    "${ImageFilterType.SENSITIVE_BINARIZATION.name} filter available only with ML_BASED image processor. Set the GalleroSDK GalleroSDKInitializer.imageProcessorType to ML_BASED to enable it"
                )
            } else {
                // CPU mode is on if the caller asked for it or the list is simple. For example,
                // [crop, rotate] with forceCpu = false still runs on the CPU.
                block.invoke(processor, operations, forceCpu || isSimpleOperationList(operations))
            }
        }
    }

    /**
     * Always false for ML_BASED, whatever the operations are.
     */
    private fun hasSensitiveBinarization(operations: List<Operation>): Boolean =
        type != Type.ML_BASED && operations.any { operation ->
            operation is FilterOperation &&
                    operation.filterType == ImageFilterType.SENSITIVE_BINARIZATION
        }

    /**
     * Only drops the reference. The instance stays usable, and the next processing call creates a
     * new core processor.
     */
    override fun dispose() {
        synchronized(lock) {
            coreProcessor = null
        }
    }

    @Deprecated(
        message = "Deprecated in favor of explicitly named method",
        replaceWith = ReplaceWith(
            expression = "processBitmap(image, operations, forceCpu)",
        )
    )
    /**
     * Same behaviour as processBitmap with a list.
     */
    fun process(image: Bitmap, operations: List<Operation>, forceCpu: Boolean = false): Bitmap? {
        return processBitmap(image, operations, forceCpu)
    }

    /**
     * Runs all provided image operations on an Android Bitmap.
     *
     * @param image A Bitmap that will be modified according to the provided operations.
     * @param operations A list of image operations that will be applied sequentially.
     * @param forceCpu optional forces running on device's main CPU and disables using of GPU for processing. Default is `false`.
     * @return The modified Bitmap or `null` if the image operations could not be applied.
     */
    fun processBitmap(image: Bitmap, operations: List<Operation>, forceCpu: Boolean = false): Bitmap? {
        // Serialization happens inside the lock, as part of the block.
        return runOnCoreProcessor(operations, forceCpu) { coreProcessor, operations, forceCpu ->
            coreProcessor.processBitmap(image, gson.toJson(operations), forceCpu)
        }
    }

    /**
     * Runs all provided image operations on a JPEG image.
     *
     * @param jpeg The JPEG image as a ByteArray that will be decoded to a Bitmap and modified according to the provided operations.
     * @param operations A list of image operations that will be applied sequentially.
     * @param forceCpu optional forces running on device's main CPU and disables using of GPU for processing. Default is `false`.
     * @return The decoded and modified Bitmap or `null` if the image operations could not be applied.
     */
    fun processJpeg(jpeg: ByteArray, operations: List<Operation>, forceCpu: Boolean = false): Bitmap? {
        return runOnCoreProcessor(operations, forceCpu) { coreProcessor, operations, forceCpu ->
            coreProcessor.processJpeg(jpeg, gson.toJson(operations), forceCpu)
        }
    }

    /**
     * Runs all provided image operations on a NV21 image.
     *
     * @param width The width of the NV21 image.
     * @param height The height of the NV21 image.
     * @param nv21 The NV21 image as a ByteArray that will be decoded to a bitmap and modified according to the provided operations.
     * @param operations A list of image operations that will be applied sequentially.
     * @param forceCpu optional forces running on device's main CPU and disables using of GPU for processing. Default is `false`.
     * @return The decoded and modified Bitmap or `null` if the image operations could not be applied.
     */
    fun processNv21(nv21: ByteArray, width: Int, height: Int, operations: List<Operation>, forceCpu: Boolean = false): Bitmap? {
        return runOnCoreProcessor(operations, forceCpu) { coreProcessor, operations, forceCpu ->
            coreProcessor.processNv21(nv21, width, height, gson.toJson(operations), forceCpu)
        }
    }

    /**
     * Runs one image operation on an Android Bitmap.
     *
     * @param image A Bitmap that will be modified according to the provided operation.
     * @param operation An image operation that will be applied.
     * @param forceCpu optional forces running on device's main CPU and disables using of GPU for processing. Default is `false`.
     * @return The modified Bitmap or `null` if the image operation could not be applied.
     */
    fun processBitmap(image: Bitmap, operation: Operation, forceCpu: Boolean = false): Bitmap? {
        // Wraps the single operation in a list, so the same SENSITIVE_BINARIZATION check and CPU
        // rule apply.
        return processBitmap(image, listOf(operation), forceCpu)
    }

    /**
     * Runs one image operation on a JPEG image.
     *
     * @param jpeg The JPEG image as a ByteArray that will be decoded to a Bitmap and modified according to the provided operation.
     * @param operation An image operation that will be applied.
     * @param forceCpu optional forces running on device's main CPU and disables using of GPU for processing. Default is `false`.
     * @return The decoded and modified Bitmap or `null` if the image operation could not be applied.
     */
    fun processJpeg(jpeg: ByteArray, operation: Operation, forceCpu: Boolean = false): Bitmap? {
        return processJpeg(jpeg, listOf(operation), forceCpu)
    }

    /**
     * Runs one image operation on a NV21 image.
     *
     * @param width The width of the NV21 image.
     * @param height The height of the NV21 image.
     * @param nv21 The NV21 image as a ByteArray that will be decoded to a bitmap and modified according to the provided operation.
     * @param operation An image operation that will be applied.
     * @param forceCpu optional forces running on device's main CPU and disables using of GPU for processing. Default is `false`.
     * @return The decoded and modified Bitmap or `null` if the image operation could not be applied.
     */
    fun processNv21(nv21: ByteArray, width: Int, height: Int, operation: Operation, forceCpu: Boolean = false): Bitmap? {
        return processNv21(nv21, width, height, listOf(operation), forceCpu)
    }

    // True when every operation is a crop, rotation, resize or a NONE filter; such lists are run on the CPU.
    private fun isSimpleOperationList(operations: List<Operation>): Boolean {
        val trivialOperations = listOf(OperationType.CROP, OperationType.ROTATE, OperationType.RESIZE)
        // An empty list counts as simple, so it always runs on the CPU.
        if (operations.isEmpty()) {
            return true
        }
        for (operation in operations) {
            if (trivialOperations.contains(operation.operationType)) {
                continue
            }
            // A FilterOperation with any filter other than NONE makes the list non-simple. So does
            // any operation type not in trivialOperations.
            if (operation is FilterOperation) {
                if (operation.filterType == ImageFilterType.NONE) {
                    continue
                }
            }
            return false
        }
        return true
    }

    /**
     * Defines a type of [ImageProcessor].
     * It is selected via GalleroSDKInitializer.imageProcessorType.
     *
     */
    enum class Type {

        /**
         * Basic type of [ImageProcessor]. [ImageFilterType.SENSITIVE_BINARIZATION] filter is not available.
         */
        BASE,

        /**
         * Model-based [ImageProcessor] with [ImageFilterType.SENSITIVE_BINARIZATION] filter available.
         */
        ML_BASED
    }

    /**
     * Holds only Int constants; the private constructor and abstract modifier prevent instances.
     * The values run from 0 to 17 without gaps.
     */
    abstract class FilterTuneType private constructor() {
        companion object {
            const val IMAGE_TUNE_BRIGHTNESS = 0
            const val IMAGE_TUNE_CONTRAST = 1
            const val IMAGE_TUNE_SATURATION_BALANCE_LOWER_OFFSET = 2
            const val IMAGE_TUNE_SATURATION_BALANCE_UPPER_OFFSET = 3
            const val IMAGE_TUNE_VIBRANCE = 4
            const val IMAGE_TUNE_BLACK_POINT = 5
            const val IMAGE_TUNE_WHITE_POINT = 6
            const val IMAGE_TUNE_SATURATION = 7
            const val IMAGE_TUNE_TINT = 8
            const val IMAGE_TUNE_TEMPERATURE = 9
            const val IMAGE_TUNE_SHADOW = 10
            const val IMAGE_TUNE_HIGHLIGHTS = 11
            const val IMAGE_TUNE_SPECIAL_CONTRAST = 12
            const val IMAGE_TUNE_WHITE_POINT_ZERO_BASED = 13
            const val IMAGE_TUNE_BLACK_POINT_ZERO_BASED = 14
            const val IMAGE_TUNE_CONTRAST_ZERO_BASED = 15
            const val IMAGE_TUNE_COMBINED_WHITE_BLACK_POINT = 16
            const val IMAGE_TUNE_COMBINED_SATURATION_ZERO_BASED = 17
        }
    }
}
