/*
 * Converts a JSON object to PaginationRemote and back with Moshi. Reading matches nextUrl and
 * maxItems, marks each one found in a bitmask, and builds the result through the cached Kotlin
 * default-arguments constructor. Writing emits both keys in a fixed order.
 */
package com.android.app.framework.api.response.forge

import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PaginationRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaginationRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nextUrl", "maxItems")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "nextUrl")

    /**
     * javaObjectType asks for the boxed Integer adapter, so maxItems may be null. A value that
     * can't be read as an Int makes reading throw.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "maxItems")

    @Volatile
    private var constructorCache: Constructor<PaginationRemote>? = null

    override fun fromJson(reader: JsonReader): PaginationRemote {
        reader.beginObject()
        // With {"nextUrl": "x"} only bit 0 clears, giving 0xfffffffe, so maxItems stays at its
        // null default.
        var mask0: Int = 0xffffffff.toInt()
        var nextUrl: String? = null
        var maxItems: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    maxItems = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Int::class.javaObjectType matches the nullable maxItems parameter, while
        // javaPrimitiveType is the int mask that the default-arguments constructor appends.
        val localConstructor = constructorCache ?: PaginationRemote::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also {
                constructorCache = it
            }
        return localConstructor.newInstance(
            nextUrl,
            maxItems,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaginationRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextUrl")
        stringAdapter.toJson(writer, value.nextUrl)
        writer.name("maxItems")
        // A null maxItems goes through writer.nullValue() instead of being written as a number.
        integerAdapter.toJson(writer, value.maxItems)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PaginationRemote").append(')')
    }
}
