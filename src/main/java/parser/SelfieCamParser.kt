package parser

import com.selrodor.live.model.CUEData
import com.selrodor.live.model.selfiecam.SelfieCam

/**
 * Maps each trigger symbol of the selfie cams in the CUE data to its service.
 */
class SelfieCamParser {
    fun parse(data: CUEData): Map<String, SelfieCam> = byTrigger(data.services?.selfieCams)
}
