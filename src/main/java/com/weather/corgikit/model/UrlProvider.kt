/*
 * Suspending source for the four service endpoints, each returned as an HttpUrl.
 */
package com.weather.corgikit.model

import okhttp3.HttpUrl

interface UrlProvider {
    suspend fun getLocationServiceUrl(): HttpUrl

    suspend fun getProfileServiceUrl(): HttpUrl

    suspend fun getSduiUrl(): HttpUrl

    suspend fun getViewDataUrl(): HttpUrl
}
