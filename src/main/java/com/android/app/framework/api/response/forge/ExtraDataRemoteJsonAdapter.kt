/*
 * Reads any JSON object into a fresh ExtraDataRemote by skipping every key, and writes the value
 * back as an empty object.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtraDataRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraDataRemote>() {
  /**
   * With no names, selectName returns -1 for every key, so the loop only skips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): ExtraDataRemote {
    // beginObject throws if the input is not an object, so an array or primitive fails here.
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
    return ExtraDataRemote()
  }

  override fun toJson(writer: JsonWriter, value: ExtraDataRemote?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("ExtraDataRemote").append(')') }
}
