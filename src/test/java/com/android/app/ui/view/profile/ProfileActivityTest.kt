/*
 * Opens the profile screen with no one signed in and passes only when the screen finishes on its
 * own.
 */
package com.android.app.ui.view.profile

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @Test
    fun signedOutTheProfileScreenCloses() {
        LocalContentServer.start()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        waitFor("the profile screen stayed open") { profile.isFinishing }
    }
}
