/*
 * Exercises the settings screen's notifications row. One test checks navigation to the
 * notification setup destination while the main looper is held back. The other signs in and sets
 * the three topic switches. It then opens a second settings screen without going through the
 * browser again and expects the same states to be read back.
 */
package com.android.app.ui.view.profile

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Browser
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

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

        // The destination is read right after the click, with no looper idling anywhere in this
        // test.
        assertEquals(R.id.notificationSetupFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun reopenedNotificationSetupShowsTheTopicsAsSaved() {
        LocalContentServer.start()
        // Builds a fresh settings screen on each call, completes the browser sign-in if asked, and
        // returns the switch container once it holds three switches.
        fun switches(signIn: Boolean): ViewGroup {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            if (signIn) Browser.complete(settings)
            waitFor { settings.findViewById<View>(R.id.notifications)?.isShown == true }
            settings.findViewById<View>(R.id.notifications).performClick()
            waitFor { settings.findViewById<ViewGroup>(R.id.notification_container_switches)?.childCount == 3 }
            return settings.findViewById(R.id.notification_container_switches)
        }
        // Each child is cast to CompoundButton, so the container must hold only switches; the list
        // follows the children's order.
        fun ViewGroup.checked() = (0 until childCount).map { (getChildAt(it) as CompoundButton).isChecked }

        // News off, Videos on, Match updates off, each set by a tap where it reads otherwise.
        val saved = listOf(false, true, false)
        val first = switches(signIn = true)
        // A tap toggles a switch, so a switch is tapped only where its state differs from the
        // wanted one. For example, if all three start off, only index 1 is tapped.
        saved.forEachIndexed { index, on -> if (first.checked()[index] != on) first.getChildAt(index).performClick() }

        assertEquals(saved, switches(signIn = false).checked())
    }
}
