package com.selrodor.live

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProviders
import com.selrodor.live.fragments.CUELightShowFragment
import com.selrodor.live.viewmodel.CUEDataViewModel
import detection.ToneListenerBase
import org.eclipse.paho.android.service.MqttService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalContentServer

@RunWith(RobolectricTestRunner::class)
class CUEActivityTest {

    @Before
    fun startServer() {
        LocalContentServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The MQTT client binds to Paho's service, which runs in the test as on a device
        val mqttBinder = Robolectric.setupService(MqttService::class.java).onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), mqttBinder)
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
