/*
 * Releases the latch that prefetchImage waits on once a disk-cache prefetch succeeds, fails or is
 * cancelled, logging each outcome when debug is on.
 */
package app.resources

import android.util.Log
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import java.util.concurrent.CountDownLatch

internal class PrefetchSubscriber(private val url: String, private val latch: CountDownLatch) :
    DataSubscriber<Void> {

    override fun onFailure(dataSource: DataSource<Void>) {
        if (CueResourceUtils.debug) Log.w("CUEResourcesUtils", "Image cache failed: $url")
        dataSource.close()
        // Each terminal callback must count down, or the waiting worker thread would block
        // indefinitely.
        latch.countDown()
    }

    override fun onNewResult(dataSource: DataSource<Void>) {
        if (CueResourceUtils.debug) Log.i("CUEResourcesUtils", "Image cache success: $url")
        dataSource.close()
        latch.countDown()
    }

    override fun onCancellation(dataSource: DataSource<Void>) {
        if (CueResourceUtils.debug) Log.w("CUEResourcesUtils", "Image cache canceled: $url")
        // Unlike the other outcomes, cancellation releases the latch without closing the source
        // here.
        latch.countDown()
    }

    /**
     * Progress never touches the latch, so only terminal outcomes end the wait.
     */
    override fun onProgressUpdate(dataSource: DataSource<Void>) {
        // nothing
    }
}
