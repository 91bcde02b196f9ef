/*
 * Bridges AppAuth authorization to the AndroidX activity-result API and turns the returned intent
 * into an AuthResult.
 */
package app.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

class AuthContract(private val authService: AuthorizationService) :
    ActivityResultContract<AuthorizationRequest, AuthResult>() {
    override fun createIntent(context: Context, authRequest: AuthorizationRequest): Intent {
        return authService.getAuthorizationRequestIntent(authRequest)
    }

    /**
     * resultCode is ignored. The response and the exception are each parsed from the intent, and
     * endResponse stays null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): AuthResult {
        if (intent != null) {
            return AuthResult(
                AuthorizationResponse.fromIntent(intent),
                null,
                AuthorizationException.fromIntent(intent)
            )
        }

        // Without an intent every field is null, and AuthLauncher logs that as no auth received.
        return AuthResult()
    }
}
