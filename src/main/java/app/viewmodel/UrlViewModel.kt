/*
 * Drives a screen that shows one web page chosen by launch arguments. On creation it reads flags
 * and inputs from the SavedStateHandle and publishes toolbar and app bar visibility. It then sets
 * the title from the config and resolves a URL, either from a feed path against the frontend base
 * URL or through LoadForgeUseCase from an item body. It publishes both the plain URL and a copy
 * that may carry an appview query parameter. Each resolution helper fetches the config again
 * rather than reusing the earlier result.
 */
package app.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.BuildConfig
import app.model.LoadResult
import app.model.orFalse
import app.usecase.GetConfigUseCase
import app.usecase.LoadForgeUseCase
import deeplink.IntentExtraKeys
import kotlinx.coroutines.launch

class UrlViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getLinkRuleUrlUseCase: LoadForgeUseCase,
    private val getConfigUseCase: GetConfigUseCase
) : ViewModel() {

    companion object {
        val cmsKeyInfo = "CMS key=${BuildConfig.CMS_KEY.toString(Charsets.UTF_8)}"
    }

    private val _title = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _title

    private val _url = MutableLiveData<String>()
    val url: LiveData<String>
        get() = _url

    private val _appViewUrl = MutableLiveData<String>()
    val appViewUrl: LiveData<String>
        get() = _appViewUrl

    private val _showSecondary = MutableLiveData<Boolean>()
    val showSecondary: LiveData<Boolean>
        get() = _showSecondary

    /**
     * Starts as false so observers have a value before the init coroutine replaces it with
     * canRotateScreen.
     */
    private val _showAppBar = MutableLiveData(false)
    val showAppBar: LiveData<Boolean>
        get() = _showAppBar

    val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<Throwable>()

    init {
        // This is set before the coroutine starts so the first observer sees loading. It is
        // cleared only after resolution ends, including when no URL resolves.
        loading.value = true
        viewModelScope.launch {
            // Missing extras fall back to false or an empty string, so an absent key behaves the
            // same as a disabled flag or empty input.
            val showSecondary = savedStateHandle.get<Boolean>(IntentExtraKeys.showNativeToolbar).orFalse()
            val appendQueryParam = savedStateHandle.get<Boolean>(IntentExtraKeys.appendQueryParam).orFalse()
            val feedUrl = savedStateHandle.get<String>(IntentExtraKeys.feedUrl).orEmpty()
            val itemJsonBody = savedStateHandle.get<String>(IntentExtraKeys.itemJsonBody).orEmpty()
            val canRotateScreen = savedStateHandle.get<Boolean>(IntentExtraKeys.canRotateScreen).orFalse()

            _showSecondary.value = showSecondary
            _showAppBar.value = canRotateScreen

            // The title is the configured frontend URL. If the config load does not succeed, the
            // title is never set.
            getConfigUseCase.execute(GetConfigUseCase.GetConfigParams()).apply {
                if (this is LoadResult.Success) {
                    _title.value = this.data.frontendWebsiteUrl
                }
            }

            // A feed URL takes precedence over an item body; with neither, nothing is loaded
            val resolvedUrl =
                if (feedUrl.isEmpty()) {
                    if (itemJsonBody.isNotEmpty()) {
                        resolveLinkUrl(itemJsonBody)
                    } else {
                        null
                    }
                } else resolveRelativeUrl(feedUrl)

            // When resolution yields null, neither URL LiveData receives a value.
            resolvedUrl?.let {
                _url.value = it
                _appViewUrl.value = appendAppView(it, appendQueryParam)
            }
            loading.value = false
        }
    }

    // Adds "appview=true" to the query unless the parameter is already present
    fun appendAppView(url: String?, isNeeded: Boolean): String {
        // A null url gives an empty string. When isNeeded is false, the url comes back untouched.
        // For example, "/a?b=1" with isNeeded true becomes "/a?b=1&appview=true", while
        // "/a?appview=false" is left as it is.
        if (url == null) return "" else if (!isNeeded) return url
        return Uri.parse(url).run {
            if (!queryParameterNames.contains("appview"))
                buildUpon().appendQueryParameter("appview", "true").build()
            else this
        }.toString()
    }

    /**
     * The item body is passed as itemSelfUrl. A failure of either the config load or the link load
     * returns null.
     */
    private suspend fun resolveLinkUrl(url: String): String? {
        getConfigUseCase.execute(
            GetConfigUseCase.GetConfigParams()
        ).apply {
            if (this is LoadResult.Success) {
                val config = this.data
                getLinkRuleUrlUseCase.execute(
                    LoadForgeUseCase.Params(
                        itemSelfUrl = url
                    )
                ).apply {
                    if (this is LoadResult.Success) {
                        // Because apply is inline, this return leaves resolveLinkUrl itself.
                        return this.data.resolveUrl(config)
                    }
                }
            }
        }

        return null
    }

    // Prefixes a site-relative path with the configured frontend base URL
    private suspend fun resolveRelativeUrl(url: String): String? {
        getConfigUseCase.execute(
            GetConfigUseCase.GetConfigParams()
        ).apply {
            if (this is LoadResult.Success) {
                var resultUrl = url
                val baseUrl = this.data.frontendWebsiteUrl

                // Only paths beginning with "/" get prefixed. A doubled slash is avoided: base
                // "site/" plus "/news" gives "site/news", and base "site" plus "/news" also gives
                // "site/news".
                if (resultUrl.startsWith("/")) {
                    resultUrl = baseUrl +
                            baseUrl.run {
                                if (endsWith("/")) resultUrl.removePrefix("/")
                                else resultUrl
                            }
                }
                // Input that does not start with "/" is returned unchanged.
                return resultUrl
            }
        }

        return null
    }
}
