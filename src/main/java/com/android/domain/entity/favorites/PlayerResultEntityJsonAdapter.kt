/*
 * Reads and writes PlayerResultEntity as an object whose single "result" key holds a player array.
 * Each element goes through whatever adapter Moshi resolves for PlayerEntity, so their rules apply
 * per item. Any other keys are skipped, and a missing or null "result" throws.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PlayerResultEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayerResultEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * The parameterized List<PlayerEntity> type lets Moshi build a list adapter that delegates
     * each array element to the PlayerEntity adapter.
     */
    private val resultAdapter: JsonAdapter<List<PlayerEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PlayerEntity::class.java),
            emptySet(), "result")

    public override fun fromJson(reader: JsonReader): PlayerResultEntity {
        var result: List<PlayerEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws; an empty array is accepted and gives an empty list.
                0 -> result = this.resultAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
            }
        }
        reader.endObject()
        // Reaching this with result still null means the key never appeared, which throws
        // missingProperty.
        return PlayerResultEntity(
            result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PlayerResultEntity?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // Writes the list through the same element adapter, so transient player fields are
        // omitted.
        this.resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PlayerResultEntity").append(')')
    }
}
