/*
 * Converts the remote on-premises extension attributes response, imported here under a shorter
 * alias, between JSON and an object with fifteen attribute properties. Reading walks the JSON
 * object once and uses the options table to turn each key into an index. Each value goes into its
 * own local through one shared adapter for arbitrary JSON values, and only after the closing brace
 * does it check that every attribute appeared. Writing emits the same fifteen keys in the same
 * order as the options table. Adding or renaming an attribute means changing the table, the when
 * branches, the constructor call and the writer together.
 */
package com.android.domain.entity.favorites

import com.android.app.framework.api.response.OnPremisesExtensionAttributesRemote as OnPremisesExtensionAttributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * The Moshi instance is used only at construction, to look up the shared value adapter. Both
 * fields are read-only and all parsing state lives in locals, so one instance can serve repeated
 * reads and writes.
 */
class OnPremisesExtensionAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnPremisesExtensionAttributes>() {

    /**
     * Names are in string order, so the indices returned by selectName do not follow the attribute
     * numbers. "extensionAttribute1" is 0, "extensionAttribute10" to "extensionAttribute15" are 1
     * to 6, and "extensionAttribute2" to "extensionAttribute9" are 7 to 14. The when branches in
     * fromJson depend on exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extensionAttribute1",
            "extensionAttribute10", "extensionAttribute11", "extensionAttribute12",
            "extensionAttribute13", "extensionAttribute14", "extensionAttribute15",
            "extensionAttribute2", "extensionAttribute3", "extensionAttribute4",
            "extensionAttribute5", "extensionAttribute6", "extensionAttribute7",
            "extensionAttribute8", "extensionAttribute9")

    /**
     * Moshi's adapter for plain Any reads each attribute as whatever the JSON holds (map, list,
     * string, number or boolean) and writes by the value's runtime type. This single lookup,
     * labelled with the first attribute's name, is reused for all fifteen properties.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter<Any>(Any::class.java, emptySet(),
            "extensionAttribute1")

    /**
     * Either returns an object with every attribute set or throws; no partial result escapes. Each
     * local starts as null, meaning "not seen yet". Because a JSON null is rejected inside the
     * loop, a local still null after the loop can only mean the key was absent.
     */
    override fun fromJson(reader: JsonReader): OnPremisesExtensionAttributes {
        var extensionAttribute1: Any? = null
        var extensionAttribute10: Any? = null
        var extensionAttribute11: Any? = null
        var extensionAttribute12: Any? = null
        var extensionAttribute13: Any? = null
        var extensionAttribute14: Any? = null
        var extensionAttribute15: Any? = null
        var extensionAttribute2: Any? = null
        var extensionAttribute3: Any? = null
        var extensionAttribute4: Any? = null
        var extensionAttribute5: Any? = null
        var extensionAttribute6: Any? = null
        var extensionAttribute7: Any? = null
        var extensionAttribute8: Any? = null
        var extensionAttribute9: Any? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the key and returns its index; for example,
            // "extensionAttribute12" yields 3. On no match it returns -1 and leaves the name
            // unread.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull naming the attribute instead of
                    // being stored. If a key repeats, the later value overwrites the earlier one.
                    extensionAttribute1 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute1", "extensionAttribute1",
                                    reader)
                }
                1 -> {
                    extensionAttribute10 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute10", "extensionAttribute10",
                                    reader)
                }
                2 -> {
                    extensionAttribute11 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute11", "extensionAttribute11",
                                    reader)
                }
                3 -> {
                    extensionAttribute12 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute12", "extensionAttribute12",
                                    reader)
                }
                4 -> {
                    extensionAttribute13 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute13", "extensionAttribute13",
                                    reader)
                }
                5 -> {
                    extensionAttribute14 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute14", "extensionAttribute14",
                                    reader)
                }
                6 -> {
                    extensionAttribute15 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute15", "extensionAttribute15",
                                    reader)
                }
                7 -> {
                    extensionAttribute2 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute2", "extensionAttribute2",
                                    reader)
                }
                8 -> {
                    extensionAttribute3 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute3", "extensionAttribute3",
                                    reader)
                }
                9 -> {
                    extensionAttribute4 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute4", "extensionAttribute4",
                                    reader)
                }
                10 -> {
                    extensionAttribute5 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute5", "extensionAttribute5",
                                    reader)
                }
                11 -> {
                    extensionAttribute6 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute6", "extensionAttribute6",
                                    reader)
                }
                12 -> {
                    extensionAttribute7 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute7", "extensionAttribute7",
                                    reader)
                }
                13 -> {
                    extensionAttribute8 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute8", "extensionAttribute8",
                                    reader)
                }
                14 -> {
                    extensionAttribute9 = objectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensionAttribute9", "extensionAttribute9",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key, and skipValue
                    // discards its whole value, nested objects or arrays included. The loop then
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The required-property checks below run only after the whole object is read, so an
        // unknown key or a JSON null later in the input is handled before any missing attribute is
        // reported.
        reader.endObject()
        // Arguments are evaluated in the order written, so when several attributes are missing the
        // error names the first absent one in this list. For an empty object {} that is
        // extensionAttribute1.
        return OnPremisesExtensionAttributes(
            extensionAttribute1 = extensionAttribute1 ?:
                throw Util.missingProperty("extensionAttribute1", "extensionAttribute1", reader),
            extensionAttribute10 = extensionAttribute10 ?:
                throw Util.missingProperty("extensionAttribute10", "extensionAttribute10", reader),
            extensionAttribute11 = extensionAttribute11 ?:
                throw Util.missingProperty("extensionAttribute11", "extensionAttribute11", reader),
            extensionAttribute12 = extensionAttribute12 ?:
                throw Util.missingProperty("extensionAttribute12", "extensionAttribute12", reader),
            extensionAttribute13 = extensionAttribute13 ?:
                throw Util.missingProperty("extensionAttribute13", "extensionAttribute13", reader),
            extensionAttribute14 = extensionAttribute14 ?:
                throw Util.missingProperty("extensionAttribute14", "extensionAttribute14", reader),
            extensionAttribute15 = extensionAttribute15 ?:
                throw Util.missingProperty("extensionAttribute15", "extensionAttribute15", reader),
            extensionAttribute2 = extensionAttribute2 ?:
                throw Util.missingProperty("extensionAttribute2", "extensionAttribute2", reader),
            extensionAttribute3 = extensionAttribute3 ?:
                throw Util.missingProperty("extensionAttribute3", "extensionAttribute3", reader),
            extensionAttribute4 = extensionAttribute4 ?:
                throw Util.missingProperty("extensionAttribute4", "extensionAttribute4", reader),
            extensionAttribute5 = extensionAttribute5 ?:
                throw Util.missingProperty("extensionAttribute5", "extensionAttribute5", reader),
            extensionAttribute6 = extensionAttribute6 ?:
                throw Util.missingProperty("extensionAttribute6", "extensionAttribute6", reader),
            extensionAttribute7 = extensionAttribute7 ?:
                throw Util.missingProperty("extensionAttribute7", "extensionAttribute7", reader),
            extensionAttribute8 = extensionAttribute8 ?:
                throw Util.missingProperty("extensionAttribute8", "extensionAttribute8", reader),
            extensionAttribute9 = extensionAttribute9 ?:
                throw Util.missingProperty("extensionAttribute9", "extensionAttribute9", reader)
        )
    }

    /**
     * The value is typed nullable only to match JsonAdapter. A null value throws
     * NullPointerException with the message shown, so callers that must write null need to wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OnPremisesExtensionAttributes?) {
        Objects.requireNonNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        // Keys go out in the options table's order rather than numeric order, so
        // extensionAttribute10 follows extensionAttribute1.
        writer.name("extensionAttribute1")
        objectAdapter.toJson(writer, value!!.extensionAttribute1)
        writer.name("extensionAttribute10")
        objectAdapter.toJson(writer, value.extensionAttribute10)
        writer.name("extensionAttribute11")
        objectAdapter.toJson(writer, value.extensionAttribute11)
        writer.name("extensionAttribute12")
        objectAdapter.toJson(writer, value.extensionAttribute12)
        writer.name("extensionAttribute13")
        objectAdapter.toJson(writer, value.extensionAttribute13)
        writer.name("extensionAttribute14")
        objectAdapter.toJson(writer, value.extensionAttribute14)
        writer.name("extensionAttribute15")
        objectAdapter.toJson(writer, value.extensionAttribute15)
        writer.name("extensionAttribute2")
        objectAdapter.toJson(writer, value.extensionAttribute2)
        writer.name("extensionAttribute3")
        objectAdapter.toJson(writer, value.extensionAttribute3)
        writer.name("extensionAttribute4")
        objectAdapter.toJson(writer, value.extensionAttribute4)
        writer.name("extensionAttribute5")
        objectAdapter.toJson(writer, value.extensionAttribute5)
        writer.name("extensionAttribute6")
        objectAdapter.toJson(writer, value.extensionAttribute6)
        writer.name("extensionAttribute7")
        objectAdapter.toJson(writer, value.extensionAttribute7)
        writer.name("extensionAttribute8")
        objectAdapter.toJson(writer, value.extensionAttribute8)
        writer.name("extensionAttribute9")
        objectAdapter.toJson(writer, value.extensionAttribute9)
        writer.endObject()
    }

    /**
     * Only labels the adapter in diagnostics and affects no conversion.
     */
    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "OnPremisesExtensionAttributes" + ')')
    }
}
