/*
 * Reads and writes a MenuRemote as a JSON object with the single key "menuItems", passing the list
 * itself to a Moshi adapter for MenuItemRemote lists. While reading, fromJson records in a bitmask
 * whether the key appeared. It then builds the object through a reflective constructor that takes
 * the list, the mask and a marker. That constructor is looked up on first use and cached for later
 * calls.
 */
package com.renrovo.android.forge.framework.api.response.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("menuItems")

    private val listOfMenuItemRemoteAdapter: JsonAdapter<List<MenuItemRemote>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            MenuItemRemote::class.java
        ),
        emptySet(), "menuItems"
    )

    @Volatile
    private var constructorRef: Constructor<MenuRemote>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MenuRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): MenuRemote {
        var menuItems: List<MenuItemRemote>? = null
        // All bits start set, and a set bit tells the Kotlin default-argument constructor to use
        // that parameter's default, so for JSON {} the mask stays -1 and menuItems gets its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    menuItems = listOfMenuItemRemoteAdapter.fromJson(reader)
                    // Clearing bit 0 makes the constructor use the value just read instead of the
                    // default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values so the reader stays on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The cache is @Volatile, so other threads see a stored constructor; threads that race may
        // each look it up, and the last write wins.
        val localConstructor: Constructor<MenuRemote> = this.constructorRef
            ?: MenuRemote::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            menuItems,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MenuRemote?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("menuItems")
        listOfMenuItemRemoteAdapter.toJson(writer, value.menuItems)
        writer.endObject()
    }
}
