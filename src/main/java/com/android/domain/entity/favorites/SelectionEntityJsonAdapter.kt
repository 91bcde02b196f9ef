/*
 * Reads and writes SelectionEntity as a JSON object keyed id, name, image, selected and type,
 * delegating each value to an adapter taken from Moshi once at construction. fromJson collects the
 * values it meets, records in a bit mask which defaulted parameters were supplied, and builds the
 * entity through its default-arguments constructor, so absent fields keep the class defaults. That
 * constructor is looked up by reflection on the first read and cached for later reads.
 */
package com.android.domain.entity.favorites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SelectionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SelectionEntity>() {

    /**
     * Filled by the first fromJson call; volatile so other threads see the stored constructor, and
     * threads racing may each look it up, with the last store kept.
     */
    @Volatile
    private var constructorRef: Constructor<SelectionEntity>? = null

    /**
     * selectName returns the index of the matching key, so when branches 0 to 4 follow this order;
     * the keys image and selected feed imagePath and isSelected.
     */
    private val options = JsonReader.Options.of("id", "name", "image", "selected", "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val imagePathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imagePath")

    private val isSelectedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    private val typeAdapter: JsonAdapter<SelectionEntity.SelectionType> =
        moshi.adapter(SelectionEntity.SelectionType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): SelectionEntity {
        val localConstructor: Constructor<SelectionEntity>
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        var id: String? = null
        var name: String? = null
        var imagePath: String? = null
        var isSelected = false

        var type: SelectionEntity.SelectionType? = null
        while (reader.hasNext()) {

            // Unknown keys give -1 and are skipped with their values; a repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // Clears bit 1, the second constructor parameter; bits 2, 3 and 4 follow for
                    // imagePath, isSelected and type, and bit 0 is never cleared because id is
                    // required and checked below.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    imagePath = imagePathAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    isSelected =
                        isSelectedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "selected", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xffffffef.toInt()
                }

                else -> {}
            }
        }
        reader.endObject()

        val cachedConstructor = constructorRef

        if (cachedConstructor == null) {
            localConstructor = SelectionEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                SelectionEntity.SelectionType::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        } else {
            localConstructor = cachedConstructor
        }

        // Example: JSON with only id and name leaves mask 0xfffffffd, so bits 2 to 5 stay set and
        // the constructor takes the defaults for imagePath, isSelected, type and the sixth String
        // parameter, ignoring the false and nulls passed here.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            imagePath,
            isSelected,
            type,

            null,
            mask,
            null,
        )
    }

    /**
     * Keys are written in the order fromJson accepts them; a null entity throws instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SelectionEntity?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        idAdapter.toJson(writer, value_.name)
        writer.name("image")
        imagePathAdapter.toJson(writer, value_.imagePath)
        writer.name("selected")
        isSelectedAdapter.toJson(writer, value_.isSelected)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    /**
     * 37 is the exact result length: 21 for the prefix, 15 for the name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SelectionEntity").append(')')
    }
}
