package parser

import com.selrodor.live.model.CUEData
import com.selrodor.live.model.lightshow.LightShow

/**
 * Maps each trigger symbol of the light shows in the CUE data to its service.
 */
class LightShowParser {
    fun parse(data: CUEData): Map<String, LightShow> = byTrigger(data.services?.lightShows)
}
