/*
 * Runs a scheduled job that refreshes the CUE theme through CUEController, broadcasts that new
 * data is available once the fetch callback fires, then finishes the job. scheduleRangeUpdate
 * queues a job tagged "range" whose extras hold the API key and the start and end strings. After
 * each fetch, onThemeFetched reads those extras back and schedules the next range job, so the
 * chain continues as long as every extra is present.
 */
package com.selrodor.live.repository

import android.content.Context
import android.os.Bundle
import com.selrodor.live.CUEController
import com.selrodor.live.StringIds
import com.selrodor.live.viewmodel.CueDataUpdateLiveData
import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.JobService
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import app.util2.TimeWindowCalculator
import com.firebase.jobdispatcher.JobParameters

class CUEDataUpdateService: JobService() {
    /**
     * Returning true tells the dispatcher the work continues asynchronously; the job ends only
     * when onThemeFetched calls jobFinished.
     */
    override fun onStartJob(job: JobParameters): Boolean {
        CUEController.fetchCueTheme(
            this,
            getApiKey(job)) { onThemeFetched(this, job, it) }
        return true
    }

    /**
     * Returning true asks the dispatcher to reschedule the job if it is stopped before the fetch
     * completes.
     */
    override fun onStopJob(job: JobParameters): Boolean {
        return true
    }

    /**
     * Falls back to the resource key when there are no extras or no "arg:api_key" entry; if the
     * entry exists but holds null, as when scheduleRangeUpdate was given a null apiKey, this
     * returns null rather than the fallback.
     */
    private fun getApiKey(job: JobParameters) : String? {
        val extras = job.extras ?: return getString(StringIds.cue_client_api_key)
        if (!extras.containsKey("arg:api_key")) {
            return getString(StringIds.cue_client_api_key)
        }

        return extras.getString("arg:api_key")
    }

    companion object {
        fun scheduleRangeUpdate(context: Context, apiKey: String?, start: String, end: String) {
            val jobDispatcher = FirebaseJobDispatcher(GooglePlayDriver(context.applicationContext))

            // Cancelling the "range" tag together with setReplaceCurrent keeps at most one pending
            // range job.
            jobDispatcher.cancel("range") // cancel previous job

            val window = TimeWindowCalculator.calculateWindow(start, end)
            val bundle = Bundle(3)
            bundle.putString("arg:api_key", apiKey)
            bundle.putString("arg:start_time", start)
            bundle.putString("arg:end_time", end)

            // The job runs on any network inside the window computed from start and end, and
            // failed runs are retried with the library's default linear backoff.
            val job = jobDispatcher.newJobBuilder()
                .setService(CUEDataUpdateService::class.java)
                .setTag("range")
                .setLifetime(Lifetime.FOREVER)
                .setReplaceCurrent(true)
                .setExtras(bundle)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setTrigger(Trigger.executionWindow(window.first, window.second))
                .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                .build()

            jobDispatcher.schedule(job)
        }

        private fun onThemeFetched(
            service: CUEDataUpdateService,
            job: JobParameters,
            apiKey: String) {

            // Listeners are notified before the job is marked finished; passing false to
            // jobFinished means the dispatcher does not retry this run.
            CueDataUpdateLiveData.sendNewCueDataBroadcast(service)
            // The fetch is done; range jobs schedule their next run below.
            service.jobFinished(job, false)

            // Only range jobs reschedule, and only when all four extras are non-null, so a null
            // stored API key ends the chain here.
            if (job.tag == "range") {
                val bundle = job.extras ?: return
                val apiKey = bundle.getString("arg:api_key") ?: return
                val start = bundle.getString("arg:start_time") ?: return
                val end = bundle.getString("arg:end_time") ?: return
                scheduleRangeUpdate(service, apiKey, start, end)
            }
        }

    }
}
