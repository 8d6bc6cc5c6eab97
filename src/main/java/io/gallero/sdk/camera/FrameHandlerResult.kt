/*
 * Sealed result holding either a success value or an error; the unused side is Nothing, so
 * covariance lets either case fit any result type.
 */
package io.gallero.sdk.camera

sealed class FrameHandlerResult<out T, out E> {
    class Success<out T>(val value: T) : FrameHandlerResult<T, Nothing>()
    class Failure<out E>(val error: E) : FrameHandlerResult<Nothing, E>()
}
