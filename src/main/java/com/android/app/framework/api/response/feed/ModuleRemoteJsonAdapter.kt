/*
 * Converts ModuleRemote to and from JSON. fromJson walks the object's keys once and hands each
 * known key, by its index in the options table, to one of five delegate adapters. It tracks in a
 * mask which of the eight fields were seen, then calls the default-applying constructor, which is
 * looked up by reflection once and cached. Nested modules recurse through the list adapter, which
 * decodes each element as a ModuleRemote. toJson writes all eight keys in the same fixed order as
 * the table.
 */
package com.android.app.framework.api.response.feed

import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModuleRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModuleRemote>() {
    /**
     * Positions 0 to 7 here are also the case labels in fromJson and the bit numbers in the mask,
     * so adding or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instanceId", "moduleType", "key", "slot", "modules", "properties", "importance", "label")

    /**
     * Shared by the three string fields instanceId, slot and label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "instanceId")

    /**
     * javaObjectType requests a boxed Integer adapter, so a JSON null maps to a null Int;
     * moduleType and importance share this adapter.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "moduleType")

    private val keyAdapter: JsonAdapter<ModuleKeyRemote?> = moshi.adapter(ModuleKeyRemote::class.java, emptySet(), "key")

    /**
     * The element type is ModuleRemote itself, so each child module is read and written by an
     * adapter for this same class, to whatever nesting depth the input has.
     */
    private val modulesAdapter: JsonAdapter<List<ModuleRemote>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ModuleRemote::class.java), emptySet(), "modules")

    private val propertiesAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "properties")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; a race only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ModuleRemote>? = null

    override fun fromJson(reader: JsonReader): ModuleRemote {
        var instanceId: String? = null
        var moduleType: Int? = null
        var key: ModuleKeyRemote? = null
        var slot: String? = null
        var modules: List<ModuleRemote>? = null
        var properties: Map<String, String>? = null
        var importance: Int? = null
        var label: String? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, and the mask is
            // unchanged because its bit is already cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it must be skipped
                    // before its value; unknown keys are dropped silently.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    instanceId = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    moduleType = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    key = keyAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    slot = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    modules = modulesAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    properties = propertiesAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    importance = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    label = stringAdapter.fromJson(reader)
                    // Bit 7 is the last of the eight parameters. Example: JSON holding only slot
                    // and label gives mask = -1 and ~0x08 and ~0x80 = 0xffffff77; the six bits
                    // still set make those fields default to null.
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        // Parameter types must match the declared property types exactly: the Int? properties
        // appear as boxed Integer, while the mask is a primitive int followed by the marker type.
        if (localConstructor == null) {
            // Synthetic constructor that applies defaults according to the mask
            localConstructor = ModuleRemote::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                ModuleKeyRemote::class.java,
                String::class.java,
                List::class.java,
                Map::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // Arguments follow declaration order, then the mask, then null for the marker. Every
        // default is null, so a missing key and an explicit JSON null give the same field value.
        return localConstructor!!.newInstance(instanceId, moduleType, key, slot, modules, properties, importance, label, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ModuleRemote?) {
        // A null top-level value throws instead of being written as JSON null.
        val instance = Objects.requireNonNull<ModuleRemote>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every key is named even when its value is null; whether those pairs appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("instanceId")
        stringAdapter.toJson(writer, instance.instanceId)
        writer.name("moduleType")
        integerAdapter.toJson(writer, instance.moduleType)
        writer.name("key")
        keyAdapter.toJson(writer, instance.key)
        writer.name("slot")
        stringAdapter.toJson(writer, instance.slot)
        writer.name("modules")
        modulesAdapter.toJson(writer, instance.modules)
        writer.name("properties")
        propertiesAdapter.toJson(writer, instance.properties)
        writer.name("importance")
        integerAdapter.toJson(writer, instance.importance)
        writer.name("label")
        stringAdapter.toJson(writer, instance.label)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ModuleRemote)"
    }
}
