// Waits for the stand-ins (stubs/ of the outside-code branch and the content server) and app.adapters.SingleLiveEvent:
// move it to src/test/java/com/selrodor/live/ once those are merged and the live-event excludes are gone.
package com.selrodor.live

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProviders
import com.selrodor.live.fragments.CUELightShowFragment
import com.selrodor.live.viewmodel.CUEDataViewModel
import contentserver.ContentServer
import detection.ToneListenerBase
import java.io.File
import org.eclipse.paho.android.service.MqttService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CUEActivityTest {

    private val server = ContentServer(File("stubs/contentserver/data"))

    @Before
    fun startServer() {
        System.setProperty("content.server.url", server.start(0))
        val app = RuntimeEnvironment.getApplication()
        // The MQTT client binds to Paho's service, which runs in the test as on a device
        val mqttBinder = Robolectric.setupService(MqttService::class.java).onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), mqttBinder)
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("content.server.url")
    }

    /** Opens CUEActivity and waits until its data has come from the server. */
    private fun openWithData(): CUEActivity {
        val activity = Robolectric.buildActivity(CUEActivity::class.java).setup().get()
        val cueData = ViewModelProviders.of(activity).get(CUEDataViewModel::class.java).cueData
        val deadline = System.currentTimeMillis() + 10_000
        while (cueData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Live in the arena", cueData.value?.title)
        return activity
    }

    private fun screenOf(activity: CUEActivity) =
        (activity.supportFragmentManager.findFragmentById(ViewIds.cue_fragment) as CUEFragment)
            .childFragmentManager.fragments.single()

    @Test
    fun opensOnTheLiveScreenWithTheServedData() {
        val screen = screenOf(openWithData())
        assertTrue(screen is CUELightShowFragment && screen.isDataReady && !screen.isRunning)
    }

    @Test
    fun aTriggerHeardOverBleShowsItsServicesScreen() {
        val activity = openWithData()

        ToneListenerBase.notifyToneDetected(activity, "LS-001")
        shadowOf(Looper.getMainLooper()).idle()

        val screen = screenOf(activity)
        assertTrue(screen is CUELightShowFragment)
        assertEquals("LS-001", (screen as CUELightShowFragment).tone.trigger)

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", (screenOf(activity) as CUELightShowFragment).tone.trigger)
    }
}
