/*
 * Holds what an authorization flow returned; every field defaults to null, so absent parts stay
 * null.
 */
package app.auth

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.EndSessionResponse

data class AuthResult(
    val response: AuthorizationResponse? = null,
    val endResponse: EndSessionResponse? = null,
    val exception: AuthorizationException? = null,
)
