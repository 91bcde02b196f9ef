package com.pushwoosh.function

/** Stand-in for the push SDK's callback (see com.pushwoosh.Pushwoosh): gets the result of a call. */
fun interface Callback<T, E : Exception> {
    fun process(result: Result<T, E>)
}
