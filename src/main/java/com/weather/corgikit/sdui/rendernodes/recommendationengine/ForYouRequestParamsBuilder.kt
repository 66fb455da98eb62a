/*
 * Builds the parameter map for a For You recommendation request. It waits for app state
 * activation, then reads the viewed location and primary user id. These are paired with the
 * caller's count, content type and fallback asset id and the dash-formatted locale.
 */
package com.weather.corgikit.sdui.rendernodes.recommendationengine

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.util.locale.LocaleFormat
import com.weather.util.locale.LocaleProvider

class ForYouRequestParamsBuilder (
    private val appStateRepository: AppStateRepository,
    private val primaryUserIdProvider: PrimaryUserIdProvider
){

    private fun AppState.toGeocode(): String {
        // Gives "lat,lng" from the viewed location, or an empty string when there is none, so
        // GeoCode is never null.
        return viewedLocation?.let { "${it.lat},${it.lng}" }.orEmpty()
    }
    suspend fun build(
        count: Int,
        contentType: String,
        fallbackAssetID: String
    ): Map<ViewDataParam, Any?> {
        // Suspends until the repository is activated, so the location is read from activated
        // state.
        val appState: AppState = appStateRepository.awaitActivation()
        val geocode =  appState.toGeocode()
        val id = primaryUserIdProvider.getPrimaryId()

        // Values are typed Any? because Count is an Int while the others are Strings, and the
        // user id may be null.
        return mapOf<ViewDataParam, Any?>(
            ViewDataParam.Language to LocaleProvider.getFormattedLocale(format = LocaleFormat.Dash),
            ViewDataParam.GeoCode to geocode,
            ViewDataParam.Count to count,
            ViewDataParam.ContentType to contentType,
            ViewDataParam.FallbackAssetID to fallbackAssetID,
            ViewDataParam.UserId to id
        )
    }
}
