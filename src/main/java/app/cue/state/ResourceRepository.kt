/*
 * Collects the resource URLs referenced by a CUEData object and prefetches them on the IO
 * dispatcher, exposing the result as LiveData. Top-level image, demo trigger and track URLs are
 * always included. Light shows, selfie cams and trivia games add their URLs through CacheUtils.
 * When the trigger filter is on, an item is included only if it has one of its type's triggers:
 * the local demo trigger string plus the data's own demo trigger. loadResource does the same for a
 * single URL and reports its type and whether it was prefetched.
 */
package app.cue.state

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.resources.CacheUtils
import app.resources.CueResourceUtils
import app.resources.CueTriggerUtils
import com.selrodor.live.StringIds
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CUEServices
import com.selrodor.live.model.lightshow.LightShow
import com.selrodor.live.model.selfiecam.SelfieCam
import com.selrodor.live.model.trivia.TriviaGame
import kotlinx.coroutines.Dispatchers

class ResourceRepository(private val context: Context) {

    /**
     * type comes from CueResourceUtils, and loaded is the prefetch result, or false when nothing
     * was prefetched.
     */
    data class CueResource(
        val url: String,
        val type: String,
        val loaded: Boolean,
    ) {
        override fun toString(): String {
            return "CUEResource(url=$url, type=$type, isLoaded=$loaded)"
        }
    }

    /**
     * Example: with a null extraTrigger the list holds only the resource string; with "x" it is
     * [default, "x"]. An empty but non-null extraTrigger is still added.
     */
    private fun buildTriggerList(
        resources: Resources,
        extraTrigger: String?, @StringRes localDemoTrigger: Int,
    ): List<String> {
        val defaultTrigger = resources.getString(localDemoTrigger)
        val triggers: MutableList<String> = mutableListOf(defaultTrigger)
        if (extraTrigger != null) {
            triggers.add(extraTrigger)
        }
        return triggers
    }

    /**
     * Collects every resource URL referenced by the given data and emits the result of prefetching them
     */
    fun countResources(cueData: CUEData): LiveData<Int> = liveData(Dispatchers.IO) {
        val resources: Resources = context.resources

        // Read once per call, so a change during collection does not affect this pass.
        val checkCcm: Boolean = CueTriggerUtils.isTriggerFilterEnabled(ApiKeyStore)
        // A set, so a URL shared by several items is counted once; nullable because the CacheUtils
        // collectors return Set<String?>.
        val allResources: MutableSet<String?> = mutableSetOf()

        val elementArtUrl = cueData.clientImageUrl
        // TextUtils.isEmpty is true for both null and "", so neither is added.
        if (!TextUtils.isEmpty(elementArtUrl)) {
            allResources.add(elementArtUrl)
        }
        val elementPauseUrl: String? = cueData.demoTriggerLightShow
        if (!TextUtils.isEmpty(elementPauseUrl)) {
            // The !! cannot throw here, because isEmpty returned false, which means the value is
            // non-null.
            allResources.add(elementPauseUrl!!)
        }
        val demoTriggerSelfieCam: String? = cueData.demoTriggerSelfieCam
        if (!TextUtils.isEmpty(demoTriggerSelfieCam)) {
            allResources.add(demoTriggerSelfieCam!!)
        }
        val demoTriggerLightShow: String? = cueData.demoTriggerLightShow
        if (!TextUtils.isEmpty(demoTriggerLightShow)) {
            allResources.add(demoTriggerLightShow!!)
        }
        val demoTrackUrl = cueData.demoTrackUrl
        if (!TextUtils.isEmpty(demoTrackUrl)) {
            allResources.add(demoTrackUrl)
        }

        val cueServices: CUEServices? = cueData.services
        // Without services, only the top-level URLs above are prefetched.
        if (cueServices != null) {
            val lightshows: MutableList<LightShow>? = cueServices.getLightShows()
            if (lightshows != null) {
                val lightshowTriggers =
                    buildTriggerList(resources, cueData.demoTriggerLightShow,
                        StringIds.cue_demo_ls_trigger_03)
                for (lightshow in lightshows) {
                    // Example: with the filter on and no matching trigger, the light show's URLs
                    // are skipped entirely; with the filter off, every light show is collected.
                    if (checkCcm && !CueTriggerUtils.hasAnyTrigger(lightshow, lightshowTriggers)) {
                        continue
                    }
                    val cacheable: Set<String?> =
                        CacheUtils.collectLightShowUrls(context, lightshow)
                    allResources.addAll(cacheable)
                }
            }

            val selfieCams: MutableList<SelfieCam>? = cueServices.getSelfieCams()
            if (selfieCams != null) {
                val selfieCamTriggers =
                    buildTriggerList(resources, cueData.demoTriggerSelfieCam,
                        StringIds.cue_demo_sc_trigger_03)
                for (selfieCam in selfieCams) {
                    if (checkCcm && !CueTriggerUtils.hasAnyTrigger(selfieCam, selfieCamTriggers)) {
                        continue
                    }
                    val cacheable: Set<String?> =
                        CacheUtils.collectSelfieCamUrls(context, selfieCam)
                    allResources.addAll(cacheable)
                }
            }

            val triviaGames: MutableList<TriviaGame>? = cueServices.getTriviaGames()
            if (triviaGames != null) {
                val triviaGamesTriggers =
                    buildTriggerList(resources, cueData.demoTriggerTrivia,
                        StringIds.cue_demo_trivia_trigger_03)
                for (trivia in triviaGames) {
                    if (checkCcm && !CueTriggerUtils.hasAnyTrigger(trivia, triviaGamesTriggers)) {
                        continue
                    }
                    val cacheable: Set<String?> =
                        CacheUtils.collectTriviaUrls(context, trivia)
                    allResources.addAll(cacheable)
                }
            }
        }

        // Emits a single value: whatever CacheUtils.prefetch returns for the whole set.
        emit(CacheUtils.prefetch(context, allResources))
    }

    /**
     * Emits the type and prefetch state of the given resource
     */
    fun loadResource(url: String): LiveData<CueResource?> = liveData(Dispatchers.IO) {
        var cueResource: CueResource? = null

        val type = CueResourceUtils.getResourceType(url)
        // Unknown types are reported as not loaded without checking whether url is empty.
        if (type == "unknown") {
            // Unknown resource types are not prefetched
            cueResource = CueResource(url, type, false)
        } else if (!TextUtils.isEmpty(url)) {
            val prefetched: Boolean = CueResourceUtils.prefetch(context, url)
            cueResource = CueResource(url, type, prefetched)
        }

        if (cueResource != null) {
            if (DEBUG) Log.i(TAG, "Loaded resource: $cueResource")

            emit(cueResource)
        }
    }

    companion object {
        private const val TAG = "DownloadResourceRepo"

        /**
         * With DEBUG false, the log calls in this class never run.
         */
        private const val DEBUG = false
    }
}
