package parser

import com.selrodor.live.model.CUEData
import com.selrodor.live.model.trivia.TriviaGame

/**
 * Maps each trigger symbol of the trivia games in the CUE data to its service.
 */
class TriviaGameMapper {
    fun parse(data: CUEData): Map<String, TriviaGame> = byTrigger(data.services?.triviaGames)
}
