/*
 * Formats strings as authorization header values and normalizes language tags through Locale, e.g.
 * "EN-us" becomes "en-US".
 */
package app.cue.auth

import java.util.Locale

fun String.toHeader(): String {
    return "CMS key=${this}"
}

fun String.toBearerToken(): String {
    return "Bearer ${this}"
}

fun String.fixLanguageTag(): String {
    return Locale.forLanguageTag(this).toLanguageTag()
}
