/*
 * Reads and writes EndpointRemote JSON objects with keys Type, Url and Verb, all handled by a
 * single String delegate. Like the ConfigRemote adapter, options index n selects the field and
 * clears mask bit n, and unknown keys are skipped. The mask goes to the cached default-arguments
 * constructor, so absent keys take EndpointRemote's declared defaults, which are null for all
 * three.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * EndpointRemote 反序列化 Adapter。
 *
 * @property options 欄位 name 快速比對的鍵集合
 * @property stringAdapter String 的 Adapter（nullable，用於 type、url、verb）
 */
class EndpointRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<EndpointRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Type", "Url", "Verb"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var cachedConstructor: Constructor<EndpointRemote>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): EndpointRemote {
        var type: String? = null
        var url: String? = null
        var verb: String? = null
        // Example: {"Url":"x"} clears only bit 1, giving 0xFFFFFFFD, so url comes from the JSON
        // while type and verb take their defaults.
        var mask0 = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    verb = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // selectName does not consume unknown names, so both the name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Looked up on the first call and reused; @Volatile publishes the stored constructor to
        // other threads.
        val localConstructor = cachedConstructor ?: run {
            val clazz = EndpointRemote::class.java
            // Three String properties, then the int mask and the marker, matching the constructor
            // Kotlin generates for EndpointRemote's default arguments.
            clazz.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        }
        // The final null fills the marker parameter.
        return localConstructor.newInstance(type, url, verb, mask0, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun toJson(writer: JsonWriter, value: EndpointRemote?) {
        // Null input throws; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written each time, using the same names as options so output
        // round-trips through fromJson.
        writer.beginObject()
        writer.name("Type")
        stringAdapter.toJson(writer, value.type)
        writer.name("Url")
        stringAdapter.toJson(writer, value.url)
        writer.name("Verb")
        stringAdapter.toJson(writer, value.verb)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder("GeneratedJsonAdapter(").apply {
            append("EndpointRemote")
        }.append(')').toString()
}
