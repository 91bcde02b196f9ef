package codec

import com.google.gson.Gson
import com.selrodor.model.CUESymbols

/**
 * Stand-in for the tone engine device SDK's symbol codec (not to be had here). It reads the
 * engine's JSON into CUESymbols, and packs a trigger's indices for a BLE advertisement as its UTF-8
 * bytes behind one length byte, which decodeTrigger reads back.
 */
object SymbolCodec {
    private val gson = Gson()

    fun parseSymbols(json: String): CUESymbols = gson.fromJson(json, CUESymbols::class.java)

    fun encodeIndices(indices: String): ByteArray = indices.toByteArray(Charsets.UTF_8)

    fun encode(bytes: ByteArray): ByteArray = byteArrayOf(bytes.size.toByte()) + bytes

    /** The trigger of service data made by encode, or null for any other data. */
    fun decodeTrigger(data: ByteArray): String? =
        if (data.isNotEmpty() && data[0].toInt() and 0xFF == data.size - 1) String(data, 1, data.size - 1, Charsets.UTF_8) else null
}
