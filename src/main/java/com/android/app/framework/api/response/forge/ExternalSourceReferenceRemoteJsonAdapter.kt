/*
 * Converts ExternalSourceReferenceRemote to and from a JSON object keyed SourceId and SourceName.
 * fromJson reads both through one string adapter, marks each key seen in a bit mask and builds the
 * object with the Kotlin defaults constructor, cached after first lookup; toJson writes both keys.
 */
package com.android.app.framework.api.response.forge

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExternalSourceReferenceRemoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExternalSourceReferenceRemote>() {
  /**
   * Matching is exact, so a lowercase sourceId key falls to -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("SourceId", "SourceName")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sourceId")

  @Volatile
  private var constructorRef: Constructor<ExternalSourceReferenceRemote>? = null

  override fun fromJson(reader: JsonReader): ExternalSourceReferenceRemote {
    var sourceId: String? = null
    var sourceName: String? = null
    // Bit 0 is sourceId and bit 1 is sourceName; if only SourceName is read, the mask is
    // 0xfffffffd and sourceId takes its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sourceId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          sourceName = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
        ?: ExternalSourceReferenceRemote::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it }
    // Arguments follow the defaults constructor's order: the two properties, the mask, then null
    // for the marker.
    return localConstructor.newInstance(sourceId, sourceName, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: ExternalSourceReferenceRemote?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SourceId")
    stringAdapter.toJson(writer, value.sourceId)
    writer.name("SourceName")
    stringAdapter.toJson(writer, value.sourceName)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ExternalSourceReferenceRemote").append(')') }
}
