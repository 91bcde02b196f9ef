/*
 * Application class that owns the Dagger component and wires crash reporting at startup.
 * `onCreate` first sends Timber output to Crashlytics and initializes Firebase. It then installs
 * an uncaught-exception handler that tags crashes with device build data before passing them on.
 * Next it initializes analytics, push and the theme fetch, and finally tries once to construct a
 * `WebView`. `analyticsManager` and `pushManager` are read in `onCreate`, so they must be injected
 * by the time `super.onCreate()` returns.
 */
package com.android.app.ui

import android.os.Build.BOARD
import android.os.Build.BRAND
import android.os.Build.DEVICE
import android.os.Build.FINGERPRINT
import android.os.Build.HOST
import android.os.Build.ID
import android.os.Build.VERSION
import android.util.Log
import android.webkit.WebView
import app.analytics.AnalyticsTracker
import app.analytics.PushManager
import app.core.BaseCatalog
import app.di.AppComponent2
import app.di.DaggerAppComponent2
import timber.log.Timber
import com.selrodor.live.CUEController
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import base.BaseApplication
import javax.inject.Inject

open class App : BaseApplication() {

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var eventTracker: BaseCatalog

    /**
     * Stays null until `createComponent` runs; `getAppComponent` exposes that null to callers.
     */
    private var appComponent: AppComponent2? = null

    /**
     * Builds the component once and reuses it on later calls.
     */
    override fun createComponent(): AppComponent2 {
        if (appComponent == null)
            appComponent = DaggerAppComponent2.builder()
                .setApplication(this)
                .build()
        return appComponent!!
    }

    fun getAppComponent(): AppComponent2? = appComponent

    override fun onCreate() {
        super.onCreate()
        Timber.plant(CrashlyticsTree())

        FirebaseApp.initializeApp(this)
        // Crashlytics is enabled for all environments.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // The handler is constructed before it replaces the default, so it captures and chains to
        // whatever handler was installed before this line.
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler())

        analyticsManager.initialize(this)
        pushManager.initialize(this)
        CUEController.fetchCueTheme(this)

        try {
            // The instance is discarded. A failure goes to `Timber.e`, which `CrashlyticsTree`
            // turns into a recorded non-fatal exception.
            WebView(this)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private class CrashReportingHandler : Thread.UncaughtExceptionHandler {
        private val defaultHandler: Thread.UncaughtExceptionHandler? =
            Thread.getDefaultUncaughtExceptionHandler()

        /**
         * Each build field is written as a Crashlytics custom key at crash time, and the message
         * is logged (empty if null) before delegating.
         */
        override fun uncaughtException(t: Thread, e: Throwable) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("VERSION.RELEASE", VERSION.RELEASE)
            FirebaseCrashlytics.getInstance()
                .setCustomKey("VERSION.INCREMENTAL", VERSION.INCREMENTAL)
            FirebaseCrashlytics.getInstance()
                .setCustomKey("VERSION.SDK", VERSION.SDK_INT.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("BOARD", BOARD)
            FirebaseCrashlytics.getInstance().setCustomKey("BRAND", BRAND)
            FirebaseCrashlytics.getInstance().setCustomKey("DEVICE", DEVICE)
            FirebaseCrashlytics.getInstance().setCustomKey("FINGERPRINT", FINGERPRINT)
            FirebaseCrashlytics.getInstance().setCustomKey("HOST", HOST)
            FirebaseCrashlytics.getInstance().setCustomKey("ID", ID)
            FirebaseCrashlytics.getInstance().log(e.message ?: "")
            // Without this call the previous handler, possibly Crashlytics' own, would never see
            // the crash.
            defaultHandler?.uncaughtException(t, e)
        }
    }

    private class CrashlyticsTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Verbose, debug and info are dropped. An error with a throwable is recorded as an
            // exception, and an error without one is only logged. Warn, assert and any other
            // priority log just the message.
            when (priority) {
                Log.VERBOSE, Log.DEBUG, Log.INFO -> {
                    // Ignore log messages.
                }
                Log.ERROR -> {
                    if (t != null) {
                        FirebaseCrashlytics.getInstance().recordException(t)
                    } else {
                        FirebaseCrashlytics.getInstance().log(message)
                    }
                }
                else -> {
                    FirebaseCrashlytics.getInstance().log(message)
                }
            }
        }
    }
}
