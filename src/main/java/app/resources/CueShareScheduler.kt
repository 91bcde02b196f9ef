/*
 * Schedules one-shot background jobs run by CUEShareService through Firebase JobDispatcher.
 * scheduleVideoBoard packs the service id, a server-specific upload URL, the file path and a mime
 * label into job extras, then schedules them under the file URI as the tag. Because jobs replace
 * any current job with the same tag, a repeated request for the same file replaces the pending
 * one.
 */
package app.resources

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.config.BuildConfig
import com.selrodor.live.StringIds
import com.selrodor.live.repository.CUEShareService
import com.firebase.jobdispatcher.Constraint
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Job
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger

object CueShareScheduler {

    @JvmStatic
    fun scheduleVideoBoard(context: Context, serviceId: Int, file: Uri) {
        // The argument is only an initial capacity; four entries are stored.
        val bundle = Bundle(1)
        bundle.putString("arg:serviceId", serviceId.toString())
        bundle.putString("arg:url", context.getString(StringIds.cue_videoboard_url, BuildConfig.SERVER))
        bundle.putString("arg:data", file.path)
        bundle.putString("arg:mime", "jpg")

        // The job may run anywhere from immediately to 30 seconds later.
        schedule(context, file.toString(), bundle, 30)
    }

    fun schedule(context: Context, tag: String, args: Bundle, delay: Int) {
        // The application context is used so the dispatcher never holds on to a shorter-lived
        // context.
        val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(context.applicationContext))
        dispatcher.schedule(buildJob(context, tag, args, delay))
    }

    /**
     * Builds a non-recurring job that lasts until the next reboot, runs in a 0 to delay second
     * window once any network is available, and retries with linear backoff.
     */
    private fun buildJob(context: Context, tag: String, args: Bundle, delay: Int): Job {
        val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(context.applicationContext))
        return dispatcher.newJobBuilder()
            .setService(CUEShareService::class.java)
            .setTag(tag)
            .setRecurring(false)
            .setReplaceCurrent(true)
            .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
            .setTrigger(Trigger.executionWindow(0, delay))
            .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
            .setConstraints(Constraint.ON_ANY_NETWORK)
            .setExtras(args)
            .build()
    }
}
