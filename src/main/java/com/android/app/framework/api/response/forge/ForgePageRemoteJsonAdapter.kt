/*
 * Converts a JSON object to ForgePageRemote and back with Moshi. Reading accepts keys in any
 * order. It hands the nested pagination object and the items array to adapters taken from the
 * Moshi instance and marks each key it finds in a bitmask. It then builds the result through the
 * Kotlin default-arguments constructor, which is found by reflection once and then cached. Writing
 * emits both keys in a fixed order.
 */
package com.android.app.framework.api.response.forge

import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ForgePageRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ForgePageRemote>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "items")

    private val paginationAdapter: JsonAdapter<PaginationRemote?> = moshi.adapter<PaginationRemote?>(
        PaginationRemote::class.java, emptySet(), "pagination")

    /**
     * MutableList maps to java.util.List, so this resolves Moshi's list adapter with
     * ForgeItemRemote elements.
     */
    private val itemsAdapter: JsonAdapter<List<ForgeItemRemote>?> = moshi.adapter<List<ForgeItemRemote>?>(
        Types.newParameterizedType(MutableList::class.java,
                ForgeItemRemote::class.java), emptySet(), "items")

    /**
     * Volatile, so a constructor stored by one thread is seen by the others. Two first calls may
     * both look it up, and each gets an equal constructor.
     */
    @Volatile
    private var constructorCache: Constructor<ForgePageRemote>? = null

    override fun fromJson(reader: JsonReader): ForgePageRemote {
        reader.beginObject()
        // All bits set means every parameter takes its default, and each key found clears its bit.
        // With only "items" present the mask ends as 0xfffffffd, so pagination gets its null
        // default.
        var mask0: Int = 0xffffffff.toInt()
        var pagination: PaginationRemote? = null
        var items: List<ForgeItemRemote>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pagination = paginationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    items = itemsAdapter.fromJson(reader)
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
        val localConstructor = constructorCache ?: ForgePageRemote::class.java.getDeclaredConstructor(
                PaginationRemote::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also {
                constructorCache = it
            }
        return localConstructor.newInstance(
            pagination,
            items,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ForgePageRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ForgePageRemote").append(')')
    }
}
