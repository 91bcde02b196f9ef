package app.resources

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.Fragment
import java.io.IOException

/**
 * Saving, viewing and sharing the selfie cam's pictures, and opening its forwarding page.
 */
object SelfieCamUtils {

    /**
     * A picture of the camera and the rotation (degrees) it was taken at.
     */
    data class SelfieCamImage(val uri: Uri, val rotation: Int)

    /**
     * Copies the picture into the gallery.
     *
     * @return the gallery picture, or null when it could not be written.
     */
    @JvmStatic
    fun savePicture(activity: Activity, picture: Uri, title: String, description: String?): Uri? {
        val resolver = activity.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, title)
            put(MediaStore.Images.Media.DISPLAY_NAME, "selfie-${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.DESCRIPTION, description)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        var inserted: Uri? = null
        return try {
            val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            inserted = target
            resolver.openInputStream(picture).use { input ->
                resolver.openOutputStream(target).use { output ->
                    if (input == null || output == null) throw IOException("Cannot open $picture")
                    input.copyTo(output)
                }
            }
            target
        } catch (e: Exception) {
            Log.w("SelfieCamUtils", "Fail to save picture $picture", e)
            inserted?.let { resolver.delete(it, null, null) }
            null
        }
    }

    @JvmStatic
    fun viewPicture(context: Context, picture: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(picture, "image/jpeg")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Saves the picture to the gallery and offers it to the apps that share pictures, with the
     * text; the fragment hears the result under the request code.
     *
     * @return the shared picture, or null when it could not be saved.
     */
    @JvmStatic
    fun sharePicture(fragment: Fragment, picture: Uri, title: String, text: String?, requestCode: Int): Uri? {
        val shared = savePicture(fragment.requireActivity(), picture, title, text) ?: return null
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, shared)
            .putExtra(Intent.EXTRA_TEXT, text)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivityForResult(Intent.createChooser(intent, title), requestCode)
        return shared
    }
}
