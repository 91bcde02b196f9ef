package com.pushwoosh.notification

import org.json.JSONObject

/** Stand-in for a message of the push SDK (see com.pushwoosh.Pushwoosh): its custom data and its JSON. */
class PushMessage(val customData: String?, private val json: JSONObject) {
    fun toJson(): JSONObject = JSONObject(json.toString())
}
