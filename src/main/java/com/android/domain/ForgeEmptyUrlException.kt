/*
 * Forge exception whose message names the module key that had an empty URL.
 */
package com.android.domain

class ForgeEmptyUrlException(moduleKey: String) : ForgeException("Empty URL: moduleKey=$moduleKey")
