/*
 * Has no options; Builder.build returns a fresh instance through the private constructor.
 */
package io.gallero.sdk.ocr.intelligence

/**
 * OCR settings, set through GalleroSDKInitializer.useOcrSettings; the builder's defaults only.
 */
class OcrSettings private constructor() {

    class Builder {
        fun build() = OcrSettings()
    }
}
