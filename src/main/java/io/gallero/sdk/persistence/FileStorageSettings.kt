/*
 * Holds immutable file storage options that can only be created through the builder, whose setters
 * return the builder for chaining.
 */
package io.gallero.sdk.persistence

import io.gallero.sdk.persistence.fileio.FileIOProcessor

class FileStorageSettings private constructor(
        val encryptionEnabled: Boolean,
        val customFileIOProcessor: FileIOProcessor?) {

    class Builder {

        /**
         * The defaults are encryption off and no custom processor. build may be called repeatedly,
         * each time with the values current at that moment.
         */
        var encryptionEnabled: Boolean = false
            private set

        var customFileIOProcessor: FileIOProcessor? = null
            private set

        fun useFileEncryption(useEncryption: Boolean): Builder {
            return this.apply { encryptionEnabled = useEncryption }
        }

        fun useCustomFileIOProcessor(fileIOProcessor: FileIOProcessor): Builder {
            return this.apply { this.customFileIOProcessor = fileIOProcessor }
        }

        fun build(): FileStorageSettings {
            return FileStorageSettings(encryptionEnabled, customFileIOProcessor)
        }

    }

}
