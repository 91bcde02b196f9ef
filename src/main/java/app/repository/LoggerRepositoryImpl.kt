package app.repository

import app.logging.Logger as AppLogger
import app.repository2.Logger
import javax.inject.Inject

/**
 * Writes the data layer's log lines through the app's logging facade, under their tag.
 */
class LoggerRepositoryImpl @Inject constructor() : Logger {

    override fun logDebug(tag: String, message: String) = AppLogger.tag(tag).debug(message)

    override fun logVerbose(tag: String, message: String) = AppLogger.tag(tag).log(message)

    override fun logError(tag: String, message: String) = AppLogger.tag(tag).error(message)
}
