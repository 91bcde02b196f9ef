/*
 * Exposes CUE data as LiveData from a local cache or the network, reading raw JSON on the IO
 * dispatcher and parsing it with CUEDataParser. Only non-null parse results are emitted, so a
 * missing source or bad JSON gives a LiveData that never emits. Downloaded JSON is cached only
 * after it parses, so loadCachedData never gets JSON that failed here.
 */
package data.cue

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.selrodor.live.model.CUEData
import kotlinx.coroutines.Dispatchers
import app.cue.state.ApiKeyStore

class CUEDataRepository(private val context: Context,
                        private val localData: CUELocalDataSource = CUELocalDataSource(context),
                        private val networkData: CUENetworkDataSource = CUENetworkDataSource(context),
                        private val parser: CUEDataParser = CUEDataParser(context)) {
    private var debugLogging = false
    private val tag = "CUEDataRepository"

    /**
     * Each call returns a new LiveData whose block runs once it gets an active observer.
     */
    fun loadCachedData() = liveData(Dispatchers.IO) {
        if (debugLogging) {
            Log.i(tag, "get")
        }
        val json = localData.getCachedData()
        if (json != null) {
            if (debugLogging) {
                Log.i(tag, "CUE data loaded from cache")
            }
            val data = parser.parse(json)
            if (data != null) {
                emit(data)
            }
        }
    }

    /**
     * When no key is passed, ApiKeyStore is read at each call, not once per repository.
     */
    fun fetchData(apiKey: String = ApiKeyStore.getApiKey()) = liveData(Dispatchers.IO) {
        if (debugLogging) {
            Log.i(tag, "fetch")
        }
        val json = networkData.downloadData(apiKey)
        if (json != null) {
            if (debugLogging) {
                Log.i(tag, "CUE data loaded from network")
            }
            val data = parser.parse(json)
            if (data != null) {
                // Saving before emit means the cache already holds this JSON when observers get
                // the data.
                localData.saveData(json)
                if (debugLogging) {
                    Log.i(tag, "CUE data cached")
                }
                emit(data)
            }
        }
    }
}
