/*
 * Runs the live-event screen CUEActivity against the local content server with native graphics. It
 * checks triggers arriving through the engine's queue and through a BLE scan result sent to the
 * scan's PendingIntent. openWithData waits for the served data and records the controller in
 * opened, so that close can tear the activity down after each test. screenOf reads the single
 * child fragment of the CUEFragment host. heardByEngine and advertised each push one trigger and
 * leave the resulting screen in place for the assertions.
 */
package com.selrodor.live

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.resources.CueContentUtils
import codec.SymbolCodec
import com.selrodor.engine.CUEEngine
import com.selrodor.live.fragments.CUEBaseFragment
import com.selrodor.live.fragments.CUEDemoListFragment
import com.selrodor.live.fragments.CUELightShowFragment
import com.selrodor.live.fragments.CUESelfieCamFragment
import com.selrodor.live.fragments.CUETriviaGameFragment
import com.selrodor.live.fragments.CUETriviaInstructionsFragment
import com.selrodor.live.model.CUEFaq
import com.selrodor.live.viewmodel.CUEDataViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CUEActivityTest {

    @Before
    fun startServer() {
        LocalContentServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted before each test, so the activity finds them already held
        // when it starts.
        shadowOf(app).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The looper's clock moves on while the screens wait, for their timed steps. */
    private val tick = Duration.ofMillis(100)

    /**
     * This stays null until openWithData builds an activity, so close does nothing for tests that
     * never open one.
     */
    private var opened: ActivityController<CUEActivity>? = null

    /** The user leaves the screen, whose trigger sources stop. */
    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
    }

    /** Opens CUEActivity and waits until its data has come from the server. */
    private fun openWithData(): CUEActivity {
        val activity = Robolectric.buildActivity(CUEActivity::class.java).also { opened = it }.setup().get()
        val cueData = ViewModelProviders.of(activity).get(CUEDataViewModel::class.java).cueData
        // The LiveData value is polled, and the title check below then confirms that the served
        // content arrived.
        waitFor(step = tick) { cueData.value != null }
        assertEquals("Live in the arena", cueData.value?.title)
        return activity
    }

    /**
     * single() fails when the host holds zero or several child fragments, so each call also
     * asserts that exactly one screen is shown.
     */
    private fun screenOf(activity: CUEActivity) =
        (activity.supportFragmentManager.findFragmentById(ViewIds.cue_fragment) as CUEFragment)
            .childFragmentManager.fragments.single()

    /** The engine hears the trigger, played by its stand-in, and its screen opens. */
    private fun heardByEngine(activity: CUEActivity, trigger: String): Fragment {
        // Transmitting is on only while one trigger is pushed. The finally turns it off even if
        // the wait fails, so the next test starts with it off.
        CUEEngine.getInstance().setTransmittingEnabled(true)
        try {
            CUEEngine.getInstance().queueTrigger(trigger)
            // The new screen is told apart from the previous one by being a CUEBaseFragment whose
            // tone carries this trigger.
            waitFor(step = tick) { (screenOf(activity) as? CUEBaseFragment)?.tone?.trigger == trigger }
        } finally {
            CUEEngine.getInstance().setTransmittingEnabled(false)
        }
        return screenOf(activity)
    }

    /** Android hands the BLE scan's PendingIntent a result that advertises the trigger under the module's service. */
    private fun advertised(context: Context, trigger: String) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // single() requires exactly one active scan; that scan's PendingIntent receives the
        // result.
        val scan = Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).activeScans.single()
        val serviceData = SymbolCodec.encode(trigger.toByteArray())
        // The leading length byte counts the three bytes after it plus the encoded payload, so a
        // 6-byte payload gives 9. parseFromBytes uses that length to find where the record ends.
        val record = ScanRecord.parseFromBytes(byteArrayOf((3 + serviceData.size).toByte(), 0x16, 0x01, 0x00) + serviceData)
        val result = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), record, -60, 0L)
        // The result list is put under the platform's scan-result extra key, the same way the
        // platform delivers it.
        scan.pendingIntent()!!.send(context, 0,
            Intent().putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, arrayListOf(result)))
        // Idling runs whatever the delivery posted to the main thread, so the shown screen can be
        // checked right afterwards.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensOnTheLiveScreenWithTheServedData() {
        val screen = screenOf(openWithData())
        // The data is ready but the show is not running: the light show sits idle, waiting for a
        // trigger.
        assertTrue(screen is CUELightShowFragment && screen.isDataReady && !screen.isRunning)
    }

    @Test
    fun aTriggerInABleScanResultPlaysItsLightShowAnUnknownOneIsIgnoredAndScanningResumesAfterAReturn() {
        val activity = openWithData()

        val live = screenOf(activity)
        advertised(activity, "XX-404")
        // An unknown trigger leaves the very same fragment instance in place.
        assertSame(live, screenOf(activity))

        // The user leaves the app and comes back; the scan goes on.
        opened!!.pause().stop().restart().resume()
        advertised(activity, "LS-001")
        val show = screenOf(activity) as CUELightShowFragment
        assertEquals("LS-001", show.tone.trigger)
        // The show's first flash vibrates the phone.
        assertEquals(500L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun aTriviaGameScoresRightWrongAndTimedOutAnswersBackLeavesItForTheLiveScreenAndTheEngineHearsTheNextTrigger() {
        val activity = openWithData()
        // The trivia trigger shows the instructions first. The game replaces them by itself later,
        // which the next wait covers as the clock ticks.
        assertTrue(heardByEngine(activity, "TR-001") is CUETriviaInstructionsFragment)
        waitFor(step = tick) { screenOf(activity) is CUETriviaGameFragment }
        val game = screenOf(activity).requireView()
        val question = game.findViewById<TextView>(ViewIds.cue_trivia_game_question)
        val answers = game.findViewById<ViewGroup>(ViewIds.cue_trivia_game_answers)

        assertEquals("How many players does a volleyball team have on court?", question.text)
        // Each answer click moves straight to the next question: the second answer of the first
        // question, then the first answer of the second.
        answers.getChildAt(1).performClick()
        assertEquals("How many sets does a team need to win a match?", question.text)
        answers.getChildAt(0).performClick()
        // The third question, the one starting How many points, gets no click and is left to time
        // out; the wait ends once its text is replaced.
        waitFor(step = tick) { !question.text.startsWith("How many points") }

        // One of the three counts as right, out of the two clicked answers and the timed-out one.
        assertEquals("You scored 1 of 3", question.text)
        val result = game.findViewById<TextView>(ViewIds.cue_trivia_game_result)
        // The rank arrives after the score, so the result text is polled until it is filled.
        waitFor(step = tick) { result.text.isNotEmpty() }
        assertEquals("Rank 1 of 1: you win!", result.text)

        // Back from the finished game leaves trivia for the live screen.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving trivia brings back a light show with no trigger, which is the idle live screen.
        assertTrue(screenOf(activity).let { it is CUELightShowFragment && it.tone.trigger.isNullOrEmpty() })
        assertTrue(heardByEngine(activity, "LS-001") is CUELightShowFragment)
    }

    @Test
    fun backFromAPlayedDemoLeavesItForTheDemoList() {
        val activity = openWithData()
        // The drawer's Demo item, as the drawer switches to it once closed.
        (activity.supportFragmentManager.findFragmentById(ViewIds.cue_fragment) as CUEFragment)
            .switchFragment(CUEDemoListFragment.newInstance())
        shadowOf(Looper.getMainLooper()).idle()
        val demos = screenOf(activity) as CUEDemoListFragment
        val list = demos.requireView().findViewById<RecyclerView>(ViewIds.cue_demo_list)
        waitFor(step = tick) { list.childCount > 0 }
        list.getChildAt(0).performClick()
        // This is re-read on every call, since the demo flow's fragment appears and disappears
        // inside the list's child manager.
        val flow = { demos.childFragmentManager.fragments.singleOrNull() }
        // Submit becomes enabled only later, so the test waits for it instead of clicking a
        // disabled button.
        waitFor(step = tick) { flow()?.view?.findViewById<View>(ViewIds.cue_demo_submit)?.isEnabled == true }
        flow()!!.requireView().findViewById<View>(ViewIds.cue_demo_submit).performClick()
        // isDemo on the tone marks that the demo playback is running.
        waitFor(step = tick) { (flow() as? CUEBaseFragment)?.tone?.isDemo == true }

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back removes only the demo flow: the activity stays open, the same list instance is
        // shown, and its child manager is empty.
        assertTrue(!activity.isFinishing && screenOf(activity) === demos && flow() == null)
    }

    @Test
    fun aSelfieCamTakesAPhotoThatSavesAsAJpegAfterAFilterIsPickedAndTheEngineHearsTheNextTrigger() {
        val activity = openWithData()
        val selfieCam = heardByEngine(activity, "SC-001") as CUESelfieCamFragment
        val view = { id: Int -> selfieCam.requireView().findViewById<View>(id) }
        // The countdown ends, the camera takes the photo and the filters come up under it.
        waitFor(step = tick) { view(ViewIds.selfie_cam_filters_recycler_view) != null }
        val filters = view(ViewIds.selfie_cam_filters_recycler_view) as RecyclerView

        (0 until filters.childCount).map { filters.getChildAt(it) as TextView }.first { it.text == "Team colours" }.performClick()
        waitFor(step = tick) { view(ViewIds.selfie_cam_filters_image).visibility == View.VISIBLE }
        view(ViewIds.selfie_cam_filters_save_icon).performClick()
        // The snackbar lives in the window's decor view rather than the fragment's view, so it is
        // found there through Material's own ids.
        val message = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        waitFor(step = tick) { message() != null }
        assertEquals("Picture saved", message())
        activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val picture = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, picture.action)
        // The saved image is read back through the content URI carried by the view intent.
        val saved = activity.contentResolver.openInputStream(picture.data!!)!!.use { it.readBytes() }
        // JPEG data begins with the bytes FF D8, the format's start-of-image marker, so these two
        // bytes check the file type.
        assertTrue(saved.size > 2 && saved[0] == 0xFF.toByte() && saved[1] == 0xD8.toByte())

        activity.onBackPressed()
        // Back is not idled before the trigger; the wait inside heardByEngine covers the change of
        // screen.
        assertTrue(heardByEngine(activity, "LS-001") is CUELightShowFragment)
    }

    @Test
    fun aHostThatAsksForTheDemoModeInItsOnCreateHasTheEngineSetUp() {
        // get() without setup leaves the host uncreated, as it would be when a host calls setMode
        // from its own onCreate.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        val controller = CUEController(host, object : CUEPermissionController {
            override fun requestPermissions(permissions: Array<String>) {}
            override fun onPermissionsAccepted() {}
        })
        try {
            controller.setMode(CUEController.MODE_DEMO)
            assertTrue(CUEEngine.getInstance().isReady)
        } finally {
            // The engine is released in finally so the singleton is not left ready for other
            // tests.
            CUEEngine.getInstance().release()
        }
    }

    @Test
    fun aServedFaqWithAPercentSignReadsAsWritten() {
        val faqs = CueContentUtils.localizeFaqs(RuntimeEnvironment.getApplication(),
            arrayOf(CUEFaq("Half time", "Drinks are 50% off")))
        // single() asserts that exactly one FAQ comes back, and its body must keep the % sign
        // unchanged.
        assertEquals("Drinks are 50% off", faqs.single()!!.body)
    }
}
