/*
 * Each type carries its file name and whether it lives in the OCR folder. BlobFactory and
 * BlobManager use both to build asset and local paths.
 */
package io.gallero.sdk.blob

/**
 * The blob files the SDK's engines read. OCR blobs are kept in the OCR data folder ("tessdata"),
 * the others directly in the binaries folder (BlobStoreStrategy).
 */
enum class BlobType(val filename: String, val isOcrBlob: Boolean) {
    /**
     * BlobFactory excludes this file name when it adds the other tessdata language files.
     */
    OCR_BLOBS("osd.traineddata", true),
    PDF_FONT("pdf.ttf", true),
    MRZ_CASCADE("mrz_cascade.xml", false),
    MRZ_TRAINEDDATA("mrz.traineddata", true),
    CHEQUE_DIGIT_RECOGNITION_MODEL("cheque_digits.tflite", false),
    BANKS_DATA("banks.dat", false),
    FILTER_PREDICTION_MODEL("filter_predictor.tflite", false),
    IMAGE_PROCESSOR_MODELS("image_processor_models", false)
}
