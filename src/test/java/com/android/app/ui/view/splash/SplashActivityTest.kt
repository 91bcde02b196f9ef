/*
 * Starts SplashActivity under Robolectric and checks which screens it starts. With nothing saved
 * it starts onboarding. For a site link resolved through the manifest, it starts the gallery and
 * Home. The gallery is read first through Screens.nextStarted, and Home is read next from the
 * shadow's started activities.
 */
package com.android.app.ui.view.splash

import android.content.Intent
import android.net.Uri
import com.android.app.ui.view.gallery.GalleryActivity
import com.android.app.ui.view.home.HomeActivity
import com.android.app.ui.view.onboarding.OnboardingActivity
import deeplink.IntentExtraKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun aSiteLinkOpensItsScreenAboveHome() {
        val base = LocalContentServer.start()
        // The manifest's filter takes the link: the device hands it to the activity it names.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("$base/web/galleries/opening-night"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val app = RuntimeEnvironment.getApplication()
        // Resolving through the package manager yields the activity that the manifest's intent
        // filter names, so the test does not choose the class itself; the !! fails if nothing
        // matches.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        // setClassName makes the intent explicit to that handler before Screens.open launches it.
        val splash = Screens.open(link.setClassName(handler.packageName, handler.name))

        // The linked album's gallery is started on top of Home, the last started first.
        val gallery = Screens.nextStarted(splash)
        assertEquals(GalleryActivity::class.java.name, gallery.component?.className)
        // The web path /web/galleries/opening-night is expected to arrive as a feed URL ending in
        // /albums/opening-night, so only that tail is compared.
        assertTrue(gallery.getStringExtra(IntentExtraKeys.feedUrl)!!.endsWith("/albums/opening-night"))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
