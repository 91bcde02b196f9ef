package app.repository2

/** Abstraction for emitting debug, verbose, and error messages. */
interface Logger {

    /** Logs a debug [message] associated with [tag]. */
    fun logDebug(tag: String, message: String)

    /** Logs a verbose [message] associated with [tag]. */
    fun logVerbose(tag: String, message: String)

    /** Logs an error [message] associated with [tag]. */
    fun logError(tag: String, message: String)
}
