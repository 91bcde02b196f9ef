package com.selrodor.cuetv.broadcast.service

import com.selrodor.model.CUESymbols

/**
 * Told of each detection of the engine, with or without symbols.
 */
interface CUESymbolsCallback {
    fun onCUESymbolDetected(symbols: CUESymbols)
}
