/*
 * Turns each ProfileState emitted upstream into a Cookies value with the id, access and refresh
 * tokens, their creation times and the registered flag. It then logs that value's text under the
 * MainProfileDataStore tag and passes it to the downstream collector.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Cookies

import kotlinx.coroutines.flow.FlowCollector

internal class MainProfileDataStoreCookiesCollector<T>(
    private val collector: FlowCollector<Cookies>,
    private val store: MainProfileDataStore
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a ProfileState throws ClassCastException here; otherwise the cast
        // smart-casts value for the reads below.
        value as ProfileState
        val result = Cookies(
           idToken = value.idToken,
           accessToken =  value.accessToken,
           refreshToken =  value.refreshToken,
           twcRegisteredCookie =  value.registered,
           idTokenCreationTime =  value.idTokenCreationTime,
           accessTokenCreationTime =  value.accessTokenCreationTime,
           refreshTokenCreationTime =  value.refreshTokenCreationTime
        )
        store.logger.d("MainProfileDataStore", LoggingMetaTags.upsx) { "getCookies;$result" }
        collector.emit(result)
    }
}
