package testsupport

import android.content.Context
import org.robolectric.RuntimeEnvironment

/**
 * The analytics client's (Segment's) queue of calls waiting to be sent, which it keeps as JSON in files
 * of the app's folder "segment-disk-queue", read as text.
 */
object AnalyticsQueue {

    fun text(): String = RuntimeEnvironment.getApplication().getDir("segment-disk-queue", Context.MODE_PRIVATE)
        .listFiles().orEmpty().joinToString("\n") { it.readText(Charsets.ISO_8859_1) }
}
