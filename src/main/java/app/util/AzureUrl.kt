/*
 * Appends api/bearer/user to a base URL, adding a slash only when one is missing.
 */
package app.util

internal fun String.toAzureUrl(): String {
    val suffix = if (endsWith("/")) "" else "/"
    return "${this}${suffix}api/bearer/user"
}
