/*
 * Converts DisciplineTagRemote to and from JSON for Moshi. While reading, the id value goes
 * through an Int adapter and both strings go through a shared String adapter. Each value is kept
 * in a nullable local until endObject, and unknown keys are skipped. A JSON null for any known key
 * throws as soon as it is read. A key that is absent throws when the object is built. When
 * writing, the fields are emitted as "id", "text" and "tag" in that order, and a null value
 * throws.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisciplineTagRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<DisciplineTagRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "text",
      "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): DisciplineTagRemote {
    var id: Int? = null
    var text: String? = null
    var tag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present id must decode as an Int; a JSON null here throws an unexpected-null error
        // naming both the property and the JSON key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DisciplineTagRemote(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DisciplineTagRemote?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("tag")
    stringAdapter.toJson(writer, value.tag)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the exact length of "GeneratedJsonAdapter(" (21) plus
   * "DisciplineTagRemote" (19) plus ")" (1).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DisciplineTagRemote").append(')')
  }
}
