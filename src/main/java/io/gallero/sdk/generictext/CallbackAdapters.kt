/*
 * Bridges the native generic text recognizer to the app's callbacks. Each adapter wraps one app
 * callback and forwards every native call unchanged. The app's answer, either whether a text is
 * accepted or the cleaned text, goes straight back to native code.
 */
package io.gallero.sdk.generictext

import io.gallero.generictext.NativeGenericTextCleanerCallback
import io.gallero.generictext.NativeGenericTextValidationCallback

/**
 * Hands the native recognizer's validation calls to the app's callback.
 */
internal class ValidationCallbackAdapter(private val callback: GenericTextRecognizer.GenericTextValidationCallback) :
    NativeGenericTextValidationCallback {
    override fun validate(text: String): Boolean = callback.validate(text)
}

/**
 * Hands the native recognizer's cleaning calls to the app's callback.
 */
internal class CleanerCallbackAdapter(private val callback: GenericTextRecognizer.CleanRecognitionResultCallback) :
    NativeGenericTextCleanerCallback {
    override fun process(text: String): String = callback.process(text)
}
