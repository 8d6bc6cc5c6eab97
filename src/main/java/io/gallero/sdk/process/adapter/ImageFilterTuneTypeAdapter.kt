/*
 * Round-trips through the integer code: write stores value.code, and read maps nextInt back with
 * ImageFilterTuneType.getByCode. Null is written as JSON null, while read always calls nextInt.
 */
package io.gallero.sdk.process.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.gallero.sdk.process.ImageFilterTuneType

/**
 * Writes a tune type as its code.
 */
class ImageFilterTuneTypeAdapter : TypeAdapter<ImageFilterTuneType>() {

    override fun write(out: JsonWriter, value: ImageFilterTuneType?) {
        if (value == null) out.nullValue() else out.value(value.code)
    }

    override fun read(reader: JsonReader): ImageFilterTuneType = ImageFilterTuneType.getByCode(reader.nextInt())
}
