/*
 * Builds context snapshots by asking the analytics context repository for a fixed key list in one
 * request, then converting each raw value into a typed snapshot field. Both public entry points
 * end in the private create overload, which does the read and the mapping. The only state kept is
 * the repository and the experiments supplier given at construction.
 */
package com.weather.corgikit.analytics.hightouchcontract

import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.toExperimentJoinList
import com.weather.experiments.MainExperiments

/**
 * Reads [KEYS] from [AnalyticsContextRepository] in a single call and maps them into a
 * [ContextSnapshot]. The experiment join list is built from the active experiments when any
 * are exposed, otherwise taken from the repository.
 */
class MainContextSnapshotFactory(
    private val contextRepository: AnalyticsContextRepository,
    private val activeExperiments: () -> List<MainExperiments.ExperimentResult> = { emptyList() },
) : ContextSnapshotFactory {

    // Reads the active experiments and the repository at the same moment, so both parts of the
    // snapshot reflect the time of this call.
    override suspend fun create(): ContextSnapshot = create(activeExperiments())

    // Active experiments are read now; the context is read when the returned function runs.
    override fun capture(): suspend () -> ContextSnapshot {
        // Each run of the returned function reads the repository again but reuses this one list,
        // so two runs can give different context with the same experiments.
        val exposed = activeExperiments()
        return { create(exposed) }
    }

    // Text fields take any non-null value's toString. Numeric fields accept only a Number, so a
    // stored "12" becomes null, while 21.7 becomes 21 through toInt truncation. localSevere is set
    // only when the stored value is a Boolean.
    private suspend fun create(exposed: List<MainExperiments.ExperimentResult>): ContextSnapshot {
        // A null result is treated as an empty map, so every field that comes from the repository
        // is null rather than the call failing.
        val map = contextRepository.getSerializedContextData(KEYS, emptyMap()) ?: emptyMap()

        // For experimentJoinList, an empty exposed list turns into null through ifEmpty, which
        // makes the repository's stored value the fallback. A non-empty list always takes
        // precedence over the stored value.
        return ContextSnapshot(
            sessionId = map["sessionId"]?.toString(),
            sessionStartTime = map["sessionStartTime"]?.let { (it as? Number)?.toLong() },
            dayOfWeek = map["dayOfWeek"]?.toString(),
            hourOfDay = map["hourOfDay"]?.let { (it as? Number)?.toInt() },
            deviceTimeZone = map["deviceTimeZone"]?.let { (it as? Number)?.toInt() },
            physicalCountry = map["physicalCountry"]?.toString(),
            physicalState = map["physicalState"]?.toString(),
            regime = map["regime"]?.toString(),
            weatherMode = map["weatherMode"]?.toString(),
            launchSource = map["launchSource"]?.toString(),
            campaign = map["campaign"]?.toString(),
            partner = map["partner"]?.toString(),
            evaStatus = map["evaStatus"]?.toString(),
            experimentJoinList = exposed.ifEmpty { null }?.toExperimentJoinList() ?: map["experimentJoinList"]?.toString(),
            pageId = map["pageId"]?.toString(),
            pageCount = map["pageCount"]?.let { (it as? Number)?.toInt() },
            sourceModule = map["sourceModule"]?.toString(),
            sourcePage = map["sourcePage"]?.toString(),
            sourceElement = map["sourceElement"]?.toString(),
            sourceUpsellPlacement = map["sourceUpsellPlacement"]?.toString(),
            utmCampaign = map["utmCampaign"]?.toString(),
            utmMedium = map["utmMedium"]?.toString(),
            utmSource = map["utmSource"]?.toString(),
            wlocCity = map["wlocCity"]?.toString(),
            wlocCountry = map["wlocCountry"]?.toString(),
            wlocDma = map["wlocDMA"]?.toString(),
            wlocState = map["wlocState"]?.toString(),
            physicalWeatherCondition = map["physicalWeatherCondition"]?.let { (it as? Number)?.toInt() },
            localSevere = map["localSevere"] as? Boolean,
            observedTemperature = map["observedTemperature"]?.let { (it as? Number)?.toInt() },
            observedFeelsLikeTemperature = map["observedFeelsLikeTemperature"]?.let { (it as? Number)?.toInt() },
            todayForecastDayTemperature = map["todayForecastDayTemperature"]?.let { (it as? Number)?.toInt() },
            todayForecastNightTemperature = map["todayForecastNightTemperature"]?.let { (it as? Number)?.toInt() },
            zoomLevel = (map["zoomLevel"] as? Number)?.toDouble(),
            screenViewed = map["screenViewed"]?.toString(),
            screenNumber = map["screenNumber"]?.let { (it as? Number)?.toInt() },
            videoPlayCount = map["videoPlayCount"]?.let { (it as? Number)?.toInt() },
        )
    }

    private companion object {
        /**
         * These strings must stay in step with the lookups in create: adding a snapshot field
         * needs both its key here and a matching conversion there.
         */
        val KEYS = listOf(
            "sessionId", "sessionStartTime", "dayOfWeek", "hourOfDay", "deviceTimeZone",
            "physicalCountry", "physicalState", "regime", "weatherMode", "launchSource",
            "campaign", "partner", "evaStatus", "experimentJoinList", "pageId",
            "pageCount", "sourceModule", "sourcePage", "sourceElement", "sourceUpsellPlacement",
            "utmCampaign", "utmMedium", "utmSource", "wlocCity", "wlocCountry", "wlocDMA",
            "wlocState", "physicalWeatherCondition", "localSevere", "observedTemperature",
            "observedFeelsLikeTemperature", "todayForecastDayTemperature",
            "todayForecastNightTemperature", "zoomLevel", "screenViewed", "screenNumber",
            "videoPlayCount"
        )
    }
}
