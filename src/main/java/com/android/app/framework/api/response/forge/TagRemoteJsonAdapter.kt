/*
 * Converts a TagRemote to and from JSON, reading or writing one object whose ten keys are listed
 * once in options. Reading walks the object key by key: selectName turns each key into its index
 * in options, the matching child adapter parses the value into a local variable, and the object is
 * built only after endObject. Writing emits the keys in that same fixed order. The seven string
 * properties share one adapter, and the nested types and the map each get their own. All of these
 * adapters are fetched from the Moshi instance once, at construction.
 */
package com.android.app.framework.api.response.forge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.collections.emptySet

class TagRemoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TagRemote>() {
    /**
     * The order matters: selectName returns a key's position in this list, and the numbers in
     * fromJson's when branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_translationId",
            "_entityId", "selfUrl", "title", "slug", "neutralSlug", "externalSourceName",
            "externalSourceReference", "extraData", "fields")

    /**
     * One adapter serves all seven string properties; the name passed is only the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "translationId")

    private val externalSourceReferenceAdapter: JsonAdapter<ExternalSourceReferenceRemote?> =
            moshi.adapter(ExternalSourceReferenceRemote::class.java, emptySet(),
            "externalSourceReference")

    private val extraDataAdapter: JsonAdapter<ExtraDataRemote?> =
            moshi.adapter(ExtraDataRemote::class.java, emptySet(), "extraData")

    /**
     * Builds the runtime type Map<String, String> so Moshi can supply a map adapter with string
     * keys and string values.
     */
    private val fieldsAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, 
            String::class.java, String::class.java), emptySet(), "fields")

    /**
     * A key that is absent leaves its local at null, matching the data class default. A repeated
     * key overwrites the earlier value. For example, {"title":"A","x":1,"title":"B"} selects 3,
     * then -1 (skipped), then 3 again, which yields title "B" and every other property null.
     */
    override fun fromJson(reader: JsonReader): TagRemote {
        reader.beginObject()
        var translationId: String? = null
        var entityId: String? = null
        var selfUrl: String? = null
        var title: String? = null
        var slug: String? = null
        var neutralSlug: String? = null
        var externalSourceName: String? = null
        var externalSourceReference: ExternalSourceReferenceRemote? = null
        var extraData: ExtraDataRemote? = null
        var fields: Map<String, String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> translationId = stringAdapter.fromJson(reader)
                1 -> entityId = stringAdapter.fromJson(reader)
                2 -> selfUrl = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                4 -> slug = stringAdapter.fromJson(reader)
                5 -> neutralSlug = stringAdapter.fromJson(reader)
                6 -> externalSourceName = stringAdapter.fromJson(reader)
                7 -> externalSourceReference = externalSourceReferenceAdapter.fromJson(reader)
                8 -> extraData = extraDataAdapter.fromJson(reader)
                9 -> fields = fieldsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value must be consumed, including nested objects
                    // or arrays, so the next hasNext and selectName start at a key.
                    reader.skipValue()
                }
            }
        }
        // The object's closing brace must be read before returning, leaving the reader positioned
        // after this tag for the enclosing parser.
        reader.endObject()
        return TagRemote(
                translationId = translationId,
                entityId = entityId,
                selfUrl = selfUrl,
                title = title,
                slug = slug,
                neutralSlug = neutralSlug,
                externalSourceName = externalSourceName,
                externalSourceReference = externalSourceReference,
                extraData = extraData,
                fields = fields
            )
    }

    override fun toJson(writer: JsonWriter, value: TagRemote?) {
        // A null tag is rejected rather than written as JSON null; the message points to
        // nullSafe() as the way to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten names are written on every call, even when the value is null. Whether such a
        // null pair reaches the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("_translationId")
        stringAdapter.toJson(writer, value.translationId)
        writer.name("_entityId")
        stringAdapter.toJson(writer, value.entityId)
        writer.name("selfUrl")
        stringAdapter.toJson(writer, value.selfUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("neutralSlug")
        stringAdapter.toJson(writer, value.neutralSlug)
        writer.name("externalSourceName")
        stringAdapter.toJson(writer, value.externalSourceName)
        writer.name("externalSourceReference")
        externalSourceReferenceAdapter.toJson(writer, value.externalSourceReference)
        writer.name("extraData")
        extraDataAdapter.toJson(writer, value.extraData)
        writer.name("fields")
        fieldsAdapter.toJson(writer, value.fields)
        writer.endObject()
    }

    /**
     * Identifies this adapter by its target type when it is printed, for example in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TagRemote)"
    }
}
