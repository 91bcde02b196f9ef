/*
 * Converts DisciplineTagResultRemote to and from a JSON object with one "result" key, handing the
 * list itself to a list adapter obtained from Moshi. Reading walks the object's keys, skips
 * unknown ones and fails unless "result" arrived with a non-null value.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class DisciplineTagResultRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisciplineTagResultRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Element parsing is delegated to whatever adapter Moshi holds for DisciplineTagRemote.
   */
  private val resultAdapter: JsonAdapter<List<DisciplineTagRemote>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DisciplineTagRemote::class.java), emptySet(), "result")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DisciplineTagResultRemote").append(')')
      }

  public override fun fromJson(reader: JsonReader): DisciplineTagResultRemote {
    var result: List<DisciplineTagRemote>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here; if the key repeats, the last value wins.
          result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here instead, so a missing and a null "result" raise different errors.
    return DisciplineTagResultRemote(
        result = result ?: throw Util.missingProperty("result", "result", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DisciplineTagResultRemote?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }
}
