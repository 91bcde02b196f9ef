/*
 * Converts a JSON object to OverriddenFormatsRemote, which has no properties, and back with Moshi.
 * Reading consumes the whole object, skipping every key and value so the reader ends past the
 * closing brace. Writing always emits an empty object.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class OverriddenFormatsRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OverriddenFormatsRemote>() {
    /**
     * With no names here, selectName always returns -1 and every key takes the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): OverriddenFormatsRemote {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OverriddenFormatsRemote(
        )
    }

    override fun toJson(writer: JsonWriter, value: OverriddenFormatsRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("OverriddenFormatsRemote").append(')')
    }
}
