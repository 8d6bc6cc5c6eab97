package io.gallero.sdk.exceptions.camera

/**
 * Exception thrown when encode or decode fails
 */
class CodecFailedException @JvmOverloads constructor(message: String?, val failureType: FailureType = FailureType.UNKNOWN) : Exception(
    message
) {
    /**
     * UNKNOWN is the failure type when a caller passes only a message.
     */
    enum class FailureType {
        ENCODE_FAILED,
        DECODE_FAILED,
        UNKNOWN
    }
}
