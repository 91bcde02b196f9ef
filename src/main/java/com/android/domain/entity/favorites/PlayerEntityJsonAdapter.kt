/*
 * Reads and writes PlayerEntity as a JSON object with "id" and "text" keys. fromJson collects the
 * two strings through one shared String adapter, then builds the entity through Kotlin's
 * default-argument constructor, looked up once by reflection and cached. The @Transient fields
 * never reach JSON in either direction, so they are lost on a write-then-read round trip.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlayerEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayerEntity>() {
    /**
     * Index order here must match the branches of the when in fromJson: 0 is "id" and 1 is "text".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    @Volatile
    private var constructorRef: Constructor<PlayerEntity>? = null

    public override fun fromJson(reader: JsonReader): PlayerEntity {
        var localId0: String? = null
        var name: String? = null
        // All bits set tells the default-argument constructor to use the declared default for
        // every parameter that has one, so the transient fields get "" and false rather than the
        // nulls passed below.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key throws missingProperty
                // when the constructor is called.
                0 -> localId0 = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "text", reader)
            }
        }
        reader.endObject()
        // If two threads miss the cache at once, both do the lookup and the last write wins, which
        // yields the same constructor either way.
        val localConstructor: Constructor<PlayerEntity> = this.constructorRef ?:
            PlayerEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
            localId0 ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "text", reader),
            null,
            null,
            null,
            false,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PlayerEntity?) {
        if (value_ == null) {
            // Null values are rejected; callers needing nulls must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Only id and name are written; gender, images and selection state are dropped.
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PlayerEntity").append(')')
    }
}
