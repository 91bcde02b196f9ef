/*
 * Converts CallToActionRemote to and from a JSON object with four keys. fromJson reads known keys
 * through a shared string adapter or a Boolean adapter, tracks which keys were seen in a bit mask,
 * and builds the object through the Kotlin defaults constructor so absent keys take their declared
 * defaults. toJson writes all four keys in a fixed order.
 */
package com.android.app.framework.api.response.forge

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallToActionRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<CallToActionRemote>() {
  /**
   * Key order here fixes the indexes selectName returns: 0 displayText, 1 accessibleText, 2 url, 3
   * openInNewTab; matching is exact, case included.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayText",
      "accessibleText", "url", "openInNewTab")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayText")

  /**
   * javaObjectType gives the boxed java.lang.Boolean, so the adapter can yield null to match the
   * Boolean? property.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "openInNewTab")

  @Volatile
  private var constructorRef: Constructor<CallToActionRemote>? = null

  override fun fromJson(reader: JsonReader): CallToActionRemote {
    var displayText: String? = null
    var accessibleText: String? = null
    var url: String? = null
    var openInNewTab: Boolean? = null
    // All bits start set and each key read clears its bit; set bits make the defaults constructor
    // use declared defaults. Example: only url read leaves 0xfffffffb, so the other three take
    // defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          displayText = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          accessibleText = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          openInNewTab = booleanAdapter.fromJson(reader)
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
    // Looked up by reflection on first use and cached in the volatile field for later calls; the
    // trailing null passed below fills the marker parameter.
    val localConstructor = constructorRef
        ?: CallToActionRemote::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(displayText, accessibleText, url, openInNewTab, mask,
        null)
  }

  override fun toJson(writer: JsonWriter, value: CallToActionRemote?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayText")
    stringAdapter.toJson(writer, value.displayText)
    writer.name("accessibleText")
    stringAdapter.toJson(writer, value.accessibleText)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("openInNewTab")
    booleanAdapter.toJson(writer, value.openInNewTab)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CallToActionRemote").append(')') }
}
