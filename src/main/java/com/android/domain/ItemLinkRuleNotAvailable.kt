/*
 * Forge exception raised with neither a message nor a cause.
 */
package com.android.domain

class ItemLinkRuleNotAvailable protected constructor() : ForgeException(null, null)
