package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import com.volleyballworld.android.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.LocalContentServer
import testsupport.LocalMqttBroker
import testsupport.Screens

/**
 * The app's start on this machine (README, Start). The content server stand-in and the MQTT broker
 * run here, and Robolectric, the host, creates the application and launches the manifest's launcher
 * activity. The start follows the app to the screen it routes to, onboarding, and goes on as a user who
 * skips it to Home; it prints the texts each screen shows and saves each as
 * target/start-<n>-<screen>.png. It is run by its own command, not by the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        println("content server: " + LocalContentServer.start())
        LocalMqttBroker.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Screens.open(launch)
        show(1, splash)
        val onboarding = Screens.open(Screens.nextStarted(splash))
        show(2, onboarding)
        // A user who skips onboarding, leaves the sign-in that favourites opens with back, and skips
        // favourites and notifications comes home.
        val favourites = Screens.open(Screens.nextStarted(skip(onboarding)))
        shadowOf(favourites).receiveResult(Screens.nextStarted(favourites), Activity.RESULT_CANCELED, null)
        val notifications = Screens.open(Screens.nextStarted(skip(favourites)))
        show(3, Screens.open(Screens.nextStarted(skip(notifications))))
    }

    /** Taps the screen's skip control once it shows its text. */
    private fun skip(activity: Activity): Activity {
        Screens.waitFor { activity.findViewById<TextView>(R.id.skip)?.text?.isNotEmpty() == true }
        activity.findViewById<View>(R.id.skip).performClick()
        return activity
    }

    private fun show(n: Int, activity: Activity) {
        // The screen fills in from the server's answers: it is shown once they have come in.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Images fade in from their first drawing on: the screen is drawn again once they have.
        repeat(25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        root.draw(Canvas(bitmap))
        val file = File("target/start-$n-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
