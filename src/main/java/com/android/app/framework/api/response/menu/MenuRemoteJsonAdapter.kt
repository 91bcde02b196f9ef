/*
 * Converts MenuRemote to and from JSON with Moshi, handling only the "menuItems" key through a
 * list adapter obtained from the given Moshi. Parsing records whether that key appeared in an int
 * mask. It then builds the object through a synthetic constructor found by reflection and cached,
 * so an absent key falls back to the property's default.
 */
package com.android.app.framework.api.response.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class MenuRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<MenuRemote>(){
    private val options: JsonReader.Options = JsonReader.Options.of("menuItems")
    private val menuItemsAdapter: JsonAdapter<List<MenuItemRemote>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MenuItemRemote::class.java),
            emptySet(), "menuItems")
    @Volatile
    private var constructorRef: Constructor<MenuRemote>? = null

    override fun fromJson(reader: JsonReader): MenuRemote {
        reader.beginObject()
        var menuItems: List<MenuItemRemote>? = null
        // Each cleared bit marks a property that was read; set bits fall back to their defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    menuItems = menuItemsAdapter.fromJson(reader)
                    // 4294967294L.toInt() is -2, so -1 and -2 gives -2, which clears only bit 0,
                    // the menuItems bit. A repeated key is read again and the last value wins.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                -1 -> {
                    // Names not in options are skipped together with their values, so extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<MenuRemote>? = constructorRef
        if (localConstructor == null) {
            // Finds the constructor that takes the list, the mask and the marker. Concurrent first
            // calls may each look it up and store the same result.
            localConstructor = MenuRemote::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        val instance = localConstructor!!.newInstance(menuItems, mask0, null)
        return instance
    }

    override fun toJson(writer: JsonWriter, `value`: MenuRemote?) {
        Objects.requireNonNull<MenuRemote>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("menuItems")
        menuItemsAdapter.toJson(writer, value!!.menuItems)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("MenuRemote").append(')')
            .toString()
    }
}
