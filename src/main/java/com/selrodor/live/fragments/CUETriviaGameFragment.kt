/*
 * Runs one trivia round on this fragment's view. onCUEDataUpdate picks the game and calls
 * showQuestion for the first question. showQuestion lays out one button per answer and starts a
 * countdown; a tap or a timeout goes to onAnswer, which scores, flashes the background and moves
 * on to the next index. Past the last question, finishGame shows the score, broadcasts the result
 * inside the app's own package, and observes the rank that ScoreRepository returns. The state
 * shared by these steps is game, questionIndex, score, running and timer; the repository's handler
 * thread lives from onCreateView to onDestroyView.
 */
package com.selrodor.live.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.resources.BackgroundColorAnimator
import app.resources.CueTriggerUtils
import app.resources.LightShowUtils
import app.resources.SoundEffects
import com.selrodor.live.CUETriviaBroadcastReceiver
import com.selrodor.live.ColorIds
import com.selrodor.live.LayoutIds
import com.selrodor.live.StringIds
import com.selrodor.live.ViewIds
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.trivia.TriviaGame
import com.selrodor.live.repository.ScoreRepository

/**
 * The trivia game of the tone, after its rules: each question is open for the game's question
 * time; a right answer scores a point. The score goes to the leaderboard, whose rank tells whether
 * the player won, and to the host app as a TRIVIA_COMPLETE broadcast; leaving the game early sends
 * TRIVIA_CANCELED.
 */
@Keep
class CUETriviaGameFragment : CUEBaseFragment() {

    private lateinit var questionView: TextView
    private lateinit var timeView: TextView
    private lateinit var answersView: LinearLayout
    private lateinit var resultView: TextView
    private lateinit var scoreRepository: ScoreRepository

    /**
     * Null until onCUEDataUpdate finds a matching game; once it is set, later data updates cannot
     * restart or replace the round.
     */
    private var game: TriviaGame? = null
    private var questionIndex = 0
    private var score = 0
    /**
     * True from the first question until finishGame or a back press; onBackPressed sends the
     * cancel broadcast only while it is true.
     */
    private var running = false
    /**
     * At most one countdown is live: it is cancelled before a new one starts, on every answer and
     * when the view is destroyed.
     */
    private var timer: CountDownTimer? = null

    private val scoreObserver = Observer<ScoreRepository.ScoreResult?> { result ->
        resultView.text = when {
            // A rank out of 0 means nobody is ranked yet, so it shows the same no-rank text as a
            // missing result.
            result == null || result.rank.of == 0 -> getString(StringIds.cue_trivia_no_rank)
            result.isWinner -> getString(StringIds.cue_trivia_winner, result.rank.rank, result.rank.of)
            else -> getString(StringIds.cue_trivia_rank, result.rank.rank, result.rank.of)
        }
    }

    override fun isToneRequired(): Boolean = true

    override fun isRunning(): Boolean = running

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.cue_fragment_trivia_game, container, false)
        questionView = view.findViewById(ViewIds.cue_trivia_game_question)
        timeView = view.findViewById(ViewIds.cue_trivia_game_time)
        answersView = view.findViewById(ViewIds.cue_trivia_game_answers)
        resultView = view.findViewById(ViewIds.cue_trivia_game_result)
        scoreRepository = ScoreRepository(requireContext())
        // Started with each view and stopped in onDestroyView, so the thread's life follows the
        // view, not the fragment.
        scoreRepository.startHandlerThread()
        return view
    }

    override fun onCUEDataUpdate(data: CUEData) {
        // Ignores later data pushes during or after a round, so score and questionIndex are not
        // reset midway.
        if (game != null) return
        val tone = tone
        // With no services, no trivia games or no game matching the tone, it returns with game
        // still null and running false, so a later update can still start a round.
        game = data.services?.triviaGames?.firstOrNull { CueTriggerUtils.matchesTone(it, tone) } ?: return
        running = true
        showQuestion(0)
    }

    private fun showQuestion(index: Int) {
        val game = game ?: return
        val questions = game.questions
        // index equal to the question count ends the round; a game with no questions finishes at
        // once with a score of 0 out of 0.
        if (index >= questions.size) {
            finishGame(game, questions.size)
            return
        }
        questionIndex = index
        val question = questions[index]
        questionView.text = question.question
        answersView.removeAllViews()
        question.answers.forEachIndexed { answerIndex, answer ->
            answersView.addView(Button(requireContext()).apply {
                text = answer
                // The answer's position is compared with correctAnswer, so a correctAnswer outside
                // the answer list makes every button count as wrong.
                setOnClickListener { onAnswer(answerIndex == question.correctAnswer) }
            })
        }
        SoundEffects.play(2, false)
        // Drops the previous question's countdown first, so its onFinish cannot count a timeout
        // against the new question.
        timer?.cancel()
        timer = object : CountDownTimer(game.questionDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time up to whole seconds: 9001 ms shows 10 and 1 ms shows
                // 1, so 0 never appears while time remains.
                timeView.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                // Running out of time counts as a wrong answer and moves on like any other answer.
                onAnswer(false)
            }
        }.start()
    }

    private fun onAnswer(correct: Boolean) {
        // Cancelled before scoring, so a tap made just before the time runs out is not followed by
        // a timeout for the same question.
        timer?.cancel()
        // With no view (after onDestroyView), nothing is scored and the round stops advancing.
        val view = view ?: return
        if (correct) score++
        SoundEffects.play(if (correct) 3 else 4, false)
        // The answer's colour flashes once, back to the screen's own.
        val color = if (correct) Color.GREEN else Color.RED
        val background = ContextCompat.getColor(requireContext(), ColorIds.cue_background_color)
        LightShowUtils.animateBackgroundColor(view,
            BackgroundColorAnimator.ColorAnimationSpec(color, background, ANSWER_FLASH_DURATION), background, false)
        // Advances from the stored index, not from the tapped button, because every path into
        // onAnswer refers to the question that is showing.
        showQuestion(questionIndex + 1)
    }

    /**
     * maxScore is the number of questions, one point each: 7 right out of 10 questions is shown
     * and sent as 7 and 10.
     */
    private fun finishGame(game: TriviaGame, maxScore: Int) {
        running = false
        answersView.removeAllViews()
        questionView.text = getString(StringIds.cue_trivia_score, score, maxScore)
        timeView.text = ""
        val context = requireContext()
        // setPackage limits delivery to receivers in this app's own package.
        context.sendBroadcast(Intent(CUETriviaBroadcastReceiver.ACTION_TRIVIA_COMPLETE)
            .setPackage(context.packageName)
            .putExtra(CUETriviaBroadcastReceiver.EXTRA_TRIVIA_SCORE, score)
            .putExtra(CUETriviaBroadcastReceiver.EXTRA_TRIVIA_MAX_SCORE, maxScore))
        // The demo flag comes from the tone and the leaderboard timing from the game; "trivia" is
        // passed as given.
        val config = ScoreRepository.SubmitConfig(tone.isDemo, "trivia", game.winners, game.rankDelay,
            game.rankRetry, game.maxDelay, game.timeout)
        val scoreData = ScoreRepository.ScoreData(game.service.id, CueTriggerUtils.getAndroidId(context),
            score, game.lastModified)
        // Observed with viewLifecycleOwner, so a rank that arrives after the view is gone never
        // reaches scoreObserver or resultView.
        scoreRepository.submitScore(ScoreRepository.SubmitBundle(config, scoreData))
            .observe(viewLifecycleOwner, scoreObserver)
    }

    override fun onBackPressed(): Boolean {
        // Once finishGame has run, running is false and back only leaves, without a cancel
        // broadcast.
        if (running) {
            running = false
            val context = requireContext()
            context.sendBroadcast(Intent(CUETriviaBroadcastReceiver.ACTION_TRIVIA_CANCELED).setPackage(context.packageName))
        }
        // Back pops every back stack entry from the first one under this tag, the game and all
        // that was added after it; the rules it replaced, whose countdown is over, go with it.
        return parentFragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Stops the countdown, sounds and handler thread before the view goes, so no tick writes to a
     * dead view.
     */
    override fun onDestroyView() {
        timer?.cancel()
        SoundEffects.stopAll()
        scoreRepository.stopHandlerThread()
        super.onDestroyView()
    }

    companion object {
        /**
         * Milliseconds from the answer colour back to the background colour.
         */
        private const val ANSWER_FLASH_DURATION = 300L

        @JvmStatic
        fun newInstance(arguments: Bundle): CUETriviaGameFragment = CUETriviaGameFragment().apply {
            this.arguments = arguments
        }
    }
}
