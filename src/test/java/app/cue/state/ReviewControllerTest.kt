/*
 * Checks that ReviewController, when the in-app review request fails, starts the Play Store's page
 * instead, and starts it only once.
 */
package app.cue.state

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.Screens

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReviewControllerTest {

    @Test
    fun aFailedReviewRequestOpensTheStorePageOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As on a device without the Play Store: its review service can't be bound, so the request fails.
        shadowOf(activity.application).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
        ReviewController(activity).requestReview(activity, 0)

        // The first activity started must go to the Play Store package. The wait and the looper
        // idle then give any late second start time to appear before the test checks that none
        // did.
        assertEquals("com.android.vending", Screens.nextStarted(activity).`package`)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
