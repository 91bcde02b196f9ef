/*
 * Converts DisciplineTagResultEntity to and from a JSON object holding a single result array,
 * handing each element to the adapter Moshi supplies for DisciplineTagEntity through a
 * parameterized List type.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DisciplineTagResultEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisciplineTagResultEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * The List<DisciplineTagEntity> type is built at runtime because a generic type argument cannot
   * be passed as a plain class.
   */
  private val resultListAdapter: JsonAdapter<List<DisciplineTagEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DisciplineTagEntity::class.java),
      emptySet(), "result")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DisciplineTagResultEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): DisciplineTagResultEntity {
    var result: List<DisciplineTagEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result array throws; an empty array is accepted and yields an empty list.
        0 -> result = resultListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing result key fails only here, after the whole object has been read.
    return DisciplineTagResultEntity(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DisciplineTagResultEntity?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultListAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
