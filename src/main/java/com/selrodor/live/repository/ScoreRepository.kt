/*
 * Submits a game score and user contact details to a content server and reports the outcomes
 * through LiveData. User details are posted on a network executor, while score work runs on a
 * private HandlerThread that must be started with startHandlerThread before submitScore does
 * anything. A score submission posts the score, waits a randomised delay, then polls the
 * leaderboard until it gets a rank or the configured timeout passes. Each public call returns the
 * same shared result object, so every caller observes the latest posted outcome.
 */
package com.selrodor.live.repository

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import app.config.BuildConfig
import com.selrodor.live.StringIds
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.resources.HttpClients
import app.util2.AppExecutors
import app.adapters.SingleLiveEvent
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import analytics.Analytics2
import analytics.AnalyticsEvent
import java.io.IOException
import java.util.Random

class ScoreRepository(context: Context) {
    companion object {
        private const val TAG = "ScoreRepository"
        private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        private val debugLogging = false
    }

    private val appContext: Context = context.applicationContext
    // The content server's base URL goes into each address.
    private val submitUrl: String = context.getString(StringIds.cue_trivia_submit_score_url, BuildConfig.SERVER)
    private val leaderboardUrl: String = context.getString(StringIds.cue_trivia_leaderboard_url, BuildConfig.SERVER)
    private val userDetailsUrl: String = context.getString(StringIds.cue_trivia_user_details_url, BuildConfig.SERVER)
    private val gson = Gson()
    /**
     * Seeded from the clock; used only to spread leaderboard polls across devices.
     */
    private val random = Random(System.currentTimeMillis())
    /**
     * Receives true or false for the HTTP outcome of a user-details post, or null when the request
     * threw.
     */
    private val userInfoResult = SingleLiveEvent<Boolean?>()
    /**
     * Receives a rank result, a timeout rank, or null when both submit attempts failed.
     */
    private val scoreResult = SingleLiveEvent<ScoreResult?>()
    /**
     * Set by startHandlerThread and cleared by stopHandlerThread; when null, submissions are
     * ignored and pending polls stop rescheduling.
     */
    private var handler: Handler? = null

    @Keep
    data class SubmitConfig(
        val mIsDemo: Boolean,
        val mType: String,
        val mWinners: Int,
        val mRankDelay: Long,
        val mRankRetry: Long,
        val mMaxDelay: Long,
        val mTimeout: Long
    )

    /**
     * Builds a self-rescheduling poll: on HTTP 200 it parses the rank and posts it; otherwise it
     * reposts itself after mRankRetry until more than mTimeout has passed since startTime, which
     * is when the submit began, not when polling began.
     */
    private fun buildLeaderboardPoller(scoreData: ScoreData, submitConfig: SubmitConfig, startTime: Long): Runnable {
        return object : Runnable {
            override fun run() {
                try {
                    val content = gson.toJson(scoreData)
                    val response = postJson(leaderboardUrl, content)
                    if (response.isSuccessful && response.code == 200) {
                        val bodyString = response.body!!.string()
                        if (debugLogging && response.body != null) {
                            Log.d(TAG, "Leaderboard response: $bodyString")
                        }
                        val rank = gson.fromJson(bodyString, Rank::class.java)
                        // A lower rank is better, so rank 3 with mWinners 5 counts as a winner.
                        val isWinner = rank.rank <= submitConfig.mWinners
                        if (debugLogging) {
                            Log.d(TAG, "Winner: $isWinner")
                        }
                        scoreResult.postValue(ScoreResult(rank, isWinner))
                    } else {
                        response.close()
                        if (System.currentTimeMillis() - startTime > submitConfig.mTimeout) {
                            if (debugLogging) {
                                Log.d(TAG, "Leaderboard request timeout: ${response.code}")
                            }
                            // Only the trivia type logs the timeout analytics event, named
                            // differently for demo runs.
                            if (submitConfig.mType == "trivia") {
                                Analytics2.logEvent(appContext, AnalyticsEvent.Builder(
                                    if (submitConfig.mIsDemo) "trivia_timeout_demo" else "trivia_timeout")
                                    .putParam("service", scoreData.mGameId.toString())
                                    .build())
                            }
                            scoreResult.postValue(ScoreResult(Rank.createTimeoutRank(), false))
                            return
                        }
                        if (debugLogging) {
                            Log.d(TAG, "Leaderboard request failed: ${response.code}")
                        }
                        // Uses the field rather than a captured handler, so stopHandlerThread ends
                        // the retry chain.
                        handler?.postDelayed(this, submitConfig.mRankRetry)
                    }
                } catch (e: IOException) {
                    // An IOException retries the poll, and posts a timeout result once mTimeout
                    // has passed.
                    Log.w(TAG, "Failed to send score", e)
                    if (System.currentTimeMillis() - startTime > submitConfig.mTimeout) {
                        scoreResult.postValue(ScoreResult(Rank.createTimeoutRank(), false))
                    } else {
                        handler?.postDelayed(this, submitConfig.mRankRetry)
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun postJson(url: String, json: String): Response {
        // Executes synchronously on the calling thread and throws IOException on network failure;
        // the caller owns the returned Response and must close it.
        val request = Request.Builder().post(json.toRequestBody(jsonMediaType)).url(url).build()
        return FirebasePerfOkHttpClient.execute(HttpClients.INSTANCE.createHttpClient(30000L).newCall(request))
    }

    /**
     * Runs on the network executor; a non-2xx response posts false, while an exception posts null.
     */
    private fun submitUserDetails(formData: FormData) {
        try {
            val json = gson.toJson(formData)
            val response = postJson(userDetailsUrl, json)
            if (debugLogging) {
                Log.d(TAG, "Submit user info: ${response.isSuccessful}")
            }
            userInfoResult.postValue(response.isSuccessful)
            response.close()
        } catch (e: IOException) {
            Log.w(TAG, "Failed to send user data", e)
            userInfoResult.postValue(null)
        }
    }

    /**
     * Returns immediately; the result arrives later on the shared userInfoResult.
     */
    fun submitUserInfo(formData: FormData): LiveData<Boolean?> {
        AppExecutors.getInstance().networkIO.execute { submitUserDetails(formData) }
        return userInfoResult
    }

    fun submitScore(bundle: SubmitBundle): LiveData<ScoreResult?> {
        // Without a running handler thread nothing is queued, and the caller only sees whatever
        // result was posted before.
        val handler = handler ?: return scoreResult

        handler.post { submitWithRetries(bundle, handler) }

        return scoreResult
    }

    /**
     * Runs on the handler thread, so the blocking posts and the later poll share one serial queue.
     */
    private fun submitWithRetries(bundle: SubmitBundle, submitHandler: Handler) {
        val t0 = System.currentTimeMillis()
        try {
            val scoreData = bundle.scoreData
            val submitConfig = bundle.config

            val json = gson.toJson(scoreData)

            // Up to two submit attempts
            var retry = 2
            while (true) {
                if (debugLogging) {
                    Log.d(TAG, "Submit request: $json")
                }

                val response = postJson(submitUrl, json)

                if (debugLogging && response.body != null) {
                    // Reads the body only for logging, before close on the next line releases it.
                    Log.d(TAG, "Submit response: ${response.body!!.string()}")
                }
                response.close()

                if (response.isSuccessful) {
                    break
                }

                // A 417 ends the attempt at once with a timeout rank and no retry.
                if (response.code == 417) {
                    scoreResult.postValue(ScoreResult(Rank.createTimeoutRank(), false))
                    return
                }

                if (--retry == 0) {
                    scoreResult.postValue(null)
                    return
                }
            }

            // Poll the leaderboard after the remaining rank delay plus a random spread
            val delay = submitConfig.mRankDelay - (System.currentTimeMillis() - t0) + random.nextInt(submitConfig.mMaxDelay.toInt())
            submitHandler.postDelayed(buildLeaderboardPoller(scoreData, submitConfig, t0), delay)
        } catch (e: IOException) {
            Log.w(TAG, "Failed to send score", e)
        }
    }

    /**
     * Quits any earlier looper first, so calling this twice leaves only one thread running.
     */
    fun startHandlerThread() {
        handler?.looper?.quit()
        val thread = HandlerThread("ScoreRepository")
        thread.start()
        handler = Handler(thread.looper)
    }

    fun stopHandlerThread() {
        // Drops queued submissions and polls before quitting the looper.
        handler?.removeCallbacksAndMessages(null)
        handler?.looper?.quit()
        handler = null
    }

    /**
     * Serialised with Gson as the request body for both submitting a score and polling the
     * leaderboard; the SerializedName values are the server's JSON keys.
     */
    @Keep
    data class ScoreData(
        @SerializedName("serviceId") val mGameId: Int,
        @SerializedName("deviceId") val mDeviceId: String,
        @SerializedName("score") @IntRange(from = 0) private val mScore: Int,
        @SerializedName("triviaGameLastModified") @IntRange(from = 0) private val mLastModified: Long
    )

    /**
     * Parsed from the leaderboard response; of is the size of the field the rank is taken from.
     */
    @Keep
    data class Rank(
        @SerializedName("rank") val rank: Int,
        @SerializedName("of") val of: Int
    ) {
        companion object {
            /**
             * Marks a timeout; callers recognise it by this rank together with of equal to 0, and
             * always pair it with isWinner false.
             */
            private const val TIMEOUT_RANK = Integer.MIN_VALUE
            fun createTimeoutRank(): Rank {
                return Rank(TIMEOUT_RANK, 0)
            }
        }
    }

    @Keep
    class FormData(
        @SerializedName("name") val fullname: String,
        @SerializedName("email") val email: String,
        @SerializedName("phone") val phone: String,
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("serviceId") val gameId: Int
    )

    /**
     * Equality and hashing are by value over rank and isWinner.
     */
    class ScoreResult(
        val rank: Rank,
        val isWinner: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScoreResult) return false

            if (rank != other.rank) return false
            if (isWinner != other.isWinner) return false

            return true
        }

        override fun hashCode(): Int {
            var result = rank.hashCode()
            // Combines the two fields with the usual 31 multiplier, with isWinner contributing 1
            // or 0.
            result = 31 * result + if (isWinner) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Results(rank=$rank, isWinner=$isWinner)"
        }
    }

    /**
     * Pairs one submission's settings with its payload; equality is by value over both.
     */
    class SubmitBundle(
        val config: SubmitConfig,
        val scoreData: ScoreData
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubmitBundle) return false

            if (config != other.config) return false
            if (scoreData != other.scoreData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = config.hashCode()
            result = 31 * result + scoreData.hashCode()
            return result
        }

        override fun toString(): String {
            return "SubmitBundle(mConfig=$config, mScoreData=$scoreData)"
        }
    }
}
