package testsupport

import contentserver.ContentServer
import java.net.URI

/**
 * Starts the content server stand-in once for the whole test run, at the base URL that the app's
 * BuildConfig reads (the system property content.server.url, default http://localhost:8765), and its
 * sign-in over https at the port of sign.in.server.url (default https://localhost:8443).
 */
object LocalContentServer {

    private const val STARTED = "content.server.started"

    fun start(): String {
        val base = System.getProperty("content.server.url", "http://localhost:8765")
        // Each Robolectric sandbox loads this object anew, so the JVM-wide flag keeps it to one server.
        if (System.getProperty(STARTED) == null) {
            ContentServer().start(URI(base).port, URI(System.getProperty("sign.in.server.url", "https://localhost:8443")).port)
            System.setProperty(STARTED, base)
        }
        return base
    }
}
