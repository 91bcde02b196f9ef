package testsupport

import android.app.Activity
import android.app.ActivityManager
import android.app.Instrumentation
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.os.Environment
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.view.TextureView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.util.ReflectionHelpers

// What a phone has and the host lacks, for the app's and the live-event module's screens
// (robolectric.properties names the shadows, TestApp puts in the rest).

/**
 * The phone's activity manager: activities started together, as TaskStackBuilder starts them, are
 * started in their order, each as startActivity starts it (the host drops them).
 */
@Implements(Instrumentation::class)
class DeviceInstrumentation : ShadowInstrumentation() {
    @Implementation
    protected fun execStartActivitiesAsUser(who: Context, contextThread: IBinder, token: IBinder?, target: Activity?,
                                            intents: Array<Intent>, options: Bundle?, userId: Int): Int {
        execStartActivities(who, contextThread, token, target, intents, options)
        return ActivityManager.START_SUCCESS
    }
}

/**
 * The phone's camera: a picture is a small JPEG, handed to the callbacks on the looper of the
 * thread that opened the camera, as Android does.
 */
@Implements(Camera::class)
class DeviceCamera : ShadowCamera() {
    private val looper = Looper.myLooper() ?: Looper.getMainLooper()

    @RealObject
    private lateinit var camera: Camera

    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        Handler(looper).post {
            shutter?.onShutter()
            raw?.onPictureTaken(null, camera)
            jpeg?.onPictureTaken(picture(), camera)
        }
    }

    private fun picture(): ByteArray {
        val image = BufferedImage(200, 250, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 200) for (y in 0 until 250) image.setRGB(x, y, if (y < 125) 0xF2A900 else 0x0B3D91)
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }
}

/**
 * The phone's display: a TextureView has its surface once it is laid out at a size, as a
 * hardware-drawn window gives it, and its listener hears so.
 */
@Implements(TextureView::class)
class DeviceTextureView : ShadowTextureView() {
    @RealObject
    private lateinit var view: TextureView

    @Implementation
    protected fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        val listener = view.surfaceTextureListener
        val surface = view.surfaceTexture
        if (surface != null) {
            listener?.onSurfaceTextureSizeChanged(surface, width, height)
        } else if (width > 0 && height > 0) {
            val created = SurfaceTexture(false)
            ReflectionHelpers.setField(view, "mSurface", created)
            listener?.onSurfaceTextureAvailable(created, width, height)
        }
    }
}

/**
 * The native memory of Fresco's image pipeline, which its native library gives on a phone and the
 * host cannot load: each chunk is a byte array.
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
class DeviceNativeMemory {
    companion object {
        private val chunks = TreeMap<Long, ByteArray>()
        private var next = 16L

        private fun at(address: Long): Pair<ByteArray, Int> = synchronized(chunks) {
            chunks.floorEntry(address).let { it.value to (address - it.key).toInt() }
        }

        @JvmStatic
        @Implementation
        fun nativeAllocate(size: Int): Long = synchronized(chunks) {
            next.also { chunks[it] = ByteArray(size); next += size + 16L }
        }

        @JvmStatic
        @Implementation
        fun nativeFree(address: Long) {
            synchronized(chunks) { chunks.remove(address) }
        }

        @JvmStatic
        @Implementation
        fun nativeCopyToByteArray(address: Long, target: ByteArray, offset: Int, count: Int) {
            val (chunk, at) = at(address)
            System.arraycopy(chunk, at, target, offset, count)
        }

        @JvmStatic
        @Implementation
        fun nativeCopyFromByteArray(address: Long, source: ByteArray, offset: Int, count: Int) {
            val (chunk, at) = at(address)
            System.arraycopy(source, offset, chunk, at, count)
        }

        @JvmStatic
        @Implementation
        fun nativeMemcpy(target: Long, source: Long, count: Int) {
            val (to, toAt) = at(target)
            val (from, fromAt) = at(source)
            System.arraycopy(from, fromAt, to, toAt, count)
        }

        @JvmStatic
        @Implementation
        fun nativeReadByte(address: Long): Byte = at(address).let { (chunk, at) -> chunk[at] }
    }
}

/**
 * The phone's media store: each picture inserted is a file of the app's pictures folder, which the
 * content resolver writes and reads at the picture's uri.
 */
class DeviceMediaStore : ContentProvider() {
    private val count = AtomicLong()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val folder = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.apply { mkdirs() }
        val id = count.incrementAndGet()
        val file = File(folder, "$id-" + (values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "media"))
        val picture = ContentUris.withAppendedId(uri, id)
        shadowOf(context!!.contentResolver).apply {
            registerOutputStreamSupplier(picture) { FileOutputStream(file) }
            registerInputStreamSupplier(picture) { FileInputStream(file) }
        }
        return picture
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri) = "image/jpeg"

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
