/*
 * Sends push messages as app broadcasts with the RECEIVE action and checks, through
 * AnalyticsQueue, whether a "Push Notification Tapped" event was tracked. The first test signs in
 * from Home's profile control before sending. The second sends with no activity, no sign-in and no
 * "md" extra.
 */
package com.android.app.manager

import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.app.ui.view.home.HomeActivity
import com.volleyballworld.android.app.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AnalyticsQueue
import testsupport.Browser
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class PushWooshNotificationServiceExtensionTest {

    @Test
    fun aPushMessageReachesTheExtensionWhichTracksItForTheSignedInUser() {
        LocalContentServer.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits for the profile control to be shown before tapping it; Browser.complete then
        // finishes the sign-in that the tap opens.
        waitFor { home.findViewById<View>(R.id.profile)?.isShown == true }
        home.findViewById<View>(R.id.profile).performClick()
        Browser.complete(home)
        // Polls the player's auth state until it reports an authorized user.
        waitFor("not signed in") { home.player.authStateEvent.getData()!!.isAuthorized }

        // A message as the push service delivers it: its custom data asks for tracking.
        home.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("header", "Final tonight")
            .putExtra("u", """{"tracking":{"campaign":"final"}}""")
            .putExtra("md", """{"uid":"message-1"}"""))

        // The tracked event must name the uid taken from the message's "md" extra.
        waitFor("the message was not tracked") {
            AnalyticsQueue.text().let { "Push Notification Tapped" in it && "message-1" in it }
        }
    }

    @Test
    fun aPushMessageWithoutItsMessageIdIsLeftToTheDefaultHandling() {
        // Its custom data asks for tracking, but the message carries no "md" field.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("header", "Final tonight")
            .putExtra("u", """{"tracking":{"campaign":"final"}}"""))
        // Runs the main looper's queued work, so the broadcast is handled before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse("Push Notification Tapped" in AnalyticsQueue.text())
    }
}
