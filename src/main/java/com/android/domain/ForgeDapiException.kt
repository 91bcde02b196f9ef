/*
 * Forge exception that carries neither a message nor a cause.
 */
package com.android.domain

class ForgeDapiException protected constructor() : ForgeException(null, null)
