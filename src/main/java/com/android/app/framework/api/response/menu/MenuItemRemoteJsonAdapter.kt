/*
 * Converts MenuItemRemote to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object key by key and hands each known key to a shared per-type delegate adapter,
 * clearing that key's bit in a mask. It then builds the instance through the Kotlin
 * default-argument constructor, which it looks up by reflection once and caches. toJson writes the
 * twelve properties in a fixed order through the same delegates, and nested lists go through
 * adapters Moshi resolves for MenuItemRemote and MenuPropertyRemote.
 */
package com.android.app.framework.api.response.menu

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class MenuItemRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItemRemote>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so adding or moving a
     * key means renumbering the matching branches and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tag", "text", "toolTip",
            "link", "icon", "target", "enabled", "menuItems", "isActive", "customProperties", "data")

    /**
     * One delegate serves id, text, toolTip, link, icon and data, so it is not tied to the id
     * field alone.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * tag and target decode into Moshi's plain value types, such as maps, lists, strings, doubles
     * and booleans.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "tag")

    /**
     * javaObjectType requests the boxed Boolean so that a JSON null can map to a null property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "enabled")

    private val menuItemsAdapter: JsonAdapter<List<MenuItemRemote>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MenuItemRemote::class.java),
            emptySet(), "menuItems")

    private val customPropertiesAdapter: JsonAdapter<List<MenuPropertyRemote>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MenuPropertyRemote::class.java), emptySet(), "customProperties")

    /**
     * Caches the reflective constructor lookup; Volatile makes a cached value visible across
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MenuItemRemote>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("MenuItemRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): MenuItemRemote {
        // A cleared bit marks a property read from JSON; set bits take the constructor default
        var mask = -1
        // Locals start null, matching the property defaults, and a repeated key simply overwrites
        // the earlier value.
        var id_: String? = null
        var tag_: Any? = null
        var text_: String? = null
        var toolTip_: String? = null
        var link_: String? = null
        var icon_: String? = null
        var target_: Any? = null
        var enabled_: Boolean? = null
        var menuItems_: List<MenuItemRemote>? = null
        var isActive_: Boolean? = null
        var customProperties_: List<MenuPropertyRemote>? = null
        var data_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed.
            when (reader.selectName(options)) {
                0 -> {
                    id_ = stringAdapter.fromJson(reader)
                    // For example, an object with only id and text clears bits 0 and 2, leaving
                    // the other ten bits set so those properties take their defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    tag_ = anyAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    text_ = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    toolTip_ = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    link_ = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    icon_ = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    target_ = anyAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    enabled_ = booleanAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    menuItems_ = menuItemsAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    isActive_ = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    customProperties_ = customPropertiesAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    data_ = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are discarded, so extra fields do not fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The trailing Int and marker parameters belong to the synthetic default-argument
        // constructor Kotlin generates for MenuItemRemote; the mask decides which arguments it
        // replaces with defaults.
        val localConstructor: Constructor<MenuItemRemote> = this.constructorRef
                ?: MenuItemRemote::class.java.getDeclaredConstructor(String::class.java,
                    Any::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Any::class.java, Boolean::class.javaObjectType,
                    List::class.java, Boolean::class.javaObjectType, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // The marker slot is passed as null; an empty object reaches here with mask still -1,
        // yielding an instance with every property null.
        return localConstructor.newInstance(id_, tag_, text_, toolTip_, link_, icon_, target_,
                enabled_, menuItems_, isActive_, customProperties_, data_, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MenuItemRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in declaration order; null ones go through the delegates as
        // JSON null, which JsonWriter drops along with their names unless serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("tag")
        anyAdapter.toJson(writer, value.tag)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("toolTip")
        stringAdapter.toJson(writer, value.toolTip)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("target")
        anyAdapter.toJson(writer, value.target)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("menuItems")
        menuItemsAdapter.toJson(writer, value.menuItems)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("customProperties")
        customPropertiesAdapter.toJson(writer, value.customProperties)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
