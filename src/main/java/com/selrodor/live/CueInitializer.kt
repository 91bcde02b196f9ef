/*
 * Performs startup for the library: it stores the API key, loads sound effects, optionally starts
 * Fresco and queues an NTP time sync. The key store is initialized and updated on every init call,
 * but the other steps run only on the first call. Creating the object runs AppExecutors.init
 * first, so the network executor exists before scheduleNtpSync uses it.
 */
package com.selrodor.live

import android.content.Context
import android.util.Log
import com.facebook.drawee.backends.pipeline.Fresco
import com.instacart.library.truetime.TrueTime
import java.io.IOException
import app.resources.SoundEffects
import app.cue.state.ApiKeyStore
import app.util2.AppExecutors

object CueInitializer {
    /**
     * Set after the first full init, so later calls only refresh the API key.
     */
    private var initialized = false

    init {
        AppExecutors.init()
    }

    private fun scheduleNtpSync() {
        AppExecutors.getInstance().networkIO.execute {
            syncNtp()
        }
    }

    private fun initFresco(context: Context) {
        // Fresco starts only when this string resource reads "true", ignoring case.
        if (context.getString(CUEStrings.cue_use_fresco).toBoolean()) {
            Fresco.initialize(context)
        }
    }

    /**
     * Method to initialize CUE resources.
     *
     * @param context   Android context.
     * @param apiKey    CUE Api Key. Can be null and set at a later time through
     *                  [app.cue.state.ApiKeyStore.setApiKey], this method will not check for key presence.
     */
    @JvmStatic
    fun init(context: Context, apiKey: String?) {
        ApiKeyStore.let { keyStore ->
            keyStore.init(context)
            keyStore.setApiKey(apiKey)
        }

        if (!initialized) {
            initComponents(context)
            initFresco(context)
            scheduleNtpSync()
            initialized = true
        }
    }

    private fun syncNtp() {
        try {
            // initialize performs blocking network I/O, which is why it runs on the networkIO
            // executor. On an IOException the failure is only logged and TrueTime stays unsynced.
            TrueTime.build()
                .withLoggingEnabled(false)
                .withNtpHost("1.us.pool.ntp.org")
                .initialize()

            Log.i("CUEInit", "Synced with NTP successfully. Now is ${TrueTime.now()}")
        } catch (e: IOException) {
            Log.w("CUEInit", "Fail to sync with NTP", e)
        }
    }

    private fun initComponents(context: Context) {
        SoundEffects.load(context)
    }
}
