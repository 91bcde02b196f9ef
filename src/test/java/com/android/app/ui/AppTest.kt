package com.android.app.ui

import app.analytics.PushwooshManager
import app.core.AppConfig
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun theAppBuildsItsComponentAndIsInjectedBeforeItStarts() {
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.getAppComponent()!!

        assertTrue(app.pushManager is PushwooshManager)
        // Singletons of the component: the tracker it hands out is the one the app was given.
        assertSame(component.getSessionStore(), app.analyticsManager)
        assertSame(AppConfig.instance, app.eventTracker)
    }
}
