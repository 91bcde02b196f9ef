package json

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.selrodor.live.model.lightshow.Flash
import java.lang.reflect.Type

/**
 * Reads one flash of a light show sequence. A flash that is not a JSON object is a parse error.
 */
class CUEFlashDeserializer : JsonDeserializer<Flash> {
    private val gson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Flash {
        if (!json.isJsonObject) {
            throw JsonParseException("Flash is not an object: $json")
        }
        return gson.fromJson(json, Flash::class.java)
    }
}
