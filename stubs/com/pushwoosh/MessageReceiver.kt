package com.pushwoosh

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.pushwoosh.notification.NotificationServiceExtension
import com.pushwoosh.notification.PushMessage
import org.json.JSONObject

/**
 * Stand-in for the push SDK's receipt of a message (see com.pushwoosh.Pushwoosh). A message arrives as
 * the push service delivers it to the device: an intent whose extras are its text fields, "u" holding
 * its custom data as JSON. It is handed to the notification service extension that the app's manifest
 * names in its meta-data; no notification is shown.
 */
class MessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val fields = intent.extras ?: return
        val json = JSONObject().apply { fields.keySet().forEach { put(it, fields.getString(it)) } }
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val extension = metaData?.getString("com.pushwoosh.notification_service_extension") ?: return
        (Class.forName(extension).getDeclaredConstructor().newInstance() as NotificationServiceExtension)
            .handleMessage(PushMessage(json.optString("u").ifEmpty { null }, json))
    }
}
