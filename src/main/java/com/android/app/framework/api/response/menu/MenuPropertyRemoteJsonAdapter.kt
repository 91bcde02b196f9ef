/*
 * Converts MenuPropertyRemote to and from JSON in the same way as the menu item adapter, on a
 * smaller scale. fromJson reads the value and name keys through one shared String adapter and
 * skips any other key. It then builds the object through the cached default-argument constructor
 * using a two-bit presence mask. toJson writes both keys and rejects a null instance.
 */
package com.android.app.framework.api.response.menu

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class MenuPropertyRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuPropertyRemote>() {
    /**
     * Index 0 is value and 1 is name, matching the branches and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "value")

    @Volatile
    private var constructorRef: Constructor<MenuPropertyRemote>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("MenuPropertyRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): MenuPropertyRemote {
        // A cleared bit marks a property read from JSON; set bits take the constructor default
        var mask = -1
        var value_: String? = null
        var name_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value_ = stringAdapter.fromJson(reader)
                    // If only name is present, bit 0 stays set and value takes its null default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name_ = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up once and reused; the Int parameter carries the mask and the marker slot
        // receives null.
        val localConstructor: Constructor<MenuPropertyRemote> = this.constructorRef
                ?: MenuPropertyRemote::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        return localConstructor.newInstance(value_, name_, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MenuPropertyRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
