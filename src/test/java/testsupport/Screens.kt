package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object Screens {

    /**
     * Runs the main looper, while the app's background work goes on, until [done] holds; each turn
     * moves the looper's clock on by [step].
     */
    fun waitFor(message: String = "timed out", step: Duration = Duration.ZERO, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { message }
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
    }

    /** Runs the main looper, while the app's background work goes on, until the activity starts another. */
    fun nextStarted(activity: Activity, timeoutMillis: Long = 20_000): Intent {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("${activity.javaClass.simpleName} started no activity")
    }

    /** Creates and shows the activity that [intent] names, as the system does for a started activity. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The shown text view under [root] that reads [text], or null. */
    fun shown(root: View, text: String): TextView? = find(root) { it is TextView && it.isShown && it.text.toString() == text } as TextView?

    /** The view that takes taps on the row (of [list] or of a list inside it) that shows [text], or null. */
    fun card(list: View, text: String): View? {
        var row: View = shown(list, text) ?: return null
        while (row.parent !is RecyclerView) row = row.parent as View
        return find(row) { it.hasOnClickListeners() }
    }

    /** Scrolls [list] a row at a time until [view] finds a shown view in it, and taps that view. */
    fun tapIn(list: RecyclerView, view: (RecyclerView) -> View?) {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            view(list)?.takeIf { it.isShown }?.let { it.performClick(); return }
        }
        throw AssertionError("no row of the list shows the view to tap")
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }
}
