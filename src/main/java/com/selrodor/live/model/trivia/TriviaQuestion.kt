package com.selrodor.live.model.trivia

import com.google.gson.annotations.SerializedName

/**
 * A trivia question, its answers and the index of the right one.
 */
data class TriviaQuestion(
    @SerializedName("question") val question: String = "",
    @SerializedName("answers") val answers: List<String> = emptyList(),
    @SerializedName("correctAnswer") val correctAnswer: Int = 0
)
