/*
 * Converts FieldsRemote to and from a JSON object with four keys. The three string keys share one
 * string adapter, while callToAction1Link is handed to the adapter Moshi supplies for
 * CallToActionRemote, which parses the nested object. fromJson records seen keys in a bit mask and
 * builds the object through the cached Kotlin defaults constructor; toJson writes the keys in a
 * fixed order.
 */
package com.android.app.framework.api.response.forge

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldsRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<FieldsRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headline", "description",
      "videoId", "callToAction1Link")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "headline")

  /**
   * Resolved once when this adapter is built, from the same Moshi instance, so whatever adapter
   * that instance holds for CallToActionRemote is the one used.
   */
  private val callToActionAdapter: JsonAdapter<CallToActionRemote?> =
      moshi.adapter(CallToActionRemote::class.java, emptySet(), "callToAction1Link")

  @Volatile
  private var constructorRef: Constructor<FieldsRemote>? = null

  override fun fromJson(reader: JsonReader): FieldsRemote {
    var headline: String? = null
    var description: String? = null
    var videoId: String? = null
    var callToAction1Link: CallToActionRemote? = null
    // Bits 0 to 3 follow headline, description, videoId and callToAction1Link; with only headline
    // and callToAction1Link present the mask ends as 0xfffffff6, leaving description and videoId
    // to defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          headline = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          videoId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          callToAction1Link = callToActionAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the data class's defaults constructor exactly, ending with
    // Int and the marker type, or the lookup throws NoSuchMethodException.
    val localConstructor = constructorRef
        ?: FieldsRemote::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, CallToActionRemote::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it }
    return localConstructor.newInstance(headline, description, videoId, callToAction1Link, mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value: FieldsRemote?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value.headline)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("videoId")
    stringAdapter.toJson(writer, value.videoId)
    writer.name("callToAction1Link")
    callToActionAdapter.toJson(writer, value.callToAction1Link)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FieldsRemote").append(')') }
}
