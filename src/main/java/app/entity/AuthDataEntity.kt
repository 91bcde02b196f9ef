/*
 * Wraps the authentication state as a single string value.
 */
package app.entity

data class AuthDataEntity(
    val authState: String,
)
