package com.android.app.ui

import android.Manifest
import com.segment.analytics.Analytics
import org.robolectric.Shadows.shadowOf
import testsupport.AndroidKeyStoreProvider

/**
 * The app as a device installs and starts it: Android grants the manifest's normal permissions at
 * install time, which Robolectric leaves to the test, and each start is a new process, while
 * Robolectric keeps one process for all tests, so Segment's process-wide client is let go first; the
 * device's key store, which the host lacks, is put in.
 * Robolectric takes this class for App by its name.
 */
class TestApp : App() {
    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        super.onCreate()
    }
}
