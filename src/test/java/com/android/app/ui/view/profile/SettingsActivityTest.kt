package com.android.app.ui.view.profile

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.LocalContentServer

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun theNotificationsRowOpensNotificationSetup() {
        LocalContentServer.start()
        // Not made visible: the main looper does not run, so the signed-out state, which would
        // start the sign-in in a browser, is not delivered yet.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).create().start().resume().get()
        val host = settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        settings.findViewById<View>(R.id.notifications).performClick()

        assertEquals(R.id.notificationSetupFragment, host.navController.currentDestination?.id)
    }
}
