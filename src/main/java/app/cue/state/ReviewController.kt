package app.cue.state

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import com.selrodor.live.model.CUEData
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.Task

/**
 * Shows the in-app review flow and records in private preferences that it ran, so the request is
 * not repeated.
 */
class ReviewController(private val context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_REVIEWS, Context.MODE_PRIVATE)

    private fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" +
            context.getPackageName()
        )
        // Restricts the intent to the Play Store app. startActivity throws
        // ActivityNotFoundException when no activity handles it.
        intent.setPackage("com.android.vending")
        context.startActivity(intent)
    }

    fun requestReview(activity: Activity, requestCode: Int) {
        // With DEBUG set, FakeReviewManager is used and no real review UI is shown.
        val manager: ReviewManager =
            if (DEBUG) FakeReviewManager(context) else ReviewManagerFactory.create(context)
        val request: Task<ReviewInfo> = manager.requestReviewFlow()
        request.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                if (DEBUG) Log.w(TAG, "ReviewManager failed", e)
                // The complete listener, which a failed request also reaches, opens the Play Store
                // page
            }
        })
        request.addOnCompleteListener(object : OnCompleteListener<ReviewInfo?> {
            override fun onComplete(task: Task<ReviewInfo?>) {
                if (DEBUG) Log.d(TAG, "ReviewManager request success=" + task.isSuccessful)

                if (task.isSuccessful()) {
                    val reviewInfo = task.getResult()
                    manager.launchReviewFlow(activity, reviewInfo)
                        .addOnCompleteListener {
                            // Whatever the flow's outcome, mark the review as requested
                            // so the user is not asked again
                            prefs
                                .edit()
                                .putLong(PREF_REVIEW_REQUESTED, System.currentTimeMillis())
                                .apply()
                        }
                } else {
                    // Fall back to the Play Store page
                    openPlayStore()
                }
            }
        })
    }

    /**
     * Returns true only when the reason is neither 11 nor 6, reviews are enabled, and no request
     * time has been stored.
     */
    fun shouldRequestReview(reason: Int, cueData: CUEData): Boolean {
        // Reasons 11 and 6 never lead to a review request
        if (reason == 11 || reason == 6) {
            return false
        }

        // Review requests must be enabled for the given data
        if (!cueData.isRequestReviewEnabled) {
            return false
        }

        // And then finally we check if we already requested review
        val reviewRequested = prefs.getLong(PREF_REVIEW_REQUESTED, 0L)
        // The default of 0 means never requested. Any stored positive time blocks further
        // requests, with no expiry.
        return reviewRequested <= 0L
    }

    companion object {
        private const val TAG = "CUEReviewController"

        private const val DEBUG = false

        private const val PREFS_REVIEWS = "reviews"

        /**
         * Stores the epoch milliseconds at which the review flow completed.
         */
        private const val PREF_REVIEW_REQUESTED = "pref:review_requested"
    }
}
