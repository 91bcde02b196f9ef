/*
 * Maps a JSON object holding a "result" array to TeamResultRemote and back. Each array element is
 * handed to whatever TeamRemote adapter the Moshi instance supplies for List<TeamRemote>.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamResultRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<TeamResultRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    /**
     * The list adapter is built from a parameterized type because the element type of List is
     * erased at runtime.
     */
    private val listAdapter: JsonAdapter<List<TeamRemote>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TeamRemote::class.java),
        emptySet(),
        "result")
    public override fun fromJson(reader: JsonReader): TeamResultRemote {
        var result: List<TeamRemote>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull, while an empty array is accepted and
                // yields an empty list.
                0 -> result = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a "result" key fails here with missingProperty instead of producing a
        // partial object.
        return TeamResultRemote(
                result ?: throw Util.missingProperty("result", "result", reader)
        )
    }
    /**
     * A null value throws instead of writing JSON null, unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TeamResultRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listAdapter.toJson(writer, value.result)
        writer.endObject()
    }
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TeamResultRemote").append(')')
    }
}
