/*
 * Uploads a photo file as a base64 JSON body to a URL taken from the job's extras, running on the
 * network executor and finishing the job itself. sendPhoto validates the extras and calls
 * uploadPhoto. On a non-200 response or an exception it hands off to retryJob, which schedules a
 * fresh job through CueShareScheduler with the "arg:try" counter raised by one. That counter caps
 * the whole chain at three attempts.
 */
package com.selrodor.live.repository

import android.os.Bundle
import android.util.Log
import com.firebase.jobdispatcher.JobService
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.util2.AppExecutors
import app.util2.BitmapUtils
import app.resources.CueShareScheduler
import app.resources.HttpClients
import com.firebase.jobdispatcher.JobParameters
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class CUEShareService : JobService() {
    private val gson = Gson()

    @Throws(IOException::class)
    private fun uploadPhoto(serviceId: String, url: String, photoType: String,
                            fileName: String): Response? {

        // A null encoding returns null, and sendPhoto then finishes the job without retrying.
        val photoBase64 = BitmapUtils.encodeImageFileToBase64(fileName) ?: return null

        // A new random 15-hex-character device id is made for every upload, so retries of the same
        // photo send different ids.
        val deviceId = UUID.randomUUID().toString().replace("-", "").substring(0,15)
        val content = gson.toJson(PhotoBody(
            serviceId,
            deviceId,
            photoBase64,
            photoType))

        val request = Request.Builder()
            .post(RequestBody.create(HttpClients.INSTANCE.jsonMediaType, content))
            .url(url)
            .build()

        // The client is built with a two-minute timeout for each upload; an IOException from
        // execution propagates to sendPhoto's catch, which retries.
        return FirebasePerfOkHttpClient.execute(HttpClients.INSTANCE.createHttpClient(
            TimeUnit.MINUTES.toMillis(2)).newCall(request))
    }

    @Suppress("unused")
    private data class PhotoBody(
        @SerializedName("service-id") val serviceId: String,
        @SerializedName("device-id") val deviceId: String,
        @SerializedName("photo-bytes") val photo: String,
        @SerializedName("photo-type") val photoType: String)

    override fun onCreate() {
        super.onCreate()
        /**
         * The executor singleton must be initialised here before onStartJob posts work to its
         * network pool.
         */
        AppExecutors.init()
    }

    override fun onStartJob(job: JobParameters): Boolean {
        AppExecutors.getInstance().getNetworkIO().execute { sendPhoto(job, this) }
        // The upload goes on after this returns and ends with jobFinished.
        return true
    }

    /**
     * Returning false keeps the dispatcher from rescheduling a stopped job; retries come only from
     * retryJob.
     */
    override fun onStopJob(job: JobParameters): Boolean {
        return false
    }

    companion object {
        private const val DEBUG = false

        private fun sendPhoto(job: JobParameters, service: CUEShareService) {
            val extras = job.extras
            if (extras == null) {
                service.jobFinished(job, false)
                return
            }

            // The counter is 0 on the first run and is raised only through the bundle that
            // retryJob copies.
            val tries = extras.getInt("arg:try", 0)

            val serviceId = extras.getString("arg:serviceId")
            val url = extras.getString("arg:url")
            val fileName = extras.getString("arg:data")
            val photoType = extras.getString("arg:mime")

            // Any missing required extra ends the job with no retry.
            if (serviceId == null
                || url == null
                || fileName == null
                || photoType == null) {

                service.jobFinished(job, false)
                return
            }

            try {
                if (DEBUG) Log.i("CUEShareService",
                    "Attempt to send a photo #$tries")

                val response = service.uploadPhoto(
                    serviceId,
                    url,
                    photoType,
                    fileName)

                if (response == null) {
                    service.jobFinished(job, false)
                    return
                }
                // The body is never read, so the response is closed at once; its status code and
                // message are still checked below.
                response.close()

                if (!response.isSuccessful || response.code != 200) {
                    // Worked example: attempts run with tries 0, 1 and 2, and a failure at tries 2
                    // gives 3, which stops here, so at most three uploads are made.
                    if (tries + 1 >= 3) {
                        if (DEBUG) Log.i("CUEShareService",
                            "Sending photo failed. Skip: ${response.message}")

                        service.jobFinished(job, false)
                    } else {
                        if (DEBUG) Log.i("CUEShareService",
                            "Sending photo failed. Retry $tries: ${response.message}")

                        service.retryJob(job, tries)
                    }

                    return
                }

                if (DEBUG) Log.i("CUEShareService",
                    "Photo has been successfully sent to video board")

                service.jobFinished(job, false)

            } catch (e: Exception) {
                if (DEBUG) Log.i("CUEShareService",
                    "Sending photo failed. Retry $tries", e)

                // Every exception, including the upload's IOException, goes through retryJob,
                // whose own limit of three applies here.
                service.retryJob(job, tries)
            }

        }
    }

    private fun retryJob(job: JobParameters, tries: Int) {
        val nextTry = tries + 1

        // No more retries
        if (nextTry >= 3) {
            jobFinished(job, false)
            return
        }

        // Copying the original extras gives the next job the same service id, URL, file name and
        // type, with only the counter changed.
        val nextJobBundle = Bundle(job.extras)
        nextJobBundle.putInt("arg:try", nextTry)
        // The new job keeps this job's tag; this run is then finished with false so the dispatcher
        // does not also retry it.
        CueShareScheduler.schedule(this, job.tag, nextJobBundle, 5)
        jobFinished(job, false)
    }
}
