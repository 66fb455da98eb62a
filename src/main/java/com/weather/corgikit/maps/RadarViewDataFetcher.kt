/*
 * Builds SDUI request parameters for radar insights, NWS alerts and tropical storms and hands each
 * map, with its view-data class, to SduiRepository.getViewData, returning that Result unchanged.
 * Each map comes from a block run against appStateRepository.flow, and only its first emission is
 * taken, so a request reflects app state at the moment of the call. Insights and alerts use caller
 * coordinates formatted by LatLngFormatter, while tropical storms use the viewed location held in
 * app state.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.viewdata.GovernmentIssuedAlertViewData
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.TropicalBentoCardViewData
import com.weather.util.location.LatLngFormatter
import kotlinx.coroutines.flow.first

/**
 * Fetches radar-related SDUI view data from [SduiRepository], building the request
 * params from the current app state in [AppStateRepository].
 */
class RadarViewDataFetcher(
    private val appStateRepository: AppStateRepository,
    private val sduiRepository: SduiRepository,
) {
    /** Fetches insights for the given coordinates. */
    suspend fun fetchInsights(lat: Double, lng: Double): Result<InsightsViewData> =
        sduiRepository.getViewData(
            InsightsViewData::class,
            buildInsightsParams(lat, lng),
        )

    /** Fetches NWS government-issued alerts for the given coordinates. */
    suspend fun fetchNWSAlert(lat: Double, lng: Double): Result<GovernmentIssuedAlertViewData> =
        sduiRepository.getViewData(
            GovernmentIssuedAlertViewData::class,
            buildNWSAlertParams(lat, lng),
        )

    /** Fetches tropical storm data for the viewed location. */
    suspend fun fetchTropicalStorms(): Result<TropicalBentoCardViewData> =
        sduiRepository.getViewData(
            TropicalBentoCardViewData::class,
            appStateRepository.flow {
                // When no location is viewed, ViewedGeocode and ViewedPlaceId stay in the map with
                // null values instead of being left out.
                mapOf(
                    ViewDataParam.ViewedGeocode to viewedLocation?.latLng,
                    ViewDataParam.ViewedPlaceId to viewedLocation?.placeId,
                    ViewDataParam.Language to deviceLanguage,
                    ViewDataParam.Units to upsxUnitsPreference,
                )
            }.first(),
        )

    /**
     * The insight type is fixed to SevereStorm, and a missing partner falls back to "twc", so Par
     * is never null here while Language and Units pass through exactly as read.
     */
    private suspend fun buildInsightsParams(lat: Double, lng: Double): Map<ViewDataParam, Any?> =
        appStateRepository.flow {
            mapOf(
                ViewDataParam.GeoCode to LatLngFormatter.format(lat, lng),
                ViewDataParam.InsightType to InsightType.SevereStorm.key,
                ViewDataParam.Language to deviceLanguage,
                ViewDataParam.Units to upsxUnitsPreference,
                ViewDataParam.Par to (partner ?: "twc"),
            )
        }.first()

    /**
     * Alert requests carry only the geocode and language; units and partner are not sent.
     */
    private suspend fun buildNWSAlertParams(lat: Double, lng: Double): Map<ViewDataParam, Any?> =
        appStateRepository.flow {
            mapOf(
                ViewDataParam.GeoCode to LatLngFormatter.format(lat, lng),
                ViewDataParam.Language to deviceLanguage,
            )
        }.first()
}
