/*
 * Inflates both rows of a DialogItemAdapter whose current code is "it". It checks that each row's
 * title shows its label and that the current row's typeface differs from the other row's.
 */
package app.adapters

import android.widget.FrameLayout
import android.widget.TextView
import com.volleyballworld.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DialogItemAdapterTest {

    @Test
    fun rowsShowTheirLabelsAndTheCurrentOneInItsOwnFace() {
        val context = RuntimeEnvironment.getApplication()
        val items = listOf(DialogItemAdapter.DialogItem("en", "English"), DialogItemAdapter.DialogItem("it", "Italiano"))
        val adapter = DialogItemAdapter(context, "it", items)
        val parent = FrameLayout(context)

        val first = adapter.getView(0, null, parent).findViewById<TextView>(R.id.title_tv)!!
        // Index 1 is the row whose code matches the adapter's current code; passing a null
        // convertView makes each call inflate a fresh row.
        val current = adapter.getView(1, null, parent).findViewById<TextView>(R.id.title_tv)!!

        assertEquals(listOf("English", "Italiano"), listOf(first.text.toString(), current.text.toString()))
        assertNotEquals(first.typeface, current.typeface)
    }
}
