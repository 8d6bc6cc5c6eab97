/*
 * Describes one text-scanning step: its tag, title and guidance text, an optional pattern and
 * callbacks, zoom, finder shape, allowed symbols and filter strategy, with defaults for all but
 * the first three.
 */
package io.gallero.sdk.ui.view.generictext.entity

import io.gallero.sdk.generictext.GenericTextRecognizer
import io.gallero.sdk.generictext.TextFilterStrategy
import io.gallero.sdk.ui.camera.FinderAspectRatio

data class TextDataScannerStep (
    val stepTag: String,
    val title: String,
    val guidanceText: String,
    val pattern: String? = null,
    val shouldMatchSubstring: Boolean = false,
    val validationCallback: GenericTextRecognizer.GenericTextValidationCallback? = null,
    val cleanRecognitionResultCallback: GenericTextRecognizer.CleanRecognitionResultCallback? = null,
    val preferredZoom: Float = 1.4f,
    val aspectRatio: FinderAspectRatio = FinderAspectRatio(4.0, 1.0),
    val unzoomedFinderHeight: Float = DEFAULT_FINDER_HEIGHT,
    val allowedSymbols: Set<Char> = emptySet(),
    val textFilterStrategy: TextFilterStrategy = TextFilterStrategy.Document,
    val significantShakeDelay: Long = SIGNIFICANT_DELAY_DEFAULT
) {
    /**
     * Both defaults are negative, so they can be told apart from any positive height or delay a
     * caller supplies.
     */
    companion object {
        const val DEFAULT_FINDER_HEIGHT = -1F
        const val SIGNIFICANT_DELAY_DEFAULT = -1L
    }
}
