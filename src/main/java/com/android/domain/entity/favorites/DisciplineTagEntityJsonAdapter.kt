/*
 * Converts DisciplineTagEntity to and from a JSON object with the keys id, text and tag, using an
 * Int adapter for id and one string adapter shared by text and tag. fromJson fills nullable locals
 * while walking the keys, then requires all three once the object ends; toJson writes them in that
 * same order.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisciplineTagEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisciplineTagEntity>() {
  /**
   * Position in this list is the index selectName returns; unlisted keys yield -1 and are skipped
   * along with their values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "tag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

  /**
   * Capacity 41 matches the appended text: 21 + 19 + 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DisciplineTagEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): DisciplineTagEntity {
    var id: Int? = null
    var text: String? = null
    var tag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        2 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DisciplineTagEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader)
    )
  }

  /**
   * A null value is rejected rather than written as JSON null, so callers that need nulls must
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: DisciplineTagEntity?) {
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
}
