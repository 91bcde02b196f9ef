/*
 * Routes trivia result broadcasts to subclass callbacks. A canceled action calls onTriviaCanceled,
 * a complete action calls onTriviaComplete, and any other action is ignored. The companion
 * constants are the action and extra keys that senders must use.
 */
package com.selrodor.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep

@Keep
abstract class CUETriviaBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action) {
            ACTION_TRIVIA_CANCELED -> onTriviaCanceled()
            // Missing extras default to 0, so a completion broadcast without extras reads as a
            // score of 0 out of 0.
            ACTION_TRIVIA_COMPLETE -> onTriviaComplete(
                score = intent.getIntExtra(EXTRA_TRIVIA_SCORE, 0),
                maxScore = intent.getIntExtra(EXTRA_TRIVIA_MAX_SCORE, 0)
            )
        }
    }

    abstract fun onTriviaCanceled()
    abstract fun onTriviaComplete(score: Int, maxScore: Int)

    companion object {

        @Keep
        const val ACTION_TRIVIA_COMPLETE = "com.selrodor.live.TRIVIA_COMPLETE"
        @Keep
        const val ACTION_TRIVIA_CANCELED = "com.selrodor.live.TRIVIA_CANCELED"

        @Keep
        const val EXTRA_TRIVIA_SCORE = "extra:score"
        @Keep
        const val EXTRA_TRIVIA_MAX_SCORE = "extra:max_score"
    }
}
