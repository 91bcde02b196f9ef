/*
 * Reads and writes CountryRemote JSON for Moshi. fromJson walks the object key by key, matches
 * each key to an index in options, keeps each value in a nullable local and skips unknown keys.
 * Once the object is closed it builds CountryRemote and throws if any of the three keys was
 * absent. An explicit JSON null for a known key throws at once, while a missing key throws only at
 * the end. If a key repeats, its last value wins. toJson writes the three fields in a fixed order
 * and rejects a null value.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<CountryRemote>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "country-code",
      "alpha-3")

  /**
   * One String adapter serves all three fields; "name" is only the property name Moshi uses in
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): CountryRemote {
    var name: String? = null
    var countryCode: String? = null
    var alpha3: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> countryCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("countryCode", "country-code", reader)
        2 -> alpha3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha3",
            "alpha-3", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched key, so both the name and its value must be
          // skipped to keep the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CountryRemote(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country-code",
            reader),
        alpha3 = alpha3 ?: throw Util.missingProperty("alpha3", "alpha-3", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CountryRemote?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("country-code")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("alpha-3")
    stringAdapter.toJson(writer, value.alpha3)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the exact length of "GeneratedJsonAdapter(" (21) plus "CountryRemote"
   * (13) plus ")" (1).
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CountryRemote").append(')')
  }
}
