/*
 * Reads and writes GoogleAnalyticsRemote as a JSON object with a single key. fromJson walks every
 * name, keeps the "TrackingId" value and skips all others. It then calls a reflectively found
 * constructor with a mask, so a missing key yields the null default. toJson throws on a null value
 * and otherwise writes the single key.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class GoogleAnalyticsRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleAnalyticsRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("TrackingId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "trackingId")

    /**
     * Cached after the first lookup. If two threads read concurrently for the first time, each may
     * look the constructor up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<GoogleAnalyticsRemote>? = null

    override fun fromJson(reader: JsonReader): GoogleAnalyticsRemote {
        var trackingId: String? = null
        // A cleared bit marks a parameter that was read; set bits fall back to the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trackingId = stringAdapter.fromJson(reader)
                    // With the key present, the mask becomes 0xfffffffe and the constructor uses
                    // the value that was read. If the key is absent, the mask stays -1 and
                    // trackingId falls back to its default of null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Keys other than "TrackingId" are consumed with their entire value, so extra
                    // fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup matches the one-parameter class plus the int mask and the
        // DefaultConstructorMarker; passing null for the marker at the call is enough.
        val localConstructor = constructorRef ?: GoogleAnalyticsRemote::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(trackingId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GoogleAnalyticsRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TrackingId")
        stringAdapter.toJson(writer, value.trackingId)
        writer.endObject()
    }

    /**
     * Returns the label for GoogleAnalyticsRemote, built in a StringBuilder presized to exactly
     * the label's length.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GoogleAnalyticsRemote)".length.let { len ->
        val sb = StringBuilder(len)
        sb.append("GeneratedJsonAdapter").append('(').append("GoogleAnalyticsRemote").append(')')
        sb.toString()
    }
}
