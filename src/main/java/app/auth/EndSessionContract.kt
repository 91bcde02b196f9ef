/*
 * Wraps an AppAuth end-session request as an activity-result contract: the launcher turns the
 * request into the service's intent, and the returned intent is read back into an AuthResult.
 */
package app.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse

class EndSessionContract(
    private val authService: AuthorizationService,
) : ActivityResultContract<EndSessionRequest, AuthResult>() {
    override fun createIntent(context: Context, endSessionRequest: EndSessionRequest): Intent =
        authService.getEndSessionRequestIntent(endSessionRequest)

    override fun parseResult(resultCode: Int, intent: Intent?): AuthResult {
        // A missing result intent yields an AuthResult with its defaults; resultCode is ignored in
        // both branches.
        intent ?: return AuthResult()
        // Both values come from the same intent; each fromIntent gives null for whatever the
        // intent does not carry.
        return AuthResult(endResponse = EndSessionResponse.fromIntent(intent), exception = AuthorizationException.fromIntent(intent))
    }
}
