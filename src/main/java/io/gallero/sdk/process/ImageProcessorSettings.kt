/*
 * Holds an ImageProcessor type, built only through Builder, whose type stays BASE unless useType
 * changes it.
 */
package io.gallero.sdk.process

class ImageProcessorSettings private constructor(val type: ImageProcessor.Type) {

    private constructor(builder: Builder) : this(builder.type)

    class Builder {

        var type = ImageProcessor.Type.BASE
            private set

        // Returns this same builder, so calls can chain into build.
        fun useType(type: ImageProcessor.Type) = apply {
            this.type = type
        }

        fun build() = ImageProcessorSettings(this)
    }
}
