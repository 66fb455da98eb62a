/*
 * Builds service URLs. The location and profile URLs come from the suspend lambdas passed in. The
 * SDUI and view-data URLs add fixed paths to the url of the awaited endpoint.
 */
package com.weather.corgikit.model

import com.weather.util.coroutines.DeferredValue
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class MainUrlProvider(
    private val endpoint: DeferredValue<CorgiEndpoint>,
    private val profileServiceUrl: suspend () -> String,
    private val locationServiceUrl: suspend () -> String,
) : UrlProvider {
    override suspend fun getLocationServiceUrl(): HttpUrl = locationServiceUrl().toHttpUrl()

    override suspend fun getProfileServiceUrl(): HttpUrl = profileServiceUrl().toHttpUrl()

    /**
     * The endpoint url is joined directly to the path, so it needs a trailing slash. toHttpUrl
     * throws IllegalArgumentException if the result is malformed.
     */
    override suspend fun getSduiUrl(): HttpUrl = "${endpoint.await().url}api/v1/sdui".toHttpUrl()

    override suspend fun getViewDataUrl(): HttpUrl = "${endpoint.await().url}api/v1/sdui/view_data".toHttpUrl()
}
