package com.android.app.ui.view.splash

import com.android.app.ui.view.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.LocalContentServer
import testsupport.Screens

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun withNoSavedPreferencesTheLauncherOpensOnboarding() {
        LocalContentServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(OnboardingActivity::class.java.name, Screens.nextStarted(splash).component?.className)
    }
}
