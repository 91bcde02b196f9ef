/*
 * Gathers media URLs from light shows, selfie cams and trivia games and prefetches them through
 * CueResourceUtils. The collect methods skip null URLs and any URL that CueResourceUtils reports
 * as a bundle resource, except the selfie cam bottom image. Their sets can then be passed to
 * prefetch, which returns how many URLs succeeded.
 */
package app.resources

import android.content.Context
import android.util.Log
import com.selrodor.live.model.lightshow.LightShow
import com.selrodor.live.model.selfiecam.SelfieCam
import com.selrodor.live.model.trivia.TriviaGame
import java.util.HashSet

object CacheUtils {
    /**
     * Constant false, so the debug and warning logs in prefetch never run.
     */
    private val loggingEnabled = false

    @JvmStatic
    fun prefetch(context: Context, urls: Set<String?>): Int {
        var successCount = 0
        for (url in urls) {
            // Null entries are skipped and do not count as failures; only successful prefetches
            // are counted, so three URLs with one null and one failure return 1.
            if (url == null) continue
            val prefetched = CueResourceUtils.prefetch(context, url)
            if (prefetched) {
                successCount++
                if (loggingEnabled) {
                    Log.d("CUECacheUtils", "Pre-fetched success: $url")
                }
            } else {
                if (loggingEnabled) {
                    Log.w("CUECacheUtils", "Pre-fetched failed: $url")
                }
            }
        }
        return successCount
    }

    @JvmStatic
    fun collectLightShowUrls(context: Context, lightShow: LightShow): Set<String?> {
        val urls: MutableSet<String?> = HashSet()
        for (flash in lightShow.getSequence()) {
            val url = flash.url
            if (url == null) continue
            if (!CueResourceUtils.isBundleResource(context, url)) {
                urls.add(url)
            }
        }
        return urls
    }

    @JvmStatic
    fun collectSelfieCamUrls(context: Context, selfieCam: SelfieCam): Set<String?> {
        val urls: MutableSet<String?> = HashSet()
        // The bottom image is added with no null or bundle check, so the set may hold null;
        // prefetch later skips it.
        urls.add(selfieCam.getBottomImageUrl())
        val filters = selfieCam.getFilters() ?: return urls
        for (filter in filters) {
            val url = filter.url
            if (url == null) continue
            if (!CueResourceUtils.isBundleResource(context, url)) {
                urls.add(url)
            }
        }
        return urls
    }

    @JvmStatic
    fun collectTriviaUrls(context: Context, triviaGame: TriviaGame): Set<String?> {
        val urls: MutableSet<String?> = HashSet()
        val sponsorImageURL = triviaGame.sponsorImageURL ?: return urls
        if (!CueResourceUtils.isBundleResource(context, sponsorImageURL)) {
            urls.add(sponsorImageURL)
        }
        return urls
    }
}
