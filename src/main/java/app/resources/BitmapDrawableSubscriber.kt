/*
 * Converts the final bitmap from an image pipeline data source into a drawable and passes it to
 * the callback, or passes null on failure, closing the data source once either outcome is
 * delivered.
 */
package app.resources

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

class BitmapDrawableSubscriber(
    private val source: DataSource<CloseableReference<CloseableImage>>,
    private val callback: (Drawable?) -> Unit,
    private val context: Context
) : BaseBitmapDataSubscriber() {

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        callback(null)
        dataSource.close()
    }

    public override fun onNewResultImpl(bitmap: Bitmap?) {
        // Intermediate results are skipped, so the callback fires only once, for the finished
        // bitmap.
        if (source.isFinished && bitmap != null) {
            // Copies the bitmap before closing the source so the drawable does not depend on the
            // pipeline's reference; a null config falls back to ARGB_8888.
            callback(BitmapDrawable(context.resources, bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)))
            source.close()
        }
    }
}
