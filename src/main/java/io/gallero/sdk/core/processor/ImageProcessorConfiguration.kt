/*
 * Holds one process-wide models folder path, null until initModelBased sets it; each later call
 * replaces it.
 */
package io.gallero.sdk.core.processor

/**
 * Where the model-based image processor finds its models.
 */
object ImageProcessorConfiguration {

    var modelsFolderPath: String? = null
        private set

    fun initModelBased(modelsFolderPath: String) {
        this.modelsFolderPath = modelsFolderPath
    }
}
