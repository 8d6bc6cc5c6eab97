/*
 * Write widens x and y to double. Read starts from (0, 0), fills whichever of x and y appear in
 * any order, skips unknown names and narrows back to float, so {"y": 2} reads as (0, 2). Null is
 * written as JSON null.
 */
package io.gallero.sdk.process.adapter

import android.graphics.PointF
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Writes a PointF as {"x": .., "y": ..}.
 */
class PointFAdapter : TypeAdapter<PointF>() {

    override fun write(out: JsonWriter, value: PointF?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject().name("x").value(value.x.toDouble()).name("y").value(value.y.toDouble()).endObject()
    }

    override fun read(reader: JsonReader): PointF {
        val point = PointF()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "x" -> point.x = reader.nextDouble().toFloat()
                "y" -> point.y = reader.nextDouble().toFloat()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return point
    }
}
