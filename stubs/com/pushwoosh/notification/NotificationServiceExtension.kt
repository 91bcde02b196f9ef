package com.pushwoosh.notification

import android.content.Context

/**
 * Stand-in for the push SDK's hook on received messages (see com.pushwoosh.Pushwoosh). The stand-in
 * has no push server, so no message arrives; a subclass still gets the application context.
 */
open class NotificationServiceExtension {
    protected val applicationContext: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    /** Returns whether the message was handled here; false leaves it to the default handling. */
    protected open fun onMessageReceived(message: PushMessage?): Boolean = false
}
