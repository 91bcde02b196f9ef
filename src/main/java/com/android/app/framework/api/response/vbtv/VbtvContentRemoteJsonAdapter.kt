/*
 * Converts VbtvContentRemote to and from JSON with Moshi, reading and writing the "buckets" list
 * through a list adapter obtained from the given Moshi. Unlike the mask-based adapters, it calls
 * the constructor directly. It rejects any object whose buckets are missing or null.
 */
package com.android.app.framework.api.response.vbtv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class VbtvContentRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<VbtvContentRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buckets")
    private val bucketsAdapter: JsonAdapter<List<VbtvBucketRemote>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VbtvBucketRemote::class.java),
            emptySet(), "buckets")

    override fun fromJson(reader: JsonReader): VbtvContentRemote {
        reader.beginObject()
        var buckets: List<VbtvBucketRemote>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for buckets fails here at once. A repeated key
                    // overwrites the earlier list.
                    buckets = bucketsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buckets", "buckets",
                                reader)
                }
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only when the key never appeared, since a present key either set buckets
        // or already threw.
        if (buckets == null) {
            throw Util.missingProperty("buckets", "buckets", reader)
        }
        return VbtvContentRemote(buckets)
    }

    override fun toJson(writer: JsonWriter, value: VbtvContentRemote?) {
        Objects.requireNonNull<VbtvContentRemote>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("buckets")
        bucketsAdapter.toJson(writer, value!!.buckets)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(39)
                .append("GeneratedJsonAdapter(").append("VbtvContentRemote").append(')')
                .toString()
    }
}
