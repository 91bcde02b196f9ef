/*
 * Shows trivia rules with a countdown, then swaps itself for CUETriviaGameFragment in the same
 * container. Each onCUEDataUpdate picks the trivia game that matches the tone, fills the sponsor
 * image and rule labels, and works out how long the rules stay up. startCountDown then runs a
 * CountDownTimer that drives the progress bar and text, plays a sound in the last five seconds and
 * strobes the camera in the last three unless flash is disabled. Audio is ducked from onResume to
 * onPause, and the timer and sounds stop on onDetach.
 */
package com.selrodor.live.fragments

import analytics.Analytics2
import analytics.AnalyticsEvent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.annotation.Keep
import com.selrodor.live.LayoutIds
import com.selrodor.live.StringIds
import com.selrodor.live.ViewIds
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CUETone
import com.selrodor.live.model.trivia.TriviaRules
import com.selrodor.live.utils.SupportFragmentUtils
import com.facebook.drawee.view.SimpleDraweeView
import app.resources.AudioFocusManager
import app.resources.CueTriggerUtils
import app.resources.SoundEffects
import java.util.concurrent.TimeUnit

/**
 * A view showing Trivia Instructions to the audience before Trivia Game starts
 * Before displaying a counter animation is shown then actual Trivia Game Fragment is initiated
 */
@Keep
class CUETriviaInstructionsFragment : CameraFragment() {
    /**
     * Copied from CUEData.disableTriviaFlash on every update; when true the final strobe is
     * skipped.
     */
    private var isTorchDisabled: Boolean = false

    override fun isToneRequired(): Boolean = true

    override fun getCameraType(): Int = -1

    override fun isRunning(): Boolean = true

    private lateinit var sponsorImage: SimpleDraweeView
    private lateinit var titleLabel: TextView
    private lateinit var bodyRightFirstLabel: TextView
    private lateinit var bodyRightSecondLabel: TextView
    private lateinit var bodyRightThirdLabel: TextView
    private lateinit var bodyLeftFirstLabel: TextView
    private lateinit var bodyLeftSecondLabel: TextView
    private lateinit var bodyLeftThirdLabel: TextView
    private lateinit var countDownProgressBar: ProgressBar
    private lateinit var countDownProgressText: TextView

    /**
     * Holds the value returned by duckAudio so onPause can pass it back to restoreAudio; it is -1
     * before the first onResume.
     */
    private var previousVolume: Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(LayoutIds.cue_fragment_trivia_instructions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sponsorImage = view.findViewById(ViewIds.sponsor_image)
        titleLabel = view.findViewById(ViewIds.instructionalview_title)
        bodyRightFirstLabel = view.findViewById(ViewIds.instructionalview_bodyright1)
        bodyRightSecondLabel = view.findViewById(ViewIds.instructionalview_bodyright2)
        bodyRightThirdLabel = view.findViewById(ViewIds.instructionalview_bodyright3)
        bodyLeftFirstLabel = view.findViewById(ViewIds.instructionalview_bodyleft1)
        bodyLeftSecondLabel = view.findViewById(ViewIds.instructionalview_bodyleft2)
        bodyLeftThirdLabel = view.findViewById(ViewIds.instructionalview_bodyleft3)
        countDownProgressBar = view.findViewById(ViewIds.instructionalview_progress)
        countDownProgressText = view.findViewById(ViewIds.instructionalview_progress_text)
        view.findViewById<View>(ViewIds.instructionalview_progress_container).visibility = View.VISIBLE
    }

    override fun onPause() {
        // Restore runs before super.onPause with the value saved at resume, and its result is kept
        // for the next cycle.
        previousVolume = AudioFocusManager.restoreAudio(requireContext(), previousVolume)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Ducks other audio while the rules are on screen; the returned value is needed to restore
        // it later.
        previousVolume = AudioFocusManager.duckAudio(requireContext())
    }


    private var countDownTimer: CountDownTimer? = null
    /**
     * These flags are set once and never cleared, so each effect starts at most once per fragment
     * instance, even when a countdown restarts, rather than on every 5 ms tick.
     */
    private var isEnding: Boolean = false
    private var isStrobing: Boolean = false

    /**
     * A label uses the rules text only when both the rules object and that field are non-null,
     * otherwise the matching string resource, so null rules show every default.
     */
    private fun loadRules(triviaRules: TriviaRules?) {
        titleLabel.text = triviaRules?.title ?: getString(StringIds.trivia_game_instruction_title)
        bodyRightFirstLabel.text = triviaRules?.bodyRight1
                ?: getString(StringIds.trivia_game_instruction_01)
        bodyRightSecondLabel.text = triviaRules?.bodyRight2
                ?: getString(StringIds.trivia_game_instruction_02)
        bodyRightThirdLabel.text = triviaRules?.bodyRight3
                ?: getString(StringIds.trivia_game_instruction_03)

        bodyLeftFirstLabel.text = triviaRules?.bodyLeft1
                ?: getString(StringIds.InstructionalViewBodyLeft1)
        bodyLeftSecondLabel.text = triviaRules?.bodyLeft2
                ?: getString(StringIds.InstructionalViewBodyLeft2)
        bodyLeftThirdLabel.text = triviaRules?.bodyLeft3
                ?: getString(StringIds.InstructionalViewBodyLeft3)
    }

    /**
     * Stops any running timer so its onTick and onFinish no longer fire; does nothing when there
     * is none.
     */
    private fun resetCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun startCountDown(@IntRange(from = 100) duration: Long) {
        val context = requireContext()

        // track analytics event
        Analytics2.logEvent(context, AnalyticsEvent.Builder(if (tone.isDemo) "trivia_demo" else "trivia")
                .putParam("trigger", tone.trigger)
                .build())

        // A new countdown replaces any earlier one, so repeated data updates restart the timer
        // rather than stack timers.
        resetCountDown()

        // Max and secondary progress are both the full duration in ms, so progress counts elapsed
        // milliseconds against it.
        countDownProgressBar.max = duration.toInt()
        countDownProgressBar.secondaryProgress = duration.toInt()
        countDownTimer = object : CountDownTimer(duration, COUNT_DOWN_INTERVAL.toLong()) {
            override fun onFinish() {
                val countDownProgress = countDownProgressBar
                // Fills the bar, since the last tick may land short of max.
                countDownProgress.progress = countDownProgressBar.max

                // With no arguments there is nothing to hand on, and with no view there is no
                // container to replace into, so it stops quietly.
                val arguments = arguments ?: return
                val contentView = view ?: return
                val currentFragmentContainer = contentView.parent as ViewGroup

                // put Game Fragment instead of Rules Fragment
                if (!this@CUETriviaInstructionsFragment.isAdded) return

                // The game fragment gets this fragment's own arguments bundle, and with it the
                // same tone, and takes this fragment's tag in the same container.
                SupportFragmentUtils.replaceFragment(
                        requireFragmentManager(),
                        currentFragmentContainer.id,
                        CUETriviaGameFragment.newInstance(arguments),
                        this@CUETriviaInstructionsFragment.tag,
                        true)
            }

            override fun onTick(millisUntilFinished: Long) {
                val countDownProgress = countDownProgressBar
                // Progress is the elapsed time: with duration 10000 and 4000 ms left, progress is
                // 6000.
                countDownProgress.progress = (duration - millisUntilFinished).toInt()
                // toSeconds truncates, so 4999 ms left shows 4.
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                countDownProgressText.text = getString(StringIds.trivia_game_instruction_countdown, seconds)

                // LAST 5 SECONDS: Enable audio notification
                if (millisUntilFinished <= ENDING_TRIVIA_TIMEOUT && !isEnding) {
                    SoundEffects.play(1, false)
                    isEnding = true
                }

                // LAST 3 SECONDS: Enable visual notification
                if (millisUntilFinished <= ENDING_STROBE_TIMEOUT && !isStrobing && !isTorchDisabled) {
                    cameraController.strobe(0, ENDING_STROBE_TIMEOUT, 50)
                    isStrobing = true
                }
            }
        }.apply { this.start() }
    }

    override fun onCUEDataUpdate(cueData: CUEData) {
        // Set before the game lookup so the flag updates even when no game matches.
        isTorchDisabled = cueData.disableTriviaFlash

        // The first trivia game that matches the current tone wins; if none does, the screen stays
        // as it is and no countdown starts.
        val game = cueData.services?.triviaGames
                ?.firstOrNull { CueTriggerUtils.matchesTone(it, tone) }
                ?: return

        sponsorImage.setImageURI(game.sponsorImageURL)
        loadRules(game.triviaRules)

        val cueTrigger = tone
        val triggerOffset = CueTriggerUtils.getTriggerOffset(game, cueTrigger.trigger, cueTrigger.detectionLatency)
        // Remaining rule time is the tone timestamp minus now and the trigger offset, plus the
        // display duration. Example: a timestamp 1000 ms in the past, offset 500 and display 15000
        // give -1000 - 500 + 15000 = 13500 ms.
        val targetDuration = cueTrigger.timestamp - System.currentTimeMillis() - triggerOffset + game.rulesDisplayDuration
        startCountDown(targetDuration)
    }

    override fun onDetach() {
        // Cancelling here keeps onFinish from replacing the fragment after it has detached.
        resetCountDown()
        SoundEffects.stopAll()
        super.onDetach()
    }

    companion object {
        private const val TAG = "CUETriviaInstructionsFr"
        // the period of sending the countdown progress events to main thread
        private const val COUNT_DOWN_INTERVAL = 5

        /**
         * Thresholds in milliseconds of remaining time for the sound (5 s) and the strobe (3 s).
         */
        private const val ENDING_TRIVIA_TIMEOUT = 5 * 1000L
        private const val ENDING_STROBE_TIMEOUT = 3 * 1000L

        @JvmStatic
        fun newInstance(tone: CUETone): CUETriviaInstructionsFragment = CUETriviaInstructionsFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable("cue:tone", tone)
            }
        }
    }
}
