/*
 * Opens the filter screen with the current filters encoded as a string array under "EXTRA_FILTER",
 * and decodes the same key from its result back into a category-to-value map.
 */
package filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.entity.FilterCategory
import app.entity.PlayerCategory
import com.android.app.ui.view.filter.FilterActivity

class FilterActivityContract :
    ActivityResultContract<Map<FilterCategory, PlayerCategory>?, Map<FilterCategory, PlayerCategory>?>() {
    override fun createIntent(
        context: Context,
        input: Map<FilterCategory, PlayerCategory>?
    ) = Intent(context, FilterActivity::class.java).apply {
        putExtra("EXTRA_FILTER", serializeFilters(input))
    }

    override fun parseResult(
        resultCode: Int,
        result: Intent?
    ): Map<FilterCategory, PlayerCategory>? =
        if (resultCode == Activity.RESULT_OK) {
            parseFilters(result?.getStringArrayExtra("EXTRA_FILTER"))
        } else {
            // A cancelled or failed result gives null, and so does an OK result that carries no
            // "EXTRA_FILTER" array.
            null
        }
}
