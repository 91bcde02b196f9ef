/*
 * Glide bitmap transformation that center-crops the input to the requested size, copies it onto a
 * slightly larger transparent canvas and strokes a white ring around it. transform owns the
 * intermediate crop, and cropCircle builds the final bitmap.
 */
package app.adapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest
import kotlin.math.roundToInt

class CircleCropTransformation : BitmapTransformation() {

    public override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Feeds one constant byte, so every instance contributes the same disk-cache key.
        messageDigest.update(2612.toByte())
    }

    protected override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = cropCircle(cropped, 3f)
        // centerCrop can return the input itself; only a separate intermediate is recycled,
        // because the input is not this method's to free.
        if (cropped !== toTransform) {
            cropped.recycle()
        }
        return result
    }

    private fun cropCircle(srcBitmap: Bitmap, borderWidth: Float): Bitmap {
        val bitmapWidth = srcBitmap.width.toFloat()
        // Only the width sets both sides. For example, width 100 with border 3 gives a 106 by 106
        // bitmap, with the source drawn at (3, 3).
        val diameter = bitmapWidth + borderWidth * 2
        val bitmap = Bitmap.createBitmap(diameter.roundToInt(), diameter.roundToInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(srcBitmap, borderWidth, borderWidth, null)
        val paint = Paint()

        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        paint.isAntiAlias = true

        // The radius is half the side minus half the stroke, so the 3-pixel ring ends exactly at
        // the bitmap edge: 53 minus 1.5 gives 51.5.
        canvas.drawCircle(
            canvas.width / 2f,
            canvas.width / 2f,
            canvas.width / 2 - borderWidth / 2,
            paint
        )
        // The source bitmap is left as it is; transform releases it when it owns it.
        return bitmap
    }

}
