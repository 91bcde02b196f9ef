/*
 * Base for tone inputs that report heard tones to callback. Subclasses implement start and stop,
 * and may override onCueData.
 */
package com.selrodor.live.viewmodel

import com.selrodor.live.model.CUEData

internal abstract class ToneSource(
    val callback: CueToneLiveData.TriggerCallback,
) {
    abstract fun getSourceName(): String

    abstract fun start()

    abstract fun stop()

    open fun onCueData(cueData: CUEData) = Unit
}
