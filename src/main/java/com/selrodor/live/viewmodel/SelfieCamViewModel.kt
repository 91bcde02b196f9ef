package com.selrodor.live.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import androidx.core.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.CueResourceUtils
import app.resources.CueShareScheduler
import app.resources.SelfieCamUtils
import app.util2.AppExecutors
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * The pictures of the selfie cam: the photo as the camera took it, the picture made from it with
 * a filter for saving or sharing, and the forwarding URL once a picture was shared.
 */
class SelfieCamViewModel(application: Application) : AndroidViewModel(application) {

    private val photo = MutableLiveData<SelfieCamUtils.SelfieCamImage?>()
    private val picture = MutableLiveData<Pair<String, Uri?>?>()
    private val share = MutableLiveData<String?>()

    init {
        AppExecutors.init()
    }

    fun getPhoto(): LiveData<SelfieCamUtils.SelfieCamImage?> = photo

    fun getPicture(): LiveData<Pair<String, Uri?>?> = picture

    fun getShare(): LiveData<String?> = share

    /**
     * Writes the camera's JPEG to the cache and publishes it as the photo.
     */
    fun processPicture(data: ByteArray, rotation: Int) {
        AppExecutors.getInstance().diskIO.execute {
            val file = File(getApplication<Application>().cacheDir, "selfie.jpg")
            file.writeBytes(data)
            photo.postValue(SelfieCamUtils.SelfieCamImage(Uri.fromFile(file), rotation))
        }
    }

    /**
     * Makes the picture of the given type ("save" or "share"): the photo turned upright and
     * mirrored as the preview showed it, under the filter's image. A picture that cannot be made
     * is published with a null uri.
     */
    fun createPicture(type: String, uri: Uri, filterUrl: String?, rotation: Int) {
        AppExecutors.getInstance().diskIO.execute {
            picture.postValue(Pair(type, try {
                compose(type, uri, filterUrl, rotation)
            } catch (e: Exception) {
                Log.w("SelfieCamViewModel", "Fail to create picture", e)
                null
            }))
        }
    }

    private fun compose(type: String, uri: Uri, filterUrl: String?, rotation: Int): Uri? {
        val app = getApplication<Application>()
        val source = app.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) } ?: return null
        val matrix = Matrix().apply {
            postRotate((360 - rotation).toFloat())
            postScale(-1f, 1f)
        }
        val upright = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        val result = upright.copy(Bitmap.Config.ARGB_8888, true)
        loadFilter(filterUrl)?.let { filter ->
            Canvas(result).drawBitmap(filter, null, Rect(0, 0, result.width, result.height), null)
        }
        val file = File(app.cacheDir, "selfie-$type.jpg")
        FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private fun loadFilter(filterUrl: String?): Bitmap? {
        if (filterUrl.isNullOrEmpty()) return null
        val app = getApplication<Application>()
        val resId = CueResourceUtils.getResourceId(app, filterUrl)
        return if (resId != 0) {
            BitmapFactory.decodeResource(app.resources, resId)
        } else {
            URL(filterUrl).openStream().use { BitmapFactory.decodeStream(it) }
        }
    }

    /**
     * A picture was shared: the user is forwarded to the URL, if any.
     */
    fun onShared(forwardingURL: String?) {
        share.value = forwardingURL
    }

    fun sendToVideoBoard(serviceId: Int, picture: Uri) {
        CueShareScheduler.scheduleVideoBoard(getApplication(), serviceId, picture)
    }
}
