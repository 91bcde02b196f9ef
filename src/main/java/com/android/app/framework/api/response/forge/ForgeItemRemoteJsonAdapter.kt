/*
 * Converts ForgeItemRemote to and from JSON with Moshi, one object per call. fromJson reads keys
 * in any order and matches each one against options by index. It passes each value to a per-type
 * adapter built once in the constructor and records in a bitmask which properties were present. It
 * then builds the object through the data class's defaults constructor, which it finds by
 * reflection and caches. toJson writes all 22 keys in a fixed order, and nested items in parts,
 * elements and relations go through whatever adapter Moshi supplies for ForgeItemRemote.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForgeItemRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<ForgeItemRemote>() {
    /**
     * The position of each name is the index selectName returns, so "type" is 0 and "relations" is
     * 21, and that index picks both the when branch and the mask bit to clear; reordering this
     * list without changing both breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "_translationId",
            "_entityId", "selfUrl", "slug", "title", "tags", "createdBy", "lastUpdatedBy", "lastUpdatedDate",
            "contentDate", "featured", "summary", "thumbnail", "image", "fields", "entityCode", "description", "context",
            "parts", "elements", "relations")

    /**
     * All thirteen String properties share this one adapter, even though the lookup is labelled
     * with "type".
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * The list type is built as a parameterized type so Moshi picks its collection adapter with
     * TagRemote elements; MutableList and List are the same java.util.List at runtime.
     */
    private val nullableListOfTagRemoteAdapter: JsonAdapter<List<TagRemote>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, TagRemote::class.java), emptySet(), "tags")

    /**
     * javaObjectType asks for java.lang.Integer rather than primitive int, so a JSON null for
     * "featured" reads as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "featured")

    /**
     * Shared by thumbnail and image.
     */
    private val nullableImageRemoteAdapter: JsonAdapter<ImageRemote?> =
            moshi.adapter(ImageRemote::class.java, emptySet(), "thumbnail")

    /**
     * Values in the map come out as Moshi's generic JSON types, so a JSON number 3 arrives as the
     * Double 3.0 and a nested object arrives as a map.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
                    emptySet(), "fields")

    private val nullableTagRemoteAdapter: JsonAdapter<TagRemote?> =
            moshi.adapter(TagRemote::class.java, emptySet(), "context")

    /**
     * Shared by parts, elements and relations, and each element is read by the ForgeItemRemote
     * adapter that Moshi resolves, so nesting depth in the input becomes recursion depth here.
     */
    private val nullableListOfForgeItemRemoteAdapter: JsonAdapter<List<ForgeItemRemote>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, ForgeItemRemote::class.java),
                    emptySet(), "parts")

    @Volatile
    private var constructorRef: Constructor<ForgeItemRemote>? = null

    override fun fromJson(reader: JsonReader): ForgeItemRemote {
        var type: String? = null
        var translationId: String? = null
        var entityId: String? = null
        var selfUrl: String? = null
        var slug: String? = null
        var title: String? = null
        var tags: List<TagRemote>? = null
        var createdBy: String? = null
        var lastUpdatedBy: String? = null
        var lastUpdatedDate: String? = null
        var contentDate: String? = null
        var featured: Int? = null
        var summary: String? = null
        var thumbnail: ImageRemote? = null
        var image: ImageRemote? = null
        var fields: Map<String, Any>? = null
        var entityCode: String? = null
        var description: String? = null
        var context: TagRemote? = null
        var parts: List<ForgeItemRemote>? = null
        var elements: List<ForgeItemRemote>? = null
        var relations: List<ForgeItemRemote>? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        // Worked example: a payload with only "title" (index 5) and "featured" (index 11) clears
        // bits 0x20 and 0x800, leaving mask0 at 0xFFFFF7DF, so every other property takes its
        // default.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options of the next key, or -1 when the key is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Discards the unknown key and its entire value, including any nested arrays
                    // or objects, so extra server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit and stores null, and a repeated
                    // key overwrites the earlier value, so the last occurrence wins.
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    translationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    entityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    selfUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    tags = nullableListOfTagRemoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    createdBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    lastUpdatedBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    lastUpdatedDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    contentDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    // The Integer adapter accepts null, and a present number is stored in this
                    // property.
                    featured = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }

                12 -> {
                    summary = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    thumbnail = nullableImageRemoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }

                14 -> {
                    image = nullableImageRemoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }

                15 -> {
                    // The whole "fields" object is read as one untyped map and its keys are not
                    // checked.
                    fields = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }

                16 -> {
                    entityCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    context = nullableTagRemoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    // Each nested item is read by a full recursive fromJson call before this loop
                    // continues.
                    parts = nullableListOfForgeItemRemoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }

                20 -> {
                    elements = nullableListOfForgeItemRemoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    relations = nullableListOfForgeItemRemoteAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for the
        // caller.
        reader.endObject()
        // Looks up the synthetic constructor that takes the 22 properties, then an int mask, then
        // a DefaultConstructorMarker. The types must match ForgeItemRemote's parameters in order,
        // so adding, removing or reordering a property there means changing this list, options and
        // the masks together.
        val localConstructor = constructorRef ?: ForgeItemRemote::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, ImageRemote::class.java, ImageRemote::class.java,
                Map::class.java, String::class.java, String::class.java, TagRemote::class.java,
                List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

        // Each bit of mask0 that is still set tells the constructor to use that parameter's
        // default instead of the value passed here; the trailing null fills the marker slot.
        return localConstructor.newInstance(type, translationId, entityId, selfUrl, slug, title,
                tags, createdBy, lastUpdatedBy, lastUpdatedDate, contentDate, featured, summary,
                thumbnail, image, fields, entityCode, description, context, parts, elements,
                relations, mask0, null)
    }

    /**
     * Writes every property, null or not, in the same order as options; the writer's
     * serializeNulls setting decides whether null values are emitted or dropped.
     */
    override fun toJson(writer: JsonWriter, value: ForgeItemRemote?) {
        // This adapter only accepts non-null values, so callers that may pass null must wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("_translationId")
        nullableStringAdapter.toJson(writer, value.translationId)
        writer.name("_entityId")
        nullableStringAdapter.toJson(writer, value.entityId)
        writer.name("selfUrl")
        nullableStringAdapter.toJson(writer, value.selfUrl)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("tags")
        nullableListOfTagRemoteAdapter.toJson(writer, value.tags)
        writer.name("createdBy")
        nullableStringAdapter.toJson(writer, value.createdBy)
        writer.name("lastUpdatedBy")
        nullableStringAdapter.toJson(writer, value.lastUpdatedBy)
        writer.name("lastUpdatedDate")
        nullableStringAdapter.toJson(writer, value.lastUpdatedDate)
        writer.name("contentDate")
        nullableStringAdapter.toJson(writer, value.contentDate)
        writer.name("featured")
        nullableIntAdapter.toJson(writer, value.featured)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.name("thumbnail")
        nullableImageRemoteAdapter.toJson(writer, value.thumbnail)
        writer.name("image")
        nullableImageRemoteAdapter.toJson(writer, value.image)
        writer.name("fields")
        nullableMapOfStringAnyAdapter.toJson(writer, value.fields)
        writer.name("entityCode")
        nullableStringAdapter.toJson(writer, value.entityCode)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("context")
        nullableTagRemoteAdapter.toJson(writer, value.context)
        writer.name("parts")
        nullableListOfForgeItemRemoteAdapter.toJson(writer, value.parts)
        writer.name("elements")
        nullableListOfForgeItemRemoteAdapter.toJson(writer, value.elements)
        writer.name("relations")
        nullableListOfForgeItemRemoteAdapter.toJson(writer, value.relations)
        // Closes the object opened by beginObject, so each call writes exactly one complete JSON
        // object.
        writer.endObject()
    }

    /**
     * This label identifies the adapter when it is printed, for example in Moshi error messages or
     * logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ForgeItemRemote)"
}
