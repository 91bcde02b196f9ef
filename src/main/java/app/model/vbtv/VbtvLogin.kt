/*
 * Keeps an authorisation token and a refresh token together as one value.
 */
package app.model.vbtv

data class VbtvLogin(val authorisationToken: String, val refreshToken: String)
