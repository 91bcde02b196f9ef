/*
 * Wraps a Paho Android MQTT client that connects once, at construction, with a clean session and
 * no automatic reconnect, and keeps a map from topic to listeners. Each arriving message is
 * decoded to a string and handed to every listener registered under that exact topic. subscribe
 * always records the listener locally but asks the broker only when no connect is pending and the
 * client is connected. When the connect succeeds, the pending token is cleared and every recorded
 * topic is subscribed again, so listeners added earlier still get messages.
 */
package app.cue.state

import android.content.Context
import android.util.Log
import com.selrodor.live.StringIds
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

class MqttRepository(context: Context) {

    interface MessageListener {
        fun onMessageReceived(topic: String, payload: String)
    }

    /**
     * Created in init from the application context, the URL in a string resource and a freshly
     * generated client id.
     */
    private val client: MqttAndroidClient
    /**
     * Keys are exact topic strings, because messageArrived looks up the topic as reported by the
     * broker.
     */
    private val subscriptions: MutableMap<String, MutableSet<MessageListener>> = mutableMapOf()

    /**
     * Holds the connect token from the connect call until onSuccess clears it; while it is set and
     * incomplete, subscribe only updates the map.
     */
    private var token: IMqttToken? = null

    private val listener = object : MqttCallbackExtended {
        override fun messageArrived(topic: String, message: MqttMessage) {
            val payload = String(message.payload)
            // Messages on topics with no registered listeners are dropped.
            val listeners = subscriptions[topic] ?: return
            listeners.forEach { it.onMessageReceived(topic, payload) }
        }

        override fun connectionLost(cause: Throwable?) {
            if (DEBUG) Log.w(TAG, "Connection to MQTT server is lost", cause)
        }

        override fun connectComplete(reconnect: Boolean, serverUri: String?) {
            if (DEBUG) Log.i(TAG, "Connection to MQTT established. reconnect=$reconnect")
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {
        }
    }

    init {
        client = MqttAndroidClient(
            context.applicationContext,
            context.getString(StringIds.cue_mqtt_connection_url),
            MqttClient.generateClientId())
        client.setCallback(listener)

        val options = MqttConnectOptions()
        // A clean session keeps no subscriptions on the broker between connections, which is why
        // onSuccess subscribes to every topic again.
        options.setCleanSession(true)
        // With automatic reconnect off, nothing here reconnects after connectionLost.
        options.setAutomaticReconnect(false)
        try {
            token = client.connect(options, null, object : OperationCallback("mqtt connection") {
                override fun onSuccess(token: IMqttToken?) {
                    super.onSuccess(token)
                    val bufferOpts = DisconnectedBufferOptions()
                    bufferOpts.isBufferEnabled = true
                    // While disconnected, the client buffers at most one outgoing message.
                    bufferOpts.bufferSize = 1
                    client.setBufferOpts(bufferOpts)
                    // Must be cleared before resubscribeAll, or subscribe's pending-connect check
                    // would skip every topic.
                    this@MqttRepository.token = null
                    resubscribeAll()
                }
            })
        } catch (e: MqttException) {
            if (DEBUG) Log.e(TAG, "Failed to connect to server", e)
        }
    }

    fun publish(topic: String, payload: String) {
        // Sent at QoS 2 and not retained; the result is only logged.
        client.publish(
            topic, payload.toByteArray(), 2, false, null,
            OperationCallback("publish-$topic")
        )
    }

    fun subscribe(topic: String, listener: MessageListener) {
        try {
            val listeners = subscriptions.getOrPut(topic) { mutableSetOf() }
            listeners.add(listener)
            val token = token
            // Subscribe on the server only when no connection attempt is pending and the client is connected
            if (token == null || token.isComplete) {
                // Example: a subscribe made while connecting only fills the map, and
                // resubscribeAll sends it once the connect succeeds.
                if (client.isConnected) {
                    client.subscribe(topic, 2, null, OperationCallback("subscription"))
                }
            }
        } catch (e: MqttException) {
            if (DEBUG) Log.e(TAG, "Failed to subscribe to topic", e)
        }
    }

    fun unsubscribe(topic: String, listener: MessageListener) {
        val listeners = subscriptions[topic] ?: return
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            // The broker is unsubscribed only when the last listener leaves; the empty set stays
            // in the map, so resubscribeAll sends nothing for it.
            client.unsubscribe(topic)
        }
    }

    private fun resubscribeAll() {
        for (topic in subscriptions.keys) {
            val listeners = subscriptions[topic] ?: continue
            // This calls subscribe once per listener, so a topic with three listeners sends three
            // subscribe requests; adding a listener that is already in the set changes nothing.
            listeners.forEach { subscribe(topic, it) }
        }
    }

    /**
     * Open so that the connect callback can extend onSuccess; otherwise it only logs.
     */
    private open class OperationCallback(private val name: String) : IMqttActionListener {
        override fun onSuccess(token: IMqttToken?) {
            if (DEBUG) Log.d(TAG, "$name success")
        }

        override fun onFailure(token: IMqttToken?, exception: Throwable?) {
            if (DEBUG) Log.e(TAG, "$name failed", exception)
        }
    }

    companion object {
        private const val TAG = "CUEMqttRepository"

        private const val DEBUG = false
    }
}
