/*
 * Converts a JSON object to ImageRemote and back with Moshi. The six string fields share one
 * nullable String adapter, and the nested overriddenFormats object uses the adapter Moshi supplies
 * for OverriddenFormatsRemote. Reading matches keys by index and records each one found in a
 * bitmask. It passes the values and the mask to the Kotlin default-arguments constructor, which is
 * looked up by reflection and cached. Writing emits all seven keys in declaration order.
 */
package com.android.app.framework.api.response.forge

import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ImageRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageRemote>() {
    /**
     * Indices 0 to 6 follow this order and pick the when branch below. Reordering these names
     * without changing the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "templateUrl",
            "thumbnailUrl", "format", "overriddenFormats", "slug", "selfUrl")

    /**
     * The same adapter serves every string key, not only title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "title")

    private val overriddenFormatsAdapter: JsonAdapter<OverriddenFormatsRemote?> =
        moshi.adapter<OverriddenFormatsRemote?>(OverriddenFormatsRemote::class.java, emptySet(),
        "overriddenFormats")

    @Volatile
    private var constructorCache: Constructor<ImageRemote>? = null

    override fun fromJson(reader: JsonReader): ImageRemote {
        reader.beginObject()
        // Bit n stands for the key at index n. If the JSON holds only title and slug, bits 0 and 5
        // clear and the mask ends as 0xffffffde, so the other five fields keep their null
        // defaults. An explicit JSON null also clears its bit but still yields null.
        var mask0: Int = 0xffffffff.toInt()
        var title: String? = null
        var templateUrl: String? = null
        var thumbnailUrl: String? = null
        var format: String? = null
        var overriddenFormats: OverriddenFormatsRemote? = null
        var slug: String? = null
        var selfUrl: String? = null
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    templateUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    thumbnailUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    format = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    overriddenFormats = overriddenFormatsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    slug = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    selfUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor Kotlin generates for default arguments:
        // the seven fields, then the Int mask, then the marker, which is passed as null.
        val localConstructor = constructorCache ?: ImageRemote::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                OverriddenFormatsRemote::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also {
                constructorCache = it
            }
        return localConstructor.newInstance(
            title,
            templateUrl,
            thumbnailUrl,
            format,
            overriddenFormats,
            slug,
            selfUrl,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageRemote?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are written through writer.nullValue(), so whether their keys appear depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("templateUrl")
        stringAdapter.toJson(writer, value.templateUrl)
        writer.name("thumbnailUrl")
        stringAdapter.toJson(writer, value.thumbnailUrl)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.name("overriddenFormats")
        overriddenFormatsAdapter.toJson(writer, value.overriddenFormats)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("selfUrl")
        stringAdapter.toJson(writer, value.selfUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ImageRemote").append(')')
    }
}
