/*
 * Turns tropical storm view data into map-ready UI state for a bento card. On a data change it
 * reads the current view location once from an app state snapshot, then observes view data for the
 * id and rebuilds uiState through getUI on each emission. getUI picks the nearest storm that is
 * not expired and has a valid position, flattens its forecast cone into points, and orders its
 * historical track points by distance from that position. The collecting coroutine is held in job,
 * which onCleanup cancels.
 */
package com.weather.corgikit.sdui.rendernodes.severe.tropical

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.maps.currentViewLocation
import com.weather.corgikit.sdui.viewdata.StormInfo
import com.weather.corgikit.sdui.viewdata.TropicalBentoCardInstanceData
import com.weather.corgikit.sdui.viewdata.TropicalBentoCardViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.pangea.data.MultiPolygonFeature
import com.weather.pangea.data.PolygonFeature
import com.weather.pangea.data.parseGeoJsonOrNull
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.geography.distanceBetweenPoints
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

class TropicalStormViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data) {
    /**
     * currentLocation holds the chosen storm's current position, not the viewer's location; both
     * point lists are empty rather than null when no storm or data exists.
     */
    data class UI(
        val viewData: TropicalBentoCardInstanceData?,
        val stormInfo: StormInfo? = null,
        val currentLocation: GeoPoint?,
        val forecastPoints: ImmutableList<GeoPoint>,
        val historicalPoints: ImmutableList<GeoPoint>,
    )

    private var job by cancelingJob()

    /**
     * The first state uses the origin (0, 0) as view location and synchronously fetched view data,
     * so the nearest-storm choice is relative to the origin until onDataChanged runs.
     */
    var uiState by mutableStateOf(
        getUI(
            currentViewLocation = GeoPoint(0.0, 0.0),
            viewData = viewDataProvider.getViewDataByKey<TropicalBentoCardViewData>(
                data.id, resultSets = null
            )
        )
    )

    private fun createPoint(longitude: Double?, latitude: Double?): GeoPoint? {
        /**
         * Only latitude is range-checked, so a latitude of 95.0 yields null while any longitude
         * passes.
         */
        return if (longitude == null || latitude == null || latitude !in -90.0..90.0)
            null else {
            GeoPoint(longitude, latitude)
        }
    }

    private fun findStorm(currentLocation: GeoPoint, viewData: TropicalBentoCardViewData?): StormInfo? {
        val storms = viewData?.response?.storms
        // Null, expired and position-less storms are filtered out first, which keeps the !! in the
        // selector from failing; an empty or missing list gives null.
        return storms?.filter { it != null && !isExpired(it) && getCurrentPosition(it) != null }?.minByOrNull {
            distanceBetweenPoints(currentLocation, it?.let { storm -> getCurrentPosition(storm) }!!)
        }
    }

    private fun getCurrentPosition(storm: StormInfo): GeoPoint? {
        val stormCurrentPosition = storm.currentObs?.stormAdvisoryInfo?.stormCurrentPosition
        return stormCurrentPosition?.run { createPoint(lon, lat) }
    }

    /**
     * Unparseable GeoJSON yields null, which getUI replaces with an empty list; features other
     * than polygons and multipolygons add nothing.
     */
    private fun getForecastPoints(storm: StormInfo) = storm.cone?.let { coneGeoJson ->
        parseGeoJsonOrNull(coneGeoJson)?.fold(persistentListOf<GeoPoint>()) { points, feature ->
            when (feature) {
                is PolygonFeature -> points.addAll(getPoints(feature.geometry))
                is MultiPolygonFeature -> points.addAll(getPoints(feature.geometry))
                else -> points
            }
        }
    }

    /**
     * Only the first historical entry whose summaryStormId equals the storm's stormId is used.
     */
    private fun getHistoricalPoints(storm: StormInfo) = storm.historical?.storms?.
    firstOrNull { it?.summaryStormId == storm.stormId }?.designatedTrack?.run {
        // zip stops at the shorter list, so 5 latitudes and 4 longitudes give 4 pairs; pairs with
        // a null or out-of-range value are dropped.
        latitude.orEmpty().zip(longitude.orEmpty()) { latitude1, longitude1 ->
            createPoint(longitude1, latitude1)
        }.filterNotNull().toImmutableList()
    }

    /**
     * Points of every ring are appended in ring order, so a polygon with holes contributes its
     * hole points too.
     */
    private fun getPoints(polygon: GeoPolygon): List<GeoPoint> =
        polygon.lines.fold(persistentListOf<GeoPoint>()) {
                points,
                geoLine, ->
            points.addAll(geoLine.points)
        }

    private fun getPoints(multiPolygon: MultiGeoPolygon): List<GeoPoint> =
        multiPolygon.polygons.fold(persistentListOf<GeoPoint>()) {
                points,
                polygon, ->
            points.addAll(getPoints(polygon))
        }

    fun getUI(currentViewLocation: GeoPoint, viewData: TropicalBentoCardViewData?): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }
        val stormInfo = findStorm(currentViewLocation, viewData)
        val historicalPoints =
            stormInfo?.let { getHistoricalPoints(it) } ?: persistentListOf()

        val currentPosition = stormInfo?.let { getCurrentPosition(it) }
        // sort historical storm points by distance from storm current position
        val sortedPoints = currentPosition?.run {
            // The track ends up nearest-first rather than in time order, e.g. points 300 km, 50 km
            // and 120 km away become 50, 120, 300.
            historicalPoints.sortedBy { distanceBetweenPoints(this, it) }.toImmutableList()
        } ?: historicalPoints
        return UI(
            viewData = viewData?.response,
            stormInfo = stormInfo,
            currentLocation = currentPosition,
            forecastPoints = stormInfo?.let { getForecastPoints(it) } ?: persistentListOf(),
            historicalPoints = sortedPoints,
            )
        }

    private fun isExpired(storm: StormInfo): Boolean {
        return storm.currentObs?.stormAdvisoryInfo?.run {
            // A storm counts as expired only when its advisory is final and older than six hours;
            // a final advisory at 10:00 is expired at 16:30, and missing advisory info means not
            // expired.
            finalAdvisory && advisoryTime?.run {
                Duration.between(date.toInstant(), Instant.now()) > Duration.ofHours(6)
            } ?: false
        } ?: false
    }

    override fun onCleanup() {
        // Stops the view data collection so no further uiState updates arrive.
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        // Storing the new data before launching makes getUI log the new id.
        this.data = data

        job = viewModelScope.launch {
            val appState = appStateRepository.snapshot()
            // The location is read once per data change, so later map moves do not reselect the
            // nearest storm until data changes again.
            val currentViewLocation: GeoPoint = appState.currentViewLocation ?: GeoPoint(0.0, 0.0)

            viewDataProvider.observeViewDataByKey<TropicalBentoCardViewData>(
                id = data.id,
                resultSets = null)
                .collect {
                    uiState = getUI(currentViewLocation = currentViewLocation, viewData = it)
                }
        }
    }

    companion object {
        private const val TAG: String = "TropicalStormViewModel"
    }
}
