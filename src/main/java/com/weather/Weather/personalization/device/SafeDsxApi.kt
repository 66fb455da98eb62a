/*
 * Implements DsxApi by forwarding preference reads, preference saves and allergy-tracker saves to
 * a DsxProfileApi. The constructor builds a single HttpClient through DsxSafeHttpClientBuilder and
 * hands it to both a DsxCookieApi and the profile API, so they share one RequestFactory and its
 * cookie.
 */
package com.weather.Weather.personalization.device

import com.weather.commons.http.HttpClient
import com.weather.dsx.api.DsxApi
import com.weather.dsx.api.profile.AllergyTracker.AllergyTracker
import com.weather.dsx.api.profile.DsxProfileApi
import com.weather.dsx.api.profile.preferences.ProfilePreferences
import com.weather.dsx.api.session.DsxCookieApi

import java.io.IOException

import okhttp3.Response

class SafeDsxApi : DsxApi {

    private val dsxProfileApi: DsxProfileApi

    init {
        val dsxHttpClient: HttpClient = DsxSafeHttpClientBuilder().build()
        DsxCookieApi(dsxHttpClient)
        dsxProfileApi = DsxProfileApi(dsxHttpClient)
    }

    /**
     * Any IOException from the network call reaches the caller unchanged.
     */
    @Throws(IOException::class)
    override fun getPreferences(): ProfilePreferences {
        return dsxProfileApi.preferences
    }

    @Throws(IOException::class)
    override fun saveAlleryTracker(allergyTracker: AllergyTracker): Response {
        return dsxProfileApi.saveAllergyTracker(allergyTracker)

    }


    @Throws(IOException::class)
    override fun savePreferences(preferences: ProfilePreferences): Response {
        return dsxProfileApi.savePreferences(preferences)
    }
}
