/*
 * Combines the latest weather data and the active location into a stream of severe storm insight
 * results. Each pair is checked in turn: failed weather metadata gives Failure, a missing insight
 * or missing field gives Empty with a message, and otherwise Success carries the insight, a long
 * text chosen by location source and permission, and a time frame from the start hour. Errors
 * raised while mapping are logged and emitted as one Failure item.
 */
package com.weather.Weather.daybreak.feed.cards.severe

import androidx.annotation.VisibleForTesting
import com.weather.Weather.locations.ActiveLocationChangedInteractor
import com.weather.dal2.locations.LocationSource
import com.weather.dal2.locations.SourcedLocation
import com.weather.dal2.weatherdata.InsightType
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationFailureMetadata
import com.weather.dal2.weatherdata.WeatherForLocationRepo
import com.weather.dal2.weatherdata.WeatherInsight
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class SevereStormInsightInteractor @Inject constructor(
    private val weatherForLocationRepo: WeatherForLocationRepo,
    private val activeLocationInteractor: ActiveLocationChangedInteractor,
    private val permissionLevelReader: PermissionLevelReader
) {

    /**
     * Every stream item is exactly one of these three cases, so consumers can branch exhaustively
     * with when.
     */
    sealed class SevereStormInsightResult {
        data class Success(
            val insight: WeatherInsight,
            val insightTextLongString: String,
            val timeFrame: SevereStormTimeFrame
        ) : SevereStormInsightResult()

        data class Empty(val message: String) : SevereStormInsightResult()
        data class Failure(val reason: Throwable) : SevereStormInsightResult()
    }

    enum class SevereStormTimeFrame {
        SEVERE_NOW,
        SEVERE_COMING
    }

    companion object {
        private const val TAG = "SevereStormInsightInteractor"
    }

    /**
     * Returns null for an empty list and the sole entry for a one-item list, without reading
     * permission; with two or more entries only the first two are ever used.
     */
    private fun getInsightTextLongString(insightTextLongList: List<String>, location: SourcedLocation): String? {
        if (insightTextLongList.size <= 1) {
            return insightTextLongList.firstOrNull()
        }
        val gpsSource = location.source == LocationSource.GPS
        val allowsLocation = permissionLevelReader.read() == PermissionLevel.AllowAllTheTime ||
            permissionLevelReader.read() == PermissionLevel.OnlyWhileUsingTheApp

        // The first text applies to a GPS location with location permission granted, the second otherwise
        return when {
            gpsSource && allowsLocation -> insightTextLongList[0]
            else -> insightTextLongList[1]
        }
    }

    /**
     * combineLatest emits nothing until both streams have emitted once, then re-maps on every
     * emission from either, reusing the other stream's latest value.
     */
    fun getSevereStormInsightStream(): Observable<SevereStormInsightResult> {
        return Observable.combineLatest(
            weatherForLocationRepo.weatherStream,
            activeLocationInteractor.stream,
            BiFunction { location: WeatherForLocation, storms: SourcedLocation -> location to storms }
        ).map { onWeatherAndLocationUpdate(it.first, it.second) }
            .onErrorReturn {
                LogUtil.d(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "Failed to map weather data into severe storm insight data, throwable=%s", it.message)
                SevereStormInsightResult.Failure(it)
            }
    }

    private fun onWeatherAndLocationUpdate(weather: WeatherForLocation, location: SourcedLocation): SevereStormInsightResult {
        val metadata = weather.metadata
        // Failure metadata is checked before insights, so a failed load never yields Empty or
        // Success.
        if (metadata is WeatherForLocationFailureMetadata) {
            return SevereStormInsightResult.Failure(metadata.thrown)
        }

        val weatherInsights = weather.weatherInsights
        // Only the first insight of the severe storm type is used; a null insight list also ends
        // as Empty.
        val insight = weatherInsights?.firstOrNull() { it.insightType == InsightType.SEVERE_STORM_INSIGHT }

        return when {
            insight == null -> SevereStormInsightResult.Empty("No valid severe storm insight found")
            else -> {
                val insightTextLongString = getInsightTextLongString(insight.insightTextLong, location)
                val severeStormTypeSupplementData = insight.severeStormTypeSupplementData
                when {
                    insightTextLongString == null -> SevereStormInsightResult.Empty("No valid value for severe storm insight's insightTextLong field")
                    // Only the supplement object is checked here; its severeStartHour may still be
                    // null and then maps to SEVERE_COMING.
                    severeStormTypeSupplementData == null -> SevereStormInsightResult.Empty("No valid value for severe storm insight's supplement.severeStartHour field")
                    else -> {
                        SevereStormInsightResult.Success(
                            insight,
                            insightTextLongString,
                            getSevereStormTimeFrame(severeStormTypeSupplementData.severeStartHour)
                        )
                    }
                }
            }
        }
    }

    @VisibleForTesting
    fun getSevereStormTimeFrame(severeStartHour: Int?): SevereStormTimeFrame {
        return when (severeStartHour) {
            in 0..6 -> SevereStormTimeFrame.SEVERE_NOW
            else -> SevereStormTimeFrame.SEVERE_COMING
        }
    }
}
