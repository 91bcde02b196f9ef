/*
 * Classifies resource URLs by extension, maps URLs that start with the bundle filename string onto
 * packaged drawable or raw resources, and loads or pre-fetches all other URLs through the image
 * pipeline or a file download. loadDrawable either resolves a bundled id synchronously or passes
 * the URL to fetchImage, whose BitmapDrawableSubscriber calls back later. prefetch skips bundled
 * URLs, starts audio downloads on an IO coroutine and, for images, blocks the calling thread until
 * PrefetchSubscriber releases a latch when the disk-cache fetch ends.
 */
package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.Size
import androidx.annotation.WorkerThread
import com.selrodor.live.StringIds
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import analytics.Analytics2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.IoUtils
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Resolves, loads and pre-fetches image and audio resources.
 */
object CueResourceUtils {

    /**
     * Re-read from string resources on every call; it is the prefix that marks a URL as bundled.
     */
    private fun getBundleFilename(context: Context): String =
        context.getString(StringIds.cue_bundle_filename)

    /**
     * Gates all logging here and in PrefetchSubscriber.
     */
    val debug = false

    @JvmStatic
    fun getResourceType(url: String): String {
        return if (isImage(url)) {
            "drawable"

        } else if (isAudio(url)) {
            "raw"

        } else {
            "unknown"
        }
    }

    @JvmStatic
    fun loadDrawable(context: Context, url: String, callback: (Drawable?) -> Unit) {

        // Bundled drawables reach the callback synchronously on the calling thread; other URLs
        // reach it later, through the pipeline subscriber.
        if (isBundleResource(context, url)) {
            callback(context.resources.getDrawable(getResourceId(context, url)))
        } else {
            fetchImage(context, url, callback)
        }
    }

    @JvmStatic
    fun isBundleResource(context: Context, url: String?): Boolean {
        // A null URL counts as not bundled.
        return url?.startsWith(getBundleFilename(context)) ?: false
    }

    private fun hasExtension(@Size(min = 4) url: String, vararg exts: String): Boolean {

        // URLs shorter than four characters never match.
        if (url.length > 3) {
            // Only the last four characters are checked, lowercased, so "x.JPG" gives ".jpg",
            // which ends with "jpg", and "x.jpeg" gives "jpeg".
            val ext = url.substring(url.length - 4).lowercase()
            for (item in exts) {
                if (ext.endsWith(item)) {
                    return true
                }
            }
        }

        return false
    }

    // Strips the bundle prefix and the extension to look up a bundled drawable or raw resource.
    @JvmStatic
    @DrawableRes
    @RawRes
    fun getResourceId(context: Context, url: String): Int {
        if (TextUtils.isEmpty(url)) {
            return 0
        }

        val bundle = getBundleFilename(context)
        if (!url.startsWith(bundle)) {
            return 0
        }

        // Takes everything after the last occurrence of the prefix; for a URL of prefix +
        // "Intro-Tone.mp3" this yields "Intro-Tone.mp3".
        var name = url.substring(url.lastIndexOf(bundle) + bundle.length)
        if (name.isEmpty()) {
            return 0
        }

        val type: String
        // The type is decided from the whole URL, so the extension also selects the resource
        // folder.
        if (isImage(url)) {
            type = "drawable"

        } else if (isAudio(url)) {
            type = "raw"

        } else {
            Analytics2.logError(context, "Unknown resource type: $url")
            return 0
        }

        // Drops the extension and then dashes, so "Intro-Tone.mp3" becomes "introtone", looked up
        // as type "raw".
        name = name.substring(0, name.lastIndexOf('.'))
        name = name.lowercase().replace("-", "")
        // getIdentifier returns 0 when no resource with that name and type exists.
        return context.resources.getIdentifier(name, type, context.packageName)
    }

    private fun fetchImage(context: Context, url: String, callback: (Drawable?) -> Unit) {

        // Resize options let the pipeline decode images at a reduced size, near 1920 by 1920.
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setResizeOptions(ResizeOptions(1920, 1920))
            .build()

        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null)
        // With the caller-thread executor, callbacks run on whichever thread the pipeline delivers
        // results on.
        dataSource.subscribe(BitmapDrawableSubscriber(dataSource, callback, context), CallerThreadExecutor.getInstance())
    }

    private fun isImage(url: String?): Boolean =
        url?.let {
            hasExtension(it, "gif", "png", "jpg", "jpeg")
        } ?: false

    private fun isAudio(url: String?): Boolean =
        url?.let {
            hasExtension(it, "wav", "mp3")
        } ?: false

    @JvmStatic
    @WorkerThread
    fun prefetch(context: Context, url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }

        // Bundled resources ship with the app, so there is nothing to fetch and false is returned.
        if (isBundleResource(context, url)) {
            return false
        }

        var result = false

        if (debug) Log.d("CUEResourcesUtils", "Pre-fetch.. $url")

        if (isAudio(url)) {

            // true here means the download was started, not that it finished.
            result = prefetchAudio(context, url)

        } else if (isImage(url)) {

            result = prefetchImage(url)

        } else {

            val message = "Unknown resource type: $url"
            if (debug) Log.w("CUEResourcesUtils", message)
            Analytics2.logError(context, message)

        }

        return result
    }

    private fun prefetchAudio(context: Context, url: String): Boolean {
        // The coroutine is not tied to any lifecycle or awaited, and download errors are not
        // reported to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val file = File(LightShowUtils.getTrackFilePath(context, url))
            IoUtils.downloadFile(url, file)
        }
        return true
    }

    private fun prefetchImage(url: String): Boolean {

        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setResizeOptions(ResizeOptions(1920, 1920))
            .build()

        // Counted down once by PrefetchSubscriber in any terminal callback; prefetch waits on it
        // below.
        val latch = CountDownLatch(1)

        val pipeline = Fresco.getImagePipeline()
        // A request already in the disk cache returns at once without subscribing.
        if (pipeline.isInDiskCacheSync(imageRequest)) {
            if (debug) Log.i("CUEResourcesUtils", "Image cache already exists: $url")
            return true
        }

        pipeline.prefetchToDiskCache(imageRequest, null)
            .subscribe(PrefetchSubscriber(url, latch), CallerThreadExecutor.getInstance())

        try {
            // Blocks the worker thread until the prefetch ends; an interrupt ends the wait early,
            // and true is returned in every case.
            latch.await()
        } catch (e: InterruptedException) {
            // nop.
        }

        return true
    }

}
