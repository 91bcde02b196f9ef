package com.pushwoosh.function

/** Stand-in for the push SDK's call result (see com.pushwoosh.Pushwoosh): the data, or the failure. */
class Result<T, E : Exception>(val data: T?, val exception: E?) {
    val isSuccess: Boolean
        get() = exception == null
}
