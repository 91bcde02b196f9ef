/*
 * Converts EnvironmentRemote to and from a JSON object with the keys "Environment" and
 * "Endpoints". The string goes through Moshi's String adapter and the array through a
 * List<EndpointRemote> adapter. On reading, a bitmask records which keys appeared, and the object
 * is built through a cached reflective constructor so that missing keys take the class's own
 * defaults. On writing, both keys are emitted in a fixed order.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class EnvironmentRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<EnvironmentRemote>() {
    /**
     * The index order here is what selectName returns: 0 is Environment and 1 is Endpoints. Each
     * index clears its own mask bit below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Environment", "Endpoints")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "environment")

    private val endpointsAdapter: JsonAdapter<List<EndpointRemote>> = moshi.adapter(Types.newParameterizedType(List::class.java, EndpointRemote::class.java), emptySet(), "endpoints")

    /**
     * Looked up by reflection on the first read and reused afterwards. It is volatile so a
     * constructor stored by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<EnvironmentRemote>? = null

    override fun fromJson(reader: JsonReader): EnvironmentRemote {
        var endpoints: List<EndpointRemote>? = null
        var environment: String? = null
        // A cleared bit marks a parameter that was read; set bits fall back to the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    environment = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    endpoints = endpointsAdapter.fromJson(reader)
                    // Clears bit 1, so with both keys present the mask is -1 & ~1 & ~2 =
                    // 0xfffffffc and no default is used. A repeated key overwrites the earlier
                    // value and its bit simply stays cleared.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown names are consumed together with their whole value, even a nested
                    // one, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Takes the constructor that accepts both fields, the int mask and the marker. It applies
        // EnvironmentRemote's declared default for each parameter whose bit is still set, so an
        // empty object leaves the mask at -1 and uses all defaults.
        val localConstructor = constructorRef ?: EnvironmentRemote::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(environment, endpoints, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: EnvironmentRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Environment")
        stringAdapter.toJson(writer, value.environment)
        writer.name("Endpoints")
        endpointsAdapter.toJson(writer, value.endpoints)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EnvironmentRemote)".length.let { len ->
        val sb = StringBuilder(len)
        sb.append("GeneratedJsonAdapter").append('(').append("EnvironmentRemote").append(')')
        sb.toString()
    }
}
