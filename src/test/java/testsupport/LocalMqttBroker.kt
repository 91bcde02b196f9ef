package testsupport

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.util.Properties

/**
 * Starts a real MQTT broker (Moquette) once for the whole test run, on this machine at the port of
 * the live-event module's connection URL (tcp://localhost:1883).
 */
object LocalMqttBroker {

    private const val STARTED = "mqtt.broker.started"

    fun start() {
        // Each Robolectric sandbox loads this object anew, so the JVM-wide flag keeps it to one broker.
        if (System.getProperty(STARTED) != null) return
        Server().startServer(MemoryConfig(Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", "1883")
            setProperty("allow_anonymous", "true")
            setProperty("persistence_enabled", "false")
        }))
        System.setProperty(STARTED, "true")
    }
}
