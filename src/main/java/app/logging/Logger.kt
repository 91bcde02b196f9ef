/*
 * Maps each level to one Timber call, with log and debug both writing at debug level; the untagged
 * calls set no tag of their own.
 */
package app.logging

import timber.log.Timber

/**
 * The app's logging facade, over Timber. [tag] gives a logger whose lines carry that tag.
 */
object Logger {

    fun tag(tag: String): Tagged = Tagged(tag)

    fun log(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun error(message: String?) = Timber.e(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    class Tagged(private val tag: String) {

        // Timber.tag holds for the next logging call only, so each Tagged line sets its tag again
        // before writing.
        fun log(message: String) = Timber.tag(tag).d(message)

        fun debug(message: String) = Timber.tag(tag).d(message)

        fun info(message: String) = Timber.tag(tag).i(message)

        fun warn(message: String) = Timber.tag(tag).w(message)

        fun error(message: String) = Timber.tag(tag).e(message)
    }
}
