/*
 * Converts CountryEntity to and from a JSON object with the keys name, country-code and alpha-3,
 * all read and written through one shared Moshi string adapter. fromJson collects each field into
 * a nullable local while walking the keys, then builds the entity once the object closes; toJson
 * writes the three keys in a fixed order.
 */
package com.android.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryEntity>() {
  /**
   * selectName returns the index of a matched key in this list, 0 to 2, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "country-code", "alpha-3")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Capacity 35 equals the length of the appended text: 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CountryEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): CountryEntity {
    var name: String? = null
    var countryCode: String? = null
    var alpha3: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once; a repeated key simply overwrites the earlier
        // value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode",
            "country-code", reader)
        2 -> alpha3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha3", "alpha-3", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the object are caught only here, after endObject, as a missing-property
    // error.
    return CountryEntity(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "country-code", reader),
        alpha3 = alpha3 ?: throw Util.missingProperty("alpha3", "alpha-3", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CountryEntity?) {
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
}
