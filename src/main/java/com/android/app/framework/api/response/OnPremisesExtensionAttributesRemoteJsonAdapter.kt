/*
 * Converts between a JSON object and OnPremisesExtensionAttributesRemote. Each of the fifteen
 * extensionAttribute keys is treated as an untyped value and handled by a single Moshi Object
 * adapter. fromJson walks the object once and stores each known key in a local variable by its
 * index in the options table, skipping unknown keys. It builds the model only after the closing
 * brace, so all fifteen keys must appear with non-null values. toJson writes the same fifteen keys
 * back in table order, and the table and the when branches share one index numbering that must
 * change together.
 */
package com.android.app.framework.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only at construction, to fetch the value adapter. Both fields are
 * vals, so one adapter instance keeps no state between calls.
 */
class OnPremisesExtensionAttributesRemoteJsonAdapter(moshi: Moshi) :
        JsonAdapter<OnPremisesExtensionAttributesRemote>() {
    /**
     * The names are in string sort order, so the digits run 1, 10–15, 2–9. selectName returns a
     * position in this list: "extensionAttribute2" gives 7 and "extensionAttribute15" gives 6, and
     * those positions are the branch labels in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "extensionAttribute1",
            "extensionAttribute10", "extensionAttribute11", "extensionAttribute12",
            "extensionAttribute13", "extensionAttribute14", "extensionAttribute15",
            "extensionAttribute2", "extensionAttribute3", "extensionAttribute4",
            "extensionAttribute5", "extensionAttribute6", "extensionAttribute7",
            "extensionAttribute8", "extensionAttribute9")


    /**
     * Values come back as plain Moshi Object values (maps, lists, strings, Doubles for numbers,
     * booleans), so callers get whatever JSON shape was sent. The last argument names the field in
     * Moshi's error if no adapter can be found.
     */
    private val anyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "extensionAttribute1")

    override fun fromJson(reader: JsonReader): OnPremisesExtensionAttributesRemote {


        reader.beginObject()
        // Each local stays null until its key is read, so null also means "not seen" for the
        // checks at the end.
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
        while (reader.hasNext()) {
            // If a key is repeated, it is read again and the later value replaces the earlier one.
            when (reader.selectName(options)) {
                // A JSON null fails right away with a JsonDataException that names the key and the
                // reader's path. It is not counted as missing later.
                0 ->
                    extensionAttribute1 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute1", "extensionAttribute1", reader)

                1 ->
                    extensionAttribute10 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute10", "extensionAttribute10", reader)

                2 ->
                    extensionAttribute11 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute11", "extensionAttribute11", reader)

                3 ->
                    extensionAttribute12 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute12", "extensionAttribute12", reader)

                4 ->
                    extensionAttribute13 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute13", "extensionAttribute13", reader)

                5 ->
                    extensionAttribute14 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute14", "extensionAttribute14", reader)

                6 ->
                    extensionAttribute15 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute15", "extensionAttribute15", reader)

                // Branch 7 is extensionAttribute2 because the branches follow the sorted options
                // list, not the numeric suffix.
                7 ->
                    extensionAttribute2 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute2", "extensionAttribute2", reader)

                8 ->
                    extensionAttribute3 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute3", "extensionAttribute3", reader)

                9 ->
                    extensionAttribute4 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute4", "extensionAttribute4", reader)

                10 ->
                    extensionAttribute5 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute5", "extensionAttribute5", reader)

                11 ->
                    extensionAttribute6 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute6", "extensionAttribute6", reader)

                12 ->
                    extensionAttribute7 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute7", "extensionAttribute7", reader)

                13 ->
                    extensionAttribute8 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute8", "extensionAttribute8", reader)

                14 ->
                    extensionAttribute9 = anyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extensionAttribute9", "extensionAttribute9", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come first because a -1 from selectName leaves the name
                    // unconsumed. skipValue then discards the whole value, including nested
                    // objects and arrays.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader ends up just after this object.
        reader.endObject()

        // A key that never appeared is still null here and throws a missing-property
        // JsonDataException. Arguments are evaluated in order, so the first absent key in table
        // order is the one reported; for example, extensionAttribute10 is reported before
        // extensionAttribute2.
        return OnPremisesExtensionAttributesRemote(
                extensionAttribute1
                        ?: throw Util.missingProperty("extensionAttribute1", "extensionAttribute1", reader),
                extensionAttribute10
                        ?: throw Util.missingProperty("extensionAttribute10", "extensionAttribute10", reader),
                extensionAttribute11
                        ?: throw Util.missingProperty("extensionAttribute11", "extensionAttribute11", reader),
                extensionAttribute12
                        ?: throw Util.missingProperty("extensionAttribute12", "extensionAttribute12", reader),
                extensionAttribute13
                        ?: throw Util.missingProperty("extensionAttribute13", "extensionAttribute13", reader),
                extensionAttribute14
                        ?: throw Util.missingProperty("extensionAttribute14", "extensionAttribute14", reader),
                extensionAttribute15
                        ?: throw Util.missingProperty("extensionAttribute15", "extensionAttribute15", reader),
                extensionAttribute2
                        ?: throw Util.missingProperty("extensionAttribute2", "extensionAttribute2", reader),
                extensionAttribute3
                        ?: throw Util.missingProperty("extensionAttribute3", "extensionAttribute3", reader),
                extensionAttribute4
                        ?: throw Util.missingProperty("extensionAttribute4", "extensionAttribute4", reader),
                extensionAttribute5
                        ?: throw Util.missingProperty("extensionAttribute5", "extensionAttribute5", reader),
                extensionAttribute6
                        ?: throw Util.missingProperty("extensionAttribute6", "extensionAttribute6", reader),
                extensionAttribute7
                        ?: throw Util.missingProperty("extensionAttribute7", "extensionAttribute7", reader),
                extensionAttribute8
                        ?: throw Util.missingProperty("extensionAttribute8", "extensionAttribute8", reader),
                extensionAttribute9
                        ?: throw Util.missingProperty("extensionAttribute9", "extensionAttribute9", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OnPremisesExtensionAttributesRemote?) {

        // A null model is refused with an NPE. Wrapping the adapter with nullSafe() makes Moshi
        // write JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the keys in options order, and the Object adapter picks each value's JSON form
        // from its runtime type. The output reads back through fromJson only if no value is null,
        // because a null is either written as null or dropped, and both fail there.
        writer.beginObject()
        writer.name("extensionAttribute1")
        anyAdapter.toJson(writer, value.extensionAttribute1)
        writer.name("extensionAttribute10")
        anyAdapter.toJson(writer, value.extensionAttribute10)
        writer.name("extensionAttribute11")
        anyAdapter.toJson(writer, value.extensionAttribute11)
        writer.name("extensionAttribute12")
        anyAdapter.toJson(writer, value.extensionAttribute12)
        writer.name("extensionAttribute13")
        anyAdapter.toJson(writer, value.extensionAttribute13)
        writer.name("extensionAttribute14")
        anyAdapter.toJson(writer, value.extensionAttribute14)
        writer.name("extensionAttribute15")
        anyAdapter.toJson(writer, value.extensionAttribute15)
        writer.name("extensionAttribute2")
        anyAdapter.toJson(writer, value.extensionAttribute2)
        writer.name("extensionAttribute3")
        anyAdapter.toJson(writer, value.extensionAttribute3)
        writer.name("extensionAttribute4")
        anyAdapter.toJson(writer, value.extensionAttribute4)
        writer.name("extensionAttribute5")
        anyAdapter.toJson(writer, value.extensionAttribute5)
        writer.name("extensionAttribute6")
        anyAdapter.toJson(writer, value.extensionAttribute6)
        writer.name("extensionAttribute7")
        anyAdapter.toJson(writer, value.extensionAttribute7)
        writer.name("extensionAttribute8")
        anyAdapter.toJson(writer, value.extensionAttribute8)
        writer.name("extensionAttribute9")
        anyAdapter.toJson(writer, value.extensionAttribute9)
        writer.endObject()
    }

    override fun toString(): String {
        // 57 is only the builder's starting capacity; the returned label names the model type
        // either way.
        val sb = StringBuilder(57)
        sb.append("GeneratedJsonAdapter(").append("OnPremisesExtensionAttributesRemote")
                .append(')')
        return sb.toString()
    }
}
