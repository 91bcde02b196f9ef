/*
 * Sealed root of the Forge exceptions, which passes its message and cause on to Exception.
 */
package com.android.domain

sealed class ForgeException(message: String? = "", cause: Throwable? = null) : Exception(message, cause)
