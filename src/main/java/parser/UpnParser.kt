package parser

import com.selrodor.live.model.CUEData
import com.selrodor.live.model.upn.CUEUpnContainer

/**
 * Maps each trigger symbol of the UPN cards in the CUE data to its service.
 */
class UpnParser {
    fun parse(data: CUEData): Map<String, CUEUpnContainer> = byTrigger(data.services?.upns)
}
