package com.android.app.ui

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.hardware.Camera
import android.provider.MediaStore
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.facebook.soloader.nativeloader.NativeLoader
import com.facebook.soloader.nativeloader.NativeLoaderDelegate
import com.segment.analytics.Analytics
import org.eclipse.paho.android.service.MqttService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import java.io.File
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import testsupport.AndroidKeyStoreProvider
import testsupport.DeviceMediaStore

/**
 * The app as a device installs and starts it: Android grants the manifest's normal permissions at
 * install time, which Robolectric leaves to the test, and each start is a new process, while
 * Robolectric keeps one process for all tests, so Segment's process-wide client and the view model
 * factory that holds the first application are let go first; the device's key store and a browser,
 * which sign-in opens and the host lacks, are put in, and so are the phone's ANDROID_ID, its back and
 * front cameras, its media store and the native code that Fresco loads (whose memory
 * testsupport.DeviceNativeMemory gives); the device trusts the certificate of the content server
 * stand-in's https sign-in (made by the build). The manifest's MQTT service (Paho's MqttService) is
 * created once, and each bind of the app's is handed its binder, as a device does.
 * Robolectric takes this class for App by its name.
 */
class TestApp : App() {
    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        val certificate = File("target/localhost.crt").inputStream().use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
        val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null); setCertificateEntry("localhost", certificate) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.VIBRATE)
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5e1f1e5c0ffee042")
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        NativeLoader.initIfUninitialized(object : NativeLoaderDelegate {
            override fun loadLibrary(shortName: String, flags: Int) = true
            override fun getLibraryPath(libName: String): String? = null
            override fun getSoSourcesVersion() = 0
        })
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (Analytics::class.java.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        val browser = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
        shadowOf(packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            versionName = "1"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        shadowOf(packageManager).addActivityIfNotPresent(browser)
        shadowOf(packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
        val mqtt = ComponentName(this, MqttService::class.java)
        shadowOf(this).setComponentNameAndServiceForBindService(mqtt, Robolectric.setupService(MqttService::class.java).onBind(Intent().setComponent(mqtt)))
        super.onCreate()
    }
}
