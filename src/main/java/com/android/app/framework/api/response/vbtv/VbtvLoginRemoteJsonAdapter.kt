/*
 * Converts VbtvLoginRemote to and from JSON with Moshi, reading the "authorisationToken" and
 * "refreshToken" keys through one shared String adapter. Parsing clears one mask bit for each key
 * it meets and passes the mask to a synthetic constructor found by reflection and cached, so keys
 * left absent take the class's defaults. Writing always emits both names.
 */
package com.android.app.framework.api.response.vbtv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class VbtvLoginRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<VbtvLoginRemote>() {

    private val options: JsonReader.Options = JsonReader.Options.of("authorisationToken", "refreshToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "authorisationToken")
    @Volatile
    private var constructorRef: Constructor<VbtvLoginRemote>? = null

    override fun fromJson(reader: JsonReader): VbtvLoginRemote {
        reader.beginObject()
        var authorisationToken: String? = null
        var refreshToken: String? = null
        // Each cleared bit marks a property that was read; set bits fall back to their defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorisationToken = stringAdapter.fromJson(reader)
                    // -2 clears bit 0 for authorisationToken. The value is stored and the bit
                    // cleared even if the adapter returned null.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    // -3 clears bit 1 for refreshToken. With both keys the mask goes -1, -2, -4.
                    // With only refreshToken it ends at -3, leaving bit 0 set so
                    // authorisationToken uses its default.
                    mask0 = mask0 and 4294967293L.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first call finds the constructor that takes both strings, the mask and the marker,
        // and caches it; later calls reuse it.
        val constructor = constructorRef ?: VbtvLoginRemote::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        val instance = constructor.newInstance(authorisationToken, refreshToken, mask0, null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value: VbtvLoginRemote?) {
        Objects.requireNonNull<VbtvLoginRemote>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()

        writer.name("authorisationToken")
        stringAdapter.toJson(writer, value!!.authorisationToken)

        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)

        writer.endObject()

    }

    override fun toString(): String {
        return StringBuilder(37)
                .append("GeneratedJsonAdapter(").append("VbtvLoginRemote").append(')')
                .toString()
    }
}
