/*
 * Converts GADResponseItem to and from JSON, reading four optional keys and skipping any others.
 * Parsing records which keys appeared in a bit mask and builds the object through Kotlin's
 * synthetic default-arguments constructor, which is found by reflection once and cached for later
 * calls. Writing emits all four names in a fixed order.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class GADResponseItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GADResponseItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("publicId", "name", "tags",
      "assetUrl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "publicId")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GADResponseItem").append(')') } 

  /**
   * Cached across calls; concurrent first calls may each look the constructor up, and the last
   * write stays.
   */
  @Volatile
  private var constructorRef: Constructor<GADResponseItem>? = null

  public override fun fromJson(reader: JsonReader): GADResponseItem {
    var publicId: String? = null
    var name: String? = null
    var tags: List<String>? = null
    var assetUrl: String? = null
    // Starts with every bit set; each key seen clears its bit (publicId bit 0, name 1, tags 2,
    // assetUrl 3), and a bit still set tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          publicId = stringAdapter.fromJson(reader)
          // A key present with JSON null still clears its bit, so null is passed explicitly rather
          // than as a default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tags = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          assetUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<GADResponseItem> = this.constructorRef ?:
        GADResponseItem::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, String::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: with only publicId and tags present, mask0 is -1 with bits 0 and 2 cleared,
    // 0xFFFFFFFA; the trailing null fills the marker parameter.
    return localConstructor.newInstance(publicId, name, tags, assetUrl, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: GADResponseItem?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publicId")
    stringAdapter.toJson(writer, value.publicId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.name("assetUrl")
    stringAdapter.toJson(writer, value.assetUrl)
    writer.endObject()
  }
}
