/*
 * Converts ModuleKeyRemote to and from JSON objects with the keys id and namespace. fromJson
 * matches each key name against a fixed options table and reads both values through one shared
 * nullable-string adapter. It records in a bitmask which keys appeared, then builds the object
 * through a constructor found by reflection and cached after first use. toJson writes both keys in
 * a fixed order. The cached constructor is the only mutable state, so one instance can serve
 * several threads.
 */
package com.android.app.framework.api.response.feed

import java.lang.reflect.Constructor
import java.util.Objects
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModuleKeyRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModuleKeyRemote>() {
    /**
     * The position of a name in this table is what selectName returns, so the order must match the
     * case labels in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "namespace")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; if two threads
     * race, both just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ModuleKeyRemote>? = null

    override fun fromJson(reader: JsonReader): ModuleKeyRemote {
        var id: String? = null
        var namespace: String? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Clears bit 0, which belongs to id. Example: JSON with only namespace leaves
                    // mask at 0xfffffffd, so id takes its default of null.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    namespace = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Synthetic constructor that applies defaults according to the mask
            localConstructor = ModuleKeyRemote::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // The trailing null fills the marker parameter. Every default is null, so an absent key
        // and an explicit JSON null produce the same object.
        return localConstructor!!.newInstance(id, namespace, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ModuleKeyRemote?) {
        // A null top-level value throws NullPointerException instead of being written as JSON
        // null.
        val instance = Objects.requireNonNull<ModuleKeyRemote>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, instance.id)
        writer.name("namespace")
        stringAdapter.toJson(writer, instance.namespace)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ModuleKeyRemote)"
    }
}
