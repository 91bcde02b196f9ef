package com.pushwoosh

import android.os.Handler
import android.os.Looper
import com.pushwoosh.exception.GetTagsException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import com.pushwoosh.tags.TagsBundle

/**
 * Stand-in for the Pushwoosh push service SDK (no registry serves the version the code calls). It
 * registers with no push server; it keeps the tags set on this device and answers getTags with them
 * on a later turn of the main looper, as the push service answers after its request.
 */
class Pushwoosh private constructor() {
    private var tags = TagsBundle(emptyMap())

    fun registerForPushNotifications() {
        // no push server to register with
    }

    @Synchronized
    fun setTags(bundle: TagsBundle) {
        tags = TagsBundle(tags.values + bundle.values)
    }

    fun getTags(callback: Callback<TagsBundle, GetTagsException>) {
        Handler(Looper.getMainLooper()).post { callback.process(Result(synchronized(this) { tags }, null)) }
    }

    companion object {
        private val instance = Pushwoosh()

        fun getInstance(): Pushwoosh = instance
    }
}
