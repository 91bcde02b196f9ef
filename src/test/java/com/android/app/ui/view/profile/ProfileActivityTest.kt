package com.android.app.ui.view.profile

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.LocalContentServer

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    @Test
    fun signedOutTheProfileScreenCloses() {
        LocalContentServer.start()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        val deadline = System.currentTimeMillis() + 20_000
        while (!profile.isFinishing) {
            check(System.currentTimeMillis() < deadline) { "the profile screen stayed open" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
