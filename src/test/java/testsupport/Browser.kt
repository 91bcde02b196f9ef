package testsupport

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The device's browser in AppAuth's sign-in and sign-out, which the host lacks. AppAuth's management
 * activity, which [activity] has started for a result, opens the browser at the server's page; the
 * server answers with a redirect to the app's scheme, which the browser does not follow but hands on
 * as a device does, to the activity that the manifest gives it to (AppAuth's RedirectUriReceiverActivity);
 * AppAuth's result goes back to [activity]. [redirect] gives the redirect that the browser hands on.
 */
object Browser {

    @Suppress("UNCHECKED_CAST")
    fun complete(activity: Activity, redirect: (Uri) -> Uri = { it }) {
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.requestCode >= 0 }
        // The browser covers the management activity, which the redirect brings back.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, started.intent).setup().pause().stop()
        val page = URL(shadowOf(management.get()).nextStartedActivity.dataString).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val back = Intent(Intent.ACTION_VIEW, redirect(Uri.parse(page.getHeaderField("Location"))))
        val receiver = Class.forName(activity.packageManager.resolveActivity(back, 0)!!.activityInfo.name) as Class<Activity>
        management.newIntent(shadowOf(Robolectric.buildActivity(receiver, back).create().get()).nextStartedActivity).restart().resume()
        shadowOf(activity).receiveResult(started.intent, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
    }
}
