package app.repository2

/** Abstraction for emitting debug, verbose, and error messages. */
interface Logger {

    /** Logs a debug [message] associated with [tag]. */
    fun d(tag: String, message: String)

    /** Logs a verbose [message] associated with [tag]. */
    fun v(tag: String, message: String)

    /** Logs an error [message] associated with [tag]. */
    fun e(tag: String, message: String)
}
