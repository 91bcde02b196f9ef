/*
 * Turns a JSON string into CUEData with Gson, and turns parse failures into a null result instead
 * of letting them throw.
 */
package data.cue

import android.content.Context
import android.util.Log
import json.CUEFlashDeserializer
import com.selrodor.live.AppFlags
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.lightshow.Flash
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import analytics.Analytics2

class CUEDataParser(private val context: Context) {
    private var logEnabled = false
    private val tag = "CUEDataReposiotory"
    /**
     * Registering this adapter makes every Flash nested in the data go through
     * CUEFlashDeserializer instead of Gson's reflective mapping.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Flash::class.java, CUEFlashDeserializer())
        .create()

    fun parse(data: String): CUEData? {
        // Any exception from Gson ends as null, logged only when logEnabled is set and reported
        // unless analytics is disabled.
        return try {
            gson.fromJson(data, CUEData::class.java)
        } catch (ex: Exception) {
            val msg = "Fail to parse JSON ${ex.message}"
            if (logEnabled) {
                Log.e(tag, msg, ex)
            }
            if (!AppFlags.analyticsDisabled.get()) {
                Analytics2.logException(context, msg, ex)
            }
            null
        }
    }
}
