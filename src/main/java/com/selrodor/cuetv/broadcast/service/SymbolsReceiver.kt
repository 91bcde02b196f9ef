/*
 * Handles engine callbacks. It parses the JSON into symbols and notifies the optional callback.
 * When the symbols carry indices, it encodes them and broadcasts the bytes through the service.
 */
package com.selrodor.cuetv.broadcast.service

import com.selrodor.engine.CUEReceiverCallbackInterface
import com.selrodor.model.CUESymbols
import codec.SymbolCodec

internal class SymbolsReceiver(private val callback: CUESymbolsCallback?, private val service: CUEBroadcastService) : CUEReceiverCallbackInterface {

    override fun run(json: String) {
        val symbols: CUESymbols = SymbolCodec.parseSymbols(json)

        callback?.onCUESymbolDetected(symbols)

        symbols.indices?.let {
            val bytes = SymbolCodec.encodeIndices(it)

            service.broadcast(bytes)
        }
    }
}
