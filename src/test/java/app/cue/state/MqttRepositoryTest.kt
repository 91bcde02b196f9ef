/*
 * Publishes one payload on the topic the repository subscribed to, and checks that the listener
 * gets exactly that payload once.
 */
package app.cue.state

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalMqttBroker

/** The live-event module's MQTT leg, through a real broker on this machine. */
@RunWith(RobolectricTestRunner::class)
class MqttRepositoryTest {

    /**
     * Idles the main looper every 20 ms until until() holds or millis have passed, so callbacks
     * posted from the client's threads get run. On timeout it returns without error and leaves the
     * assertion to fail.
     */
    private fun runMainLooperFor(millis: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aMessagePublishedOnATopicReachesItsListeners() {
        LocalMqttBroker.start()
        val app = RuntimeEnvironment.getApplication()

        val received = mutableListOf<String>()
        val repository = MqttRepository(app)
        repository.subscribe("cue/tones", object : MqttRepository.MessageListener {
            override fun onMessageReceived(topic: String, payload: String) {
                received += payload
            }
        })
        // The subscription goes out once the client has connected.
        runMainLooperFor(2_000)
        repository.publish("cue/tones", "LS-001")
        // Waits up to 10 s but stops as soon as the first payload arrives.
        runMainLooperFor(10_000) { received.isNotEmpty() }

        assertEquals(listOf("LS-001"), received)
    }
}
