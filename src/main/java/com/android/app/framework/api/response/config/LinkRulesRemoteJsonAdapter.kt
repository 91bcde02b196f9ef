/*
 * Reads and writes LinkRulesRemote as a JSON object with three string keys. fromJson matches each
 * name against the options, stores the value and clears the matching mask bit, and skips unmatched
 * names. It then passes the three values and the mask to a cached reflective constructor, so
 * absent keys get their null defaults. toJson throws on null and writes Endpoint, Method and
 * AuthHeader in that order.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class LinkRulesRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<LinkRulesRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Endpoint", "Method", "AuthHeader")

    /**
     * One String adapter serves all three fields, because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "endpoint")

    @Volatile
    private var constructorRef: Constructor<LinkRulesRemote>? = null

    override fun fromJson(reader: JsonReader): LinkRulesRemote {
        var endpoint: String? = null
        var method: String? = null
        var authHeader: String? = null
        // A cleared bit marks a parameter that was read; set bits fall back to the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching is by exact name, so a key such as "method" in lower case returns -1 and is
            // skipped.
            when (reader.selectName(options)) {
                0 -> {
                    endpoint = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    method = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    authHeader = stringAdapter.fromJson(reader)
                    // Clears bit 2. For example, if only "Method" is sent, the mask ends as
                    // 0xfffffffd, which keeps bits 0 and 2 set, so endpoint and authHeader take
                    // their defaults.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // name, whatever shape the unknown value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the three strings, the int mask and the marker exactly,
        // or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = constructorRef ?: LinkRulesRemote::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(endpoint, method, authHeader, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: LinkRulesRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written on every call, in a fixed order, whatever the values are.
        writer.beginObject()
        writer.name("Endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("Method")
        stringAdapter.toJson(writer, value.method)
        writer.name("AuthHeader")
        stringAdapter.toJson(writer, value.authHeader)
        writer.endObject()
    }

    /**
     * Returns the label for LinkRulesRemote, with the builder sized to its exact length.
     */
    override fun toString(): String = "GeneratedJsonAdapter(LinkRulesRemote)".length.let { len ->
        val sb = StringBuilder(len)
        sb.append("GeneratedJsonAdapter").append('(').append("LinkRulesRemote").append(')')
        sb.toString()
    }
}
