/*
 * Drives a diagnostics screen for inspecting and manipulating UPSX cookies, keeping one
 * Compose-observable CookiesTestUiState that each action replaces with a modified copy. Expiring
 * either token runs the library call on the IO dispatcher and then refetches the cookies so the
 * screen shows the change. Fetching keeps one job handle, so a newer fetch cancels an older one. A
 * test request builds a client from the injected OkHttp builder and maps its outcome onto
 * submitState and submitError, while the companion resolves dependencies through Koin for the
 * factory.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxDebugClient
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileException
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CookiesTestViewModel(
    val upsxLib: UpsxLib,
    val logger: Logger,
    val okHttpClientBuilder: OkHttpClient.Builder
) : ViewModel(), UpsxDebugClient {
    /**
     * Assigning a new copy, rather than mutating, is what makes Compose recompose; only this class
     * can assign it.
     */
    var uiState by mutableStateOf(CookiesTestUiState())
        private set

    /**
     * Only populateCookies stores and cancels this job; the expire and request coroutines are not
     * tracked.
     */
    private var fetchJob: Job? = null

    /**
     * Only marks the state as canceled; it does not stop fetchJob or a request already running.
     */
    fun cancel() {
        uiState = uiState.copy(
            submitState = SubmitState.CANCELED
        )
    }

    fun clearSubmitState() {
        uiState = uiState.copy(
            submitState = SubmitState.NOT_SUBMITTED
        )
    }

    fun expireAccessToken() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // with(upsxLib) brings the library's member extension into scope, with this view
                // model as the receiver.
                with(upsxLib) { this@CookiesTestViewModel.expireAccessTokenCookie() }
            }

            // Fetch the cookies again to show the current state
            populateCookies()
        }
    }

    fun expireRefreshToken() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                with(upsxLib) { this@CookiesTestViewModel.expireRefreshTokenCookie() }
            }

            // Fetch the cookies again to show the current state
            populateCookies()
        }
    }

    fun populateCookies() {
        fetchJob?.cancel() // Cancel the previous job if it's still running

        fetchJob = viewModelScope.launch {
            val result = upsxLib.getCookies()
            logger.d(TAG, LoggingMetaTags.upsx) {
                "fetchCookies:: result=$result"
            }
            // On success the fetched cookies replace the old ones, and checkNotNull throws if a
            // success held null. On failure only submitError changes, so earlier cookies and
            // submitState stay as they were.
            uiState = if (result.isSuccess) {
                uiState.copy(cookies = checkNotNull(result.getOrNull()))
            } else {
                uiState.copy(submitError = result.exceptionOrNull())
            }
        }
    }

    /**
     * Sends a test request with the shared OkHttp client and records whether it succeeded.
     */
    fun sendRequest() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A fresh client is built from the shared builder on every call.
                val client = okHttpClientBuilder.build()
                val request = Request.Builder()
                    .url("http://www.google.com")
                    .build()

                val call = client.newCall(request)
                try {
                    // use closes the response in both branches; isSuccessful covers codes 200 to
                    // 299, so a 404 becomes a ServiceException carrying 404.
                    call.execute().use { response ->
                        if (response.isSuccessful) {
                            uiState = uiState.copy(submitState = SubmitState.SUBMITTED_SUCCESS)
                        } else {
                            val e = ProfileException(
                                ProfileException.Type.ServiceException(response.code)
                            )
                            uiState = uiState.copy(
                                submitState = SubmitState.SUBMITTED_ERROR,
                                submitError = e
                            )
                        }
                    }
                } catch (e: IOException) {
                    // Connection failures and timeouts arrive as IOException and are reported like
                    // a bad status code.
                    uiState = uiState.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        submitError = e
                    )
                }
            }
        }
    }

    companion object : KoinComponent {
        const val TAG = "CookiesTestViewModel"
        /**
         * These delegates resolve from Koin lazily, when the factory's initializer first reads
         * them.
         */
        val upsxLib: UpsxLib by inject()
        val logger: Logger by inject()
        private val okHttpClientBuilder: OkHttpClient.Builder by inject()

        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                CookiesTestViewModel(upsxLib, logger, okHttpClientBuilder)
            }
        }
    }

}
