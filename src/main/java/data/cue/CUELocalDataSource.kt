/*
 * Supplies cached CUE JSON, trying a bundled asset first when asset reading is on and its name is
 * not empty, then the file that saveData writes.
 */
package data.cue

import android.content.Context
import android.text.TextUtils
import com.selrodor.live.AppFlags
import app.util2.IoUtils
import java.io.IOException

class CUELocalDataSource(private val context: Context) {
    private var useAssets = false
    private val assetName = AppFlags.cueDataAssetName
    private val fileName = "CUEDataV2.json"

    private fun readAssetData(): String? {
        if (useAssets && !TextUtils.isEmpty(assetName)) {
            try {
                val assets = context.resources.assets
                val assetList = assets.list("")?.toList()
                // The asset is read only if its name appears in the root asset listing; an
                // IOException from listing or reading falls through to null.
                if (assetList != null) {
                    if (assetList.contains(assetName)) {
                        return IoUtils.readAssetAsString(context, assetName)
                    }
                }
            } catch (ex: IOException) {
                // ignore
            }
        }
        return null
    }

    fun getCachedData(): String? {
        // A null asset result falls back to the file under fileName, so saveData and this read
        // share one location.
        return readAssetData()
            // read cached file
            ?: IoUtils.readStringFromFile(context, fileName)
    }

    fun saveData(data: String): Boolean {
        return IoUtils.writeStringToFile(context, data, fileName)
    }
}
