/*
 * Wraps a native generic text recognizer built on the OCR blobs directory, turning an IOException
 * from that lookup into OcrBlobRuntimeException. Settings, the validator and the cleaner live in
 * fields and reach the native side only through applyConfiguration, which rebuilds the whole
 * configuration each time one of them changes. scanNv21 hands the frame to the native recognizer
 * and maps its result into GenericTextRecognitionResult, moving word boxes from finder-rect
 * coordinates into full-frame ones.
 */
package io.gallero.sdk.generictext

import android.graphics.Rect
import io.gallero.generictext.NativeGenericTextRecognizer
import io.gallero.generictext.NativeGenericTextRecognizerConfig
import io.gallero.generictext.NativeTextFilterStrategy
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import io.gallero.sdk.generictext.GenericTextRecognizer.CleanRecognitionResultCallback
import io.gallero.sdk.generictext.GenericTextRecognizer.GenericTextValidationCallback
import java.io.IOException

internal class DefaultGenericTextRecognizer(blobManager: BlobManager) : GenericTextRecognizer {
    /**
     * Every setter below stores the value and then resends the full native configuration, so
     * changing several settings sends one configuration per change.
     */
    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 2
        set(value) {
            field = value
            applyConfiguration()
        }
    override var maximumNumberOfAccumulatedFrames: Int = 3
        set(value) {
            field = value
            applyConfiguration()
        }
    override var ocrResolutionLimit: Int = 0
        set(value) {
            field = value
            applyConfiguration()
        }
    override var supportedLanguages: Set<Language> = setOf(Language.ENG)
        set(value) {
            field = value
            applyConfiguration()
        }
    override var allowedSymbols: Set<Char> = setOf()
        set(value) {
            field = value
            applyConfiguration()
        }
    override var matchSubstringForPattern: Boolean = false
        set(value) {
            field = value
            applyConfiguration()
        }
    override var textFilterStrategy: TextFilterStrategy = TextFilterStrategy.Document
        set(value) {
            field = value
            applyConfiguration()
        }

    private var validationPattern: String? = null
    private var validationCallback: GenericTextValidationCallback? = null
    private var cleanerCallback: CleanRecognitionResultCallback? = null

    private val nativeRecognizer: NativeGenericTextRecognizer

    init {
        val ocrDataPath = try {
            blobManager.getOcrBlobsDirectory().path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }
        nativeRecognizer = NativeGenericTextRecognizer(ocrDataPath)
    }

    /**
     * Pattern and callback are replaced together; calling with no arguments clears both.
     */
    override fun setValidator(pattern: String?, callback: GenericTextValidationCallback?) {
        this.validationPattern = pattern
        this.validationCallback = callback
        applyConfiguration()
    }

    override fun setCleaner(callback: CleanRecognitionResultCallback?) {
        cleanerCallback = callback
        applyConfiguration()
    }

    override fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): GenericTextRecognitionResult? {
        val nativeResult = nativeRecognizer.scanNv21(nv21, width, height, frameOrientation, finderRect)

        // Word rects are offset by the finder rect's top-left corner; with no finder rect the
        // offset is 0,0. E.g. finder left 100, top 200 turns word rect (10,5,60,25) into
        // (110,205,160,225).
        val finderRectCorrected = finderRect ?: Rect(0, 0, width, height)
        // A null native result means nothing was produced for this frame and is returned as null.
        return nativeResult?.run {
            GenericTextRecognitionResult(
                rawText = rawString,
                confidenceValue = confidenceValue,
                wordBoxes = listOfWords.map {
                    val correctedRect = Rect(
                        it.rect.left + finderRectCorrected.left,
                        it.rect.top + finderRectCorrected.top,
                        it.rect.right + finderRectCorrected.left,
                        it.rect.bottom + finderRectCorrected.top
                    )
                    GenericTextWordBox(it.text, it.confidenceValue, correctedRect)
                },
                validationSuccessful = validationSuccessful
            )
        }
    }

    override fun cleanRecognitionQueue() {
        nativeRecognizer.cleanRecognitionQueue()
    }

    private fun applyConfiguration() {
        // Values are flattened for the native side: allowed symbols are concatenated with no
        // separator, so {'A','1'} gives "A1", and languages are lowercased names joined by '+', so
        // {ENG} gives "eng". Null callbacks stay null; others are wrapped in adapters.
        val config = NativeGenericTextRecognizerConfig(
            minimumNumberOfRequiredFramesWithEqualRecognitionResult,
            maximumNumberOfAccumulatedFrames,
            ocrResolutionLimit,
            matchSubstringForPattern,
            allowedSymbols.joinToString(separator = ""),
            supportedLanguages.joinToString(separator = "+") { it.name.lowercase() },
            validationPattern,
            textFilterStrategy.toNativeFilterStrategy().nativeId,
            validationCallback?.let { ValidationCallbackAdapter(validationCallback!!) },
            cleanerCallback?.let { CleanerCallbackAdapter(cleanerCallback!!) }
        )
        // The native recognizer receives a freshly built config object on each call rather than
        // field-by-field updates.
        nativeRecognizer.setConfiguration(config)
    }

    /**
     * The when is an expression covering every TextFilterStrategy, so adding a strategy requires a
     * matching branch here before the code compiles.
     */
    private fun TextFilterStrategy.toNativeFilterStrategy(): NativeTextFilterStrategy {
        return when (this) {
            TextFilterStrategy.Document -> NativeTextFilterStrategy.Document
            TextFilterStrategy.LicensePlateClassic -> NativeTextFilterStrategy.LicensePlateClassic
            TextFilterStrategy.LicensePlateML -> NativeTextFilterStrategy.LicensePlateML
            TextFilterStrategy.LcdDotMatrixDisplay -> NativeTextFilterStrategy.LcdDotMatrixDisplay
        }
    }
}
