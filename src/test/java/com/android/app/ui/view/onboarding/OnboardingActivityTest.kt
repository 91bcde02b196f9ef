/*
 * Checks that the first onboarding page's action still advances the pager after the activity is
 * recreated. The local next helper looks up actionContainer in the fragment tagged f0. It returns
 * the view only once the view has a click listener, so each wait covers the page being restored
 * and wired up again.
 */
package com.android.app.ui.view.onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Test
    fun afterARecreationNextStillMovesToTheNextStep() {
        LocalContentServer.start()
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        // The helper goes through controller.get() on every call, because recreate replaces the
        // activity and a view from the old one would be stale.
        fun next() = controller.get().supportFragmentManager.findFragmentByTag("f0")?.view
            ?.findViewById<View>(R.id.actionContainer)?.takeIf { it.hasOnClickListeners() }
        waitFor { next() != null }

        // As on a rotation: the system restores the pages itself.
        controller.recreate()
        waitFor { next() != null }
        next()!!.performClick()

        // Position 1 is the second page, one step on from where the pager started.
        assertEquals(1, controller.get().findViewById<ViewPager2>(R.id.onboardingPager).currentItem)
    }
}
