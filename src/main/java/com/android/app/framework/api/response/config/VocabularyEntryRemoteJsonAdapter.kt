/*
 * Reads and writes VocabularyEntryRemote as a JSON object with "Tag" and "Text". fromJson stores
 * each matched value, clears that field's bit in a mask and skips unknown names. It then builds
 * the entry through a cached reflective constructor that fills in defaults for the unset bits.
 * toJson rejects a null value and writes both names in order.
 */
package com.android.app.framework.api.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class VocabularyEntryRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<VocabularyEntryRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Tag", "Text")

    /**
     * One String adapter is shared by tag and text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tag")

    /**
     * Filled on the first fromJson call and reused after that. It is volatile so the cached value
     * is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<VocabularyEntryRemote>? = null

    override fun fromJson(reader: JsonReader): VocabularyEntryRemote {
        var tag: String? = null
        var text: String? = null
        // A cleared bit marks a parameter that was read; set bits fall back to the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tag = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    // Clears bit 1. For example, an input holding only "Text" leaves the mask at
                    // 0xfffffffe, so tag takes its default of null while text keeps the value that
                    // was read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are discarded, so new server fields are
                    // ignored rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Needs the constructor that takes two strings, an int mask and the marker. The mask tells
        // it which parameters to replace with the declared defaults.
        val localConstructor = constructorRef ?: VocabularyEntryRemote::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(tag, text, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: VocabularyEntryRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written every time, in the order Tag then Text.
        writer.beginObject()
        writer.name("Tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("Text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    /**
     * Returns the label for VocabularyEntryRemote, built in a builder presized to its exact
     * length.
     */
    override fun toString(): String = "GeneratedJsonAdapter(VocabularyEntryRemote)".length.let { len ->
        val sb = StringBuilder(len)
        sb.append("GeneratedJsonAdapter").append('(').append("VocabularyEntryRemote").append(')')
        sb.toString()
    }
}
