package testsupport

import contentserver.ContentServer
import java.net.URI

/**
 * Starts the content server stand-in once for the whole test run, at the base URL that the app's
 * BuildConfig reads (the system property content.server.url, default http://localhost:8765).
 */
object LocalContentServer {

    private const val STARTED = "content.server.started"

    fun start(): String {
        val base = System.getProperty("content.server.url", "http://localhost:8765")
        // Each Robolectric sandbox loads this object anew, so the JVM-wide flag keeps it to one server.
        if (System.getProperty(STARTED) == null) {
            ContentServer().start(URI(base).port)
            System.setProperty(STARTED, base)
        }
        return base
    }
}
