package com.android.app.ui.view.favorites

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.volleyballworld.android.app.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.LocalContentServer
import testsupport.Screens.waitFor

@RunWith(RobolectricTestRunner::class)
class FavoritesSelectionActivityTest {

    /** The device keeps the auth state of a user who signed in with the stand-in earlier, as the app saves it. */
    private fun signedIn(base: String) {
        val authorize = URL("$base/oauth/authorize?response_type=code&client_id=app&redirect_uri=app%3A%2Fcb")
            .openConnection() as HttpURLConnection
        authorize.instanceFollowRedirects = false
        val code = Uri.parse(authorize.getHeaderField("Location")).getQueryParameter("code")
        val token = URL("$base/oauth/token").openConnection() as HttpURLConnection
        token.doOutput = true
        token.outputStream.use { it.write("grant_type=authorization_code&code=$code&redirect_uri=app%3A%2Fcb".toByteArray()) }
        val tokens = JSONObject(token.inputStream.readBytes().toString(Charsets.UTF_8))
        val config = AuthorizationServiceConfiguration(Uri.parse("$base/oauth/authorize"), Uri.parse("$base/oauth/token"))
        val request = TokenRequest.Builder(config, "app").setGrantType("refresh_token")
            .setRefreshToken(tokens.getString("refresh_token")).build()
        val state = AuthState(config).apply { update(TokenResponse.Builder(request).fromResponseJson(tokens).build(), null) }
        val app = RuntimeEnvironment.getApplication()
        val key = MasterKey.Builder(app).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        EncryptedSharedPreferences.create(app, "auth_prefs", key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM).edit().putString("auth", state.jsonSerializeString()).commit()
    }

    @Test
    fun aPlayersSearchShowsItsResultRows() {
        signedIn(LocalContentServer.start())
        val favourites = Robolectric.buildActivity(FavoritesSelectionActivity::class.java).setup().get()
        fun label(id: Int) = favourites.findViewById<TextView>(id)?.text?.toString()
        // Entry, disciplines and teams, each left by its forward control: the players screen is the fourth.
        waitFor { label(R.id.start) == "Favourites" }
        favourites.findViewById<View>(R.id.start).performClick()
        waitFor { label(R.id.nexttext) == "Teams" }
        favourites.findViewById<View>(R.id.nexttext).performClick()
        waitFor { label(R.id.nexttext) == "Players" }
        favourites.findViewById<View>(R.id.next).performClick()
        waitFor { label(R.id.nexttext) == "Finish" }

        favourites.findViewById<EditText>(R.id.search).setText("sil")
        // The search runs once typing has paused for 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val rows = favourites.findViewById<RecyclerView>(R.id.selectableItems)
        waitFor("no result rows") { rows.findViewHolderForAdapterPosition(0) != null }

        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        assertEquals("Ana Silva", (row.getChildAt(0) as TextView).text.toString())
    }
}
