/*
 * Converts JSON objects with the keys "id" and "text" to and from TeamRemote instances through
 * Moshi. fromJson reads both keys as non-null strings and skips any other key. It then builds the
 * object reflectively through the Kotlin defaults constructor, leaving the remaining TeamRemote
 * parameters at their defaults. toJson writes the same two keys back, and one string adapter
 * serves both directions. The constructor lookup is cached after first use.
 */
package com.android.app.framework.api.response

import app.cms.ImageEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<TeamRemote>() {
    /**
     * The order of names fixes the indexes returned by selectName: 0 for "id" and 1 for "text".
     * These indexes must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    @Volatile
    private var constructorRef: Constructor<TeamRemote>? = null
    public override fun fromJson(reader: JsonReader): TeamRemote {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails with unexpectedNull. An absent key is caught later by
                // missingProperty, so {"text":"A"} fails at construction for "id".
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // The JSON key "text" fills the Kotlin property name, and error messages report
                // both names.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "text", reader)
                -1 -> {
                    // Any other key, such as "logo", is skipped together with its whole value,
                    // including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills every property not present in the JSON
        var localConstructor = constructorRef
        // If two threads race on first use, each looks up the constructor and stores an equal one
        // into the volatile field.
        if (localConstructor == null) {
            localConstructor = TeamRemote::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, ImageEntity::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        return localConstructor!!.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "text", reader),
                null,
                null,
                null,
                false,
                null,
                -1,
                null
                        )
    }
    /**
     * Only id and name are written, so the other TeamRemote properties come back as defaults when
     * the output is read again.
     */
    override fun toJson(writer: JsonWriter, value: TeamRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TeamRemote").append(')')
    }
}
