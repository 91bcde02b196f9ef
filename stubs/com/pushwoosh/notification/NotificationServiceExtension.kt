package com.pushwoosh.notification

import android.content.Context

/**
 * Stand-in for the push SDK's hook on received messages (see com.pushwoosh.Pushwoosh): the SDK makes
 * the one that the app's manifest names and hands it each message that arrives
 * (com.pushwoosh.MessageReceiver); a subclass gets the application context.
 */
open class NotificationServiceExtension {
    protected val applicationContext: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    /** Returns whether the message was handled here; false leaves it to the default handling. */
    protected open fun onMessageReceived(message: PushMessage?): Boolean = false

    internal fun handleMessage(message: PushMessage) = onMessageReceived(message)
}
