/*
 * Converts HeadshotImgRemote to and from a JSON object of six string keys, all parsed by one
 * shared String adapter. Reading matches keys by their index in options, skips unknown ones and
 * calls the constructor directly, since no field has a default; writing emits the six names in a
 * fixed order.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

internal class HeadshotImgRemoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeadshotImgRemote>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "selfUrl", "title",
      "templateUrl", "thumbnailUrl", "format")

  /**
   * One nullable adapter serves all six fields because each is a plain optional string.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HeadshotImgRemote").append(')') } 

  public override fun fromJson(reader: JsonReader): HeadshotImgRemote {
    var slug: String? = null
    var selfUrl: String? = null
    var title: String? = null
    var templateUrl: String? = null
    var thumbnailUrl: String? = null
    var format: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's position in options, or -1 for an unknown name; a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          slug = stringAdapter.fromJson(reader)
        }
        1 -> {
          selfUrl = stringAdapter.fromJson(reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
        }
        3 -> {
          templateUrl = stringAdapter.fromJson(reader)
        }
        4 -> {
          thumbnailUrl = stringAdapter.fromJson(reader)
        }
        5 -> {
          format = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No required-field check: an absent key and an explicit JSON null both leave the field null.
    return HeadshotImgRemote(
        slug = slug,
        selfUrl = selfUrl,
        title = title,
        templateUrl = templateUrl,
        thumbnailUrl = thumbnailUrl,
        format = format
    )
  }

  /**
   * Null fields are still named; whether they appear in the output depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: HeadshotImgRemote?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.name("selfUrl")
    stringAdapter.toJson(writer, value.selfUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("templateUrl")
    stringAdapter.toJson(writer, value.templateUrl)
    writer.name("thumbnailUrl")
    stringAdapter.toJson(writer, value.thumbnailUrl)
    writer.name("format")
    stringAdapter.toJson(writer, value.format)
    writer.endObject()
  }
}
