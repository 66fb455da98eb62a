/*
 * Builds one flow of SunOverlay per weather data type that needs its own fetch logic, and merges
 * the requested ones into a single stream. Each flow checks its parameters first and emits a
 * single ValidationFailed on bad input; otherwise it emits Loading and then a final DataState.
 * Single-product feeds go through sunWeather.fetchSettled and emit once. The widget, health-risk
 * and skin-health feeds use sunWeather.stream and rebuild their whole state from every WeatherData
 * it emits. In many places an HTTP 204 error counts as an empty answer rather than a failure.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.dal.core.Language
import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.core.Units
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.HealthRiskLevelConfig
import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.b2c.mobile.flagshipdata.PollenObsConfig
import com.weather.b2c.mobile.flagshipdata.ProbabilisticSnowfallConfig
import com.weather.b2c.mobile.flagshipdata.SkinHealthConfig
import com.weather.b2c.mobile.flagshipdata.WeatherDataType
import com.weather.b2c.mobile.flagshipdata.WeatherParams
import com.weather.b2c.mobile.flagshipdata.data.client.NWSAlert
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlertDetailsViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CognitiveHealthForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.CurrentAirportDelaysViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HealthRiskLevelViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HomeScreenWidgetViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TidesUpcomingForecastViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.WhenWillItRainViewData
import com.weather.weatherkit.Product
import com.weather.weatherkit.Request
import com.weather.weatherkit.Weather
import com.weather.weatherkit.Weather.CachePolicy
import com.weather.weatherkit.Weather.CallMode
import com.weather.weatherkit.Weather.SunFreshness
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.airQualityHourlyForecast
import com.weather.weatherkit.airportDelays
import com.weather.weatherkit.alertDetail
import com.weather.weatherkit.alertHeadlinesFull
import com.weather.weatherkit.alerts
import com.weather.weatherkit.applyTrendingUvIndexCorrection
import com.weather.weatherkit.currentObservations
import com.weather.weatherkit.currentObservationsRaw
import com.weather.weatherkit.dailyForecast
import com.weather.weatherkit.dailyForecastRaw
import com.weather.weatherkit.fetchSettled
import com.weather.weatherkit.fifteenDayBreathingIndex
import com.weather.weatherkit.fifteenDayDrySkin
import com.weather.weatherkit.fifteenDayPollenIndex
import com.weather.weatherkit.fiveDayCognitiveHealthForecast
import com.weather.weatherkit.fiveDayPollenIndex
import com.weather.weatherkit.globalAirQuality
import com.weather.weatherkit.hourlyForecast
import com.weather.weatherkit.hourlyForecastRaw
import com.weather.weatherkit.insights
import com.weather.weatherkit.pollenObservations
import com.weather.weatherkit.probabilisticSnowfallTimespan3Day
import com.weather.weatherkit.uvDaypartIndex
import com.weather.weatherkit.whenWillItRain
import com.weather.weatherkit.data.client.AlertDetail
import com.weather.weatherkit.data.client.CognitiveHealthForecast
import com.weather.weatherkit.data.client.CurrentObservations
import com.weather.weatherkit.data.client.FiveDayPollenIndex
import com.weather.weatherkit.data.client.ProbabilisticSnowfallTimespan
import com.weather.weatherkit.data.client.RawSunBody
import com.weather.weatherkit.data.client.WhenWillItRain

import kotlin.random.Random
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private const val HEALTH_RISK_CONDITION = "all"
private const val HEALTH_RISK_INSIGHTS_PAR = "twc"
private const val ISO_DATE_LENGTH = 10
/**
 * Used only by the widget, where a 404 on the alert headlines is read as "no alerts".
 */
private const val NOT_FOUND = 404
private const val NO_CONTENT = 204
private const val POLLEN_OBS_LANGUAGE = "en-US"
private const val SKIN_HEALTH_LANGUAGE = "en-US"
/**
 * These day counts go to dailyForecastRaw and hourlyForecastRaw in homeScreenWidgetOverlayFlow.
 * The section key suffixes ";duration:15day" and ";duration:10day" are typed out separately in
 * widgetState, so a change here must also be made there.
 */
private const val WIDGET_DAILY_DAYS = 15
private const val WIDGET_HOURLY_DAYS = 10

/**
 * The types that dedicatedOverlayFlow knows how to build. Any other type passed to it makes the
 * combine call throw through error(), so this set and that when expression must list the same
 * types.
 */
val DEDICATED_TYPES = setOf(
    WeatherDataType.AlmanacOneDay,
    WeatherDataType.CurrentAirportDelays,
    WeatherDataType.CognitiveHealthForecast,
    WeatherDataType.PollenObs,
    WeatherDataType.SkinHealth,
    WeatherDataType.TidesUpcomingForecast,
    WeatherDataType.AlertDetails,
    WeatherDataType.HomeScreenWidget,
    WeatherDataType.HealthRiskLevel,
    WeatherDataType.ProbabilisticSnowfallForecast,
)

/**
 * Used as the geocode of requests whose product is addressed by an airport code or an alert detail
 * key rather than by a location.
 */
internal val PLACEHOLDER_GEOCODE = LatLng(0.0, 0.0)

/**
 * With encodeDefaults set, properties that still hold their default values are written out too.
 * Encoded NWSAlert and WhenWillItRainViewData sections therefore always carry every field.
 */
private val widgetJson = Json { encodeDefaults = true }

/**
 * Inline, so the fail lambda can use a bare return that leaves the calling function, as in
 * `valueOrReturn { return it }`. Success yields its value and Error maps its cause through
 * toDataState. Any other result, one that is neither success nor error, is reported as
 * DataState.Loading.
 */
private inline fun <T> WeatherResult<out T>.valueOrReturn(fail: (DataState<Nothing>) -> Nothing): T = when (this) {
    is WeatherResult.Success -> value
    is WeatherResult.Error -> fail(cause.toDataState())
    else -> fail(DataState.Loading)
}

/** Every IATA and ICAO code of the request, paired by index; blank entries become null. */
internal fun airportPairs(params: WeatherParams): List<AirportPair> {
    // Pairs are matched by position, and the longer list decides how many there are. Example:
    // iataCodes "ATL, ,JFK" with icaoCodes "KATL" gives (ATL, KATL), (null, null) and (JFK, null).
    // The middle entry trims to an empty string, which becomes null.
    val iata = params.iataCodes.airportCodes()
    val icao = params.icaoCodes.airportCodes()
    return (0 until maxOf(iata.size, icao.size)).map { i ->
        AirportPair(iata.getOrNull(i)?.takeIf { it.isNotEmpty() }, icao.getOrNull(i)?.takeIf { it.isNotEmpty() })
    }
}

/**
 * Null or blank input gives an empty list. Otherwise the value is split on commas and each piece
 * is trimmed, so "A,,B" yields an empty middle entry that airportPairs later turns into null.
 */
private fun String?.airportCodes(): List<String> = this?.takeIf { it.isNotBlank() }?.split(",")?.map { it.trim() }.orEmpty()

/**
 * Fetches every airport pair concurrently. The first result that is not [DataState.Available] becomes the feed
 * state; otherwise all airports are returned together.
 */
fun airportDelaysOverlayFlow(
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
): Flow<SunOverlay> = flow {
    val pairs = airportPairs(params)
    // No codes in either parameter gives one ValidationFailed emission and no Loading.
    if (pairs.isEmpty()) {
        emit(SunOverlay(currentAirportDelays = DataState.ValidationFailed("icaoCodes", "no airport code provided through the iataCodes or icaoCodes param")))
        return@flow
    }
    emit(SunOverlay(currentAirportDelays = DataState.Loading))
    // Airport delay products are addressed by code, so the location is swapped for the placeholder
    // geocode.
    val request = params.toSunRequest().copy(geocode = PLACEHOLDER_GEOCODE)
    // Every pair is fetched in its own async inside one coroutineScope. awaitAll returns results
    // in the same order as pairs, and an exception in one child cancels the others.
    val results = coroutineScope {
        pairs.map { pair ->
            async { fetchAirportDelays(pair, request, sunWeather, cache, freshness) }
        }.awaitAll()
    }
    // The first non-Available result in pair order becomes the whole feed's state, so one failing
    // airport hides the data of all the others. The cast in the fallback only runs when no such
    // result exists. Example: results [Available, ServerError, Available] give that ServerError.
    @Suppress("UNCHECKED_CAST")
    val state: DataState<List<CurrentAirportDelaysViewData>> =
        results.firstOrNull { it !is DataState.Available }?.let { it as DataState<List<CurrentAirportDelaysViewData>> }
            ?: DataState.Available(results.map { (it as DataState.Available<CurrentAirportDelaysViewData>).value })
    emit(SunOverlay(currentAirportDelays = state))
}

/**
 * Tries each code of one airport in turn. A success or a 204 (no delays) ends the search; any other result is
 * remembered and the next code is tried.
 */
internal suspend fun fetchAirportDelays(
    pair: AirportPair,
    request: Request,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
): DataState<CurrentAirportDelaysViewData> {
    // Returned as it stands if pair.attempts() yields no products to try.
    var lastFailure: DataState<CurrentAirportDelaysViewData> =
        DataState.ValidationFailed("icaoCodes", "no airport code provided")
    for (product in pair.attempts()) {
        // Recorded per product and passed to toDal and noAirportDelays along with the code that
        // was queried.
        val isIata = product.codeType == Product.AlmanacDaily.CodeType.IATA
        val result = sunWeather.fetchSettled(
            { request },
            cache,
            CallMode.Atomic,
            freshness,
            { airportDelays(product.airportCode, product.codeType) },
        ) { it.airportDelays }
        // Returns on the first code that answers, so any later codes of the pair are never
        // queried.
        if (result is WeatherResult.Success) {
            return DataState.Available(result.value.toDal(product.airportCode, isIata))
        }
        if (result is WeatherResult.Error && result.cause.isNoContent) {
            // No disruption on this code: a "no delays" answer for the airport that was queried.
            return DataState.Available(noAirportDelays(product.airportCode, isIata))
        }
        // Each failure overwrites the one before. When every code fails, the failure of the last
        // code tried is what gets returned.
        lastFailure = result.toDataState { it.toDal(product.airportCode, isIata) }
    }
    return lastFailure
}

fun cognitiveHealthOverlayFlow(
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
): Flow<SunOverlay> = flow {
    // Accepts a plain count or one with a "day" suffix. "5day" and "5 day" both give 5, while
    // "5days", "five" or a missing value give null and a ValidationFailed.
    val numberOfDays = params.days?.removeSuffix("day")?.trim()?.toIntOrNull()
    if (numberOfDays == null) {
        emit(SunOverlay(cognitiveHealthForecast = DataState.ValidationFailed("days", "expected a day count such as 5 or 5day")))
        return@flow
    }
    emit(SunOverlay(cognitiveHealthForecast = DataState.Loading))
    // The request is built once and reused by both the primary fetch and the 204 fallback.
    val request = params.toSunRequest()
    val result = sunWeather.fetchSettled(
        { request },
        cache,
        CallMode.Atomic,
        freshness,
        { fiveDayCognitiveHealthForecast(HEALTH_RISK_CONDITION) },
    ) { it.fiveDayCognitiveHealthForecast }
    // Only a 204 triggers the pollen-based fallback. Every other error, and every success, is
    // mapped straight through toDataState.
    val state = if (result is WeatherResult.Error && result.cause.isNoContent) {
        cognitiveHealthFallback(params, request, sunWeather, cache, freshness, numberOfDays)
    } else {
        result.toDataState { it.toCognitiveHealthViewData(numberOfDays) }
    }
    emit(SunOverlay(cognitiveHealthForecast = state))
}

/**
 * Outside the US, builds the cognitive health forecast from the fifteen-day pollen index; otherwise, or when that
 * yields nothing, reports that no data is available.
 */
internal suspend fun cognitiveHealthFallback(
    params: WeatherParams,
    request: Request,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    numberOfDays: Int,
): DataState<CognitiveHealthForecastViewData> {
    // The 204 code in this ServerError is set here in code; it is not a status that came back from
    // the fallback fetch.
    val noData = DataState.ServerError(NO_CONTENT, "cognitive health forecast: no data available for the requested location")
    // For viewedLocationCountry "US" no fallback fetch is made.
    if (params.viewedLocationCountry == "US") return noData
    val result = sunWeather.fetchSettled(
        { request },
        cache,
        CallMode.Atomic,
        freshness,
        { fifteenDayPollenIndex() },
    ) { it.fifteenDayPollenIndex }
    // Any non-success pollen result, or a conversion that returns null, collapses into noData.
    // Errors from the fallback fetch are therefore never reported.
    val data = (result as? WeatherResult.Success<FiveDayPollenIndex>)?.value?.toCognitiveHealthFallbackViewData(numberOfDays)
    return if (data != null) DataState.Available(data) else noData
}

fun pollenObsOverlayFlow(
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    config: PollenObsConfig?,
): Flow<SunOverlay> = flow {
    // Checked before Loading, so a missing config produces exactly one emission.
    if (config == null) {
        emit(SunOverlay(pollenObs = DataState.ValidationFailed("pollenObsConfig", "Weather.Config.pollenObsConfig is not set")))
        return@flow
    }
    emit(SunOverlay(pollenObs = DataState.Loading))
    // The language is always POLLEN_OBS_LANGUAGE, whatever params.language holds.
    val request = params.toSunRequest().copy(language = Language(POLLEN_OBS_LANGUAGE))
    val result = sunWeather.fetchSettled(
        { request },
        cache,
        CallMode.Atomic,
        freshness,
        { pollenObservations() },
    ) { it.pollenObservations }
    emit(SunOverlay(pollenObs = result.toDataState { it.toPollenObsViewData(config, params.hasMold == true) }))
}

/** Placeholder tide data whose entry fields are all null. */
fun noTideStationViewData(): TidesUpcomingForecastViewData {
    val zero: Double? = 0.0
    // Every expected tide key is present but holds JsonNull, so consumers see the usual keys with
    // no values.
    val emptyTide = JsonObject(
        listOf("predictionType", "tideHeight", "tideId", "tideType", "validTimeLocal", "validTimeUtc")
            .associateWith { JsonNull },
    )
    return TidesUpcomingForecastViewData(null, "", "", zero, zero, "", null, null, null, emptyTide)
}

/**
 * The NWS alert-details feed for one geocode, optionally pinned to one alert. With neither a geocode nor a
 * non-blank alert id the request is rejected before loading.
 */
fun alertDetailsOverlayFlow(
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    colors: NWSAlertColorConfig,
): Flow<SunOverlay> = flow {
    // A blank alertId counts as no alertId at all.
    val localAlertId = params.alertId?.takeIf { it.isNotBlank() }
    // Either a geocode or a pinned alert id is enough to go on.
    if (params.geocode.isNullOrBlank() && localAlertId == null) {
        emit(SunOverlay(alertDetails = DataState.ValidationFailed("geocode", "missing required location")))
        return@flow
    }
    emit(SunOverlay(alertDetails = DataState.Loading))
    // Whatever buildAlertDetails returns is emitted as the single final state after Loading.
    emit(SunOverlay(alertDetails = buildAlertDetails(params, localAlertId, sunWeather, cache, freshness, colors)))
}

private suspend fun buildAlertDetails(
    params: WeatherParams,
    alertId: String?,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    colors: NWSAlertColorConfig,
): DataState<List<AlertDetailsViewData>> {
    val request = params.toSunRequest()
    // Detail products are addressed by detail key, so their requests carry the placeholder
    // geocode.
    val placeholder = request.copy(geocode = PLACEHOLDER_GEOCODE)
    // Stays set when there is no geocode, or when the headline index failed but a pinned alert can still be looked up.
    var noDetailsFromGeocode = true
    var headlines: List<JsonObject> = emptyList()
    if (!params.geocode.isNullOrBlank()) {
        // The headline index is only fetched when a geocode is present.
        val indexResult = sunWeather.fetchSettled(
            { request },
            cache,
            CallMode.Atomic,
            freshness,
            { alertHeadlinesFull() },
        ) { it.alertHeadlinesFull }
        when {
            indexResult is WeatherResult.Success -> {
                headlines = indexResult.value.alerts
                noDetailsFromGeocode = false
            }
            // No active advisories for this geocode.
            indexResult is WeatherResult.Error && indexResult.cause.isNoContent -> {
                headlines = emptyList()
                noDetailsFromGeocode = false
            }
            // An index failure other than 204 with no pinned alert fails the whole feed. With a
            // pinned alert, execution falls through with noDetailsFromGeocode still true, and only
            // the pinned lookup is made.
            alertId == null -> return indexResult.toDataState { emptyList() }
        }
    }

    // An empty index with nothing pinned is a valid empty list, not an error.
    if (headlines.isEmpty() && alertId == null) return DataState.Available(emptyList())

    val partialFailure = mutableListOf<DataState<List<AlertDetailsViewData>>>()
    var details: List<AlertDetailsViewData> = emptyList()
    // The sort order sets both the order of the detail fetches and the displayRank of each entry.
    // The zip below relies on results being in the same order as sorted.
    val sorted = if (noDetailsFromGeocode) emptyList() else headlines.sortedByAlertHeadlineOrder()
    if (!noDetailsFromGeocode) {
        val results = coroutineScope {
            sorted.map { headline ->
                async { fetchAlertDetail(headline.detailKey(), placeholder, sunWeather, cache, freshness) }
            }.awaitAll()
        }
        // A 204 drops just that entry; an HTTP error is remembered; any other failure fails the whole feed.
        val fetched = ArrayList<AlertDetailsViewData>()
        // Example: three headlines answered with success, 204 and 500 give one entry, drop one,
        // and remember the 500 in partialFailure. A failure that is not an HTTP error returns at
        // once and discards everything fetched so far.
        for ((headline, result) in sorted.zip(results)) {
            when {
                result is WeatherResult.Success ->
                    fetched += buildAlertDetailsEntry(result.value.alert, headline, headline.displayRank(), colors)
                result is WeatherResult.Error && result.cause.isNoContent -> {}
                result is WeatherResult.Error && result.cause is WeatherError.Http ->
                    partialFailure += result.toDataState { emptyList() }
                else -> return result.toDataState { emptyList() }
            }
        }
        details = fetched
    }
    // Remembered HTTP failures only surface when no detail survived and nothing is pinned; in that
    // case the first one in headline order is returned. If even one detail was fetched, the
    // failures are dropped.
    if (partialFailure.isNotEmpty() && details.isEmpty() && alertId == null) return partialFailure.first()

    if (alertId != null) {
        // Detail entries are matched to the pinned id by detailKey.
        val pinned = details.firstOrNull { it.detailKey == alertId }
        if (pinned == null) {
            // The pinned alert is not among the fetched details: fetch it directly.
            val headline = sorted.firstOrNull { it.detailKey() == alertId }
            val result = fetchAlertDetail(alertId, placeholder, sunWeather, cache, freshness)
            val entry: AlertDetailsViewData? = when {
                result is WeatherResult.Success ->
                    buildAlertDetailsEntry(result.value.alert, headline, headline?.displayRank(), colors)
                // If the detail answers 204 but the headline is known, the entry is built from the
                // headline alone.
                result is WeatherResult.Error && result.cause.isNoContent && headline != null ->
                    buildAlertDetailsEntry(headline, null, headline.displayRank(), colors)
                // A 204 with no headline either keeps the details already fetched or, when there
                // are none, reports a ServerError carrying 204.
                result is WeatherResult.Error && result.cause.isNoContent ->
                    return if (details.isNotEmpty()) {
                        DataState.Available(details)
                    } else {
                        DataState.ServerError(NO_CONTENT, "no matching govt. alert found")
                    }
                else ->
                    return if (details.isNotEmpty()) DataState.Available(details) else result.toDataState { emptyList() }
            }
            // A built pinned entry is put first, ahead of the sorted details.
            if (entry != null) details = listOf(entry) + details
        } else {
            // Move the pinned alert to the front.
            details = (listOf(pinned) + details.filter { it !== pinned }).distinctBy { it.detailKey }
        }
    }
    return DataState.Available(details)
}

/**
 * Runs one alertDetail product for a single key; it is shared by the bulk fetch and the pinned
 * lookup.
 */
internal suspend fun fetchAlertDetail(
    detailKey: String,
    request: Request,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
): WeatherResult<AlertDetail> = sunWeather.fetchSettled(
    { request },
    cache,
    CallMode.Atomic,
    freshness,
    { alertDetail(detailKey) },
) { it.alertDetail }

/** True for an HTTP 204 (no content) error. */
internal val WeatherError.isNoContent: Boolean get() = this is WeatherError.Http && code == NO_CONTENT

fun homeScreenWidgetOverlayFlow(
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    colors: NWSAlertColorConfig,
): Flow<SunOverlay> {
    // Without a geocode the flow is a single ValidationFailed, and the stream is never started.
    if (!params.geocode.isNullOrBlank()) {
        val request = params.toSunRequest()
        // Built from the raw parameters; a null parameter appears as the text "null". Example:
        // geocode "33.7,-84.4", language "en-US" and units "e" give
        // "geocode:33.7,-84.4;language:en-US;units:e", and the hourly section appends
        // ";duration:10day" to it.
        val key = "geocode:${params.geocode};language:${params.language};units:${params.units}"
        // All six products are requested together, and every WeatherData the stream emits is
        // rebuilt into a full widget state.
        return sunWeather.stream({ request }, cache, CallMode.Atomic, freshness) {
            currentObservationsRaw()
            hourlyForecastRaw(WIDGET_HOURLY_DAYS)
            dailyForecastRaw(WIDGET_DAILY_DAYS)
            whenWillItRain()
            alerts()
            alertHeadlinesFull()
        }.map { SunOverlay(homeScreenWidget = widgetState(it, key, colors)) }
    }
    return flowOf(SunOverlay(homeScreenWidget = DataState.ValidationFailed("geocode", "missing required location")))
}

internal fun widgetState(
    data: WeatherData,
    key: String,
    colors: NWSAlertColorConfig,
): DataState<HomeScreenWidgetViewData> {
    // Each widget section pairs the shared key plus a suffix with the response it belongs to.
    fun section(suffix: String, response: JsonElement) = JsonObject(
        mapOf("key" to JsonPrimitive(key + suffix), "response" to response),
    )

    val currentObservationsRaw = data.currentObservationsRaw
    val hourlyForecastRaw = data.hourlyForecastRaw
    val dailyForecastRaw = data.dailyForecastRaw
    val whenWillItRain = data.whenWillItRain
    // An error in any of the four required feeds fails the whole widget. When several fail, list
    // order decides whose cause is reported, checking current observations first.
    listOf(currentObservationsRaw, hourlyForecastRaw, dailyForecastRaw, whenWillItRain)
        .firstNotNullOfOrNull { it as? WeatherResult.Error }
        ?.let { return it.cause.toDataState() }
    if (listOf(currentObservationsRaw, hourlyForecastRaw, dailyForecastRaw, whenWillItRain).any { it !is WeatherResult.Success }) {
        return DataState.Loading
    }

    // 204 and 404 on the headlines mean no alerts.
    val alertHeadlinesFull = data.alertHeadlinesFull
    // Only an error other than 204 or 404 on the headlines fails the widget. Success wraps the
    // headline list under "alerts", and every other outcome becomes an empty object.
    val headlines = when {
        alertHeadlinesFull is WeatherResult.Success ->
            JsonObject(mapOf("alerts" to JsonArray(alertHeadlinesFull.value.alerts)))
        alertHeadlinesFull is WeatherResult.Error &&
            (alertHeadlinesFull.cause.isNoContent || (alertHeadlinesFull.cause as? WeatherError.Http)?.code == NOT_FOUND) ->
            JsonObject(emptyMap())
        alertHeadlinesFull is WeatherResult.Error -> return alertHeadlinesFull.cause.toDataState()
        else -> JsonObject(emptyMap())
    }

    val alerts = data.alerts
    // An alerts feed that failed, or that does not map to an Available NWSAlert, gives a JsonNull
    // section and never fails the widget.
    val alertElement: JsonElement = (if (alerts is WeatherResult.Success) alerts else null)
        ?.let { (it.value.items.toNWSAlertState(colors) as? DataState.Available<NWSAlert>)?.value }
        ?.let { widgetJson.encodeToJsonElement(NWSAlert.serializer(), it) }
        ?: JsonNull

    // Sections come in a fixed order: observations, hourly, daily, rain, alerts, headlines. Only
    // the hourly and daily keys get a duration suffix.
    return DataState.Available(
        HomeScreenWidgetViewData(
            section("", (currentObservationsRaw as WeatherResult.Success<RawSunBody>).value.body),
            section(";duration:10day", (hourlyForecastRaw as WeatherResult.Success<RawSunBody>).value.body),
            section(";duration:15day", (dailyForecastRaw as WeatherResult.Success<RawSunBody>).value.body),
            section(
                "",
                widgetJson.encodeToJsonElement(
                    WhenWillItRainViewData.serializer(),
                    (whenWillItRain as WeatherResult.Success<WhenWillItRain>).value.toDal(),
                ),
            ),
            section("", alertElement),
            section("", headlines),
        ),
    )
}

fun healthRiskLevelOverlayFlow(
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    config: HealthRiskLevelConfig?,
): Flow<SunOverlay> {
    // Parsed the same way as in cognitiveHealthOverlayFlow: "5day" gives 5, and "5days" gives
    // null.
    val days = params.days?.removeSuffix("day")?.trim()?.toIntOrNull()
    // Checks run in order and only the first match is reported. Example: with config, language and
    // units set but days "abc", the result is the "days" failure. A blank language, units or days
    // value is always reported under "language".
    val failure = when {
        config == null ->
            DataState.ValidationFailed("healthRiskLevelConfig", "Weather.Config.healthRiskLevelConfig is not set")
        params.language.isNullOrBlank() || params.units.isNullOrBlank() || params.days.isNullOrBlank() ->
            DataState.ValidationFailed("language", "language, units and days are required")
        days == null -> DataState.ValidationFailed("days", "expected a day count such as 5 or 5day")
        params.geocode.isNullOrBlank() -> DataState.ValidationFailed("geocode", "missing required location")
        else -> null
    }
    // failure being null already means config and days are non-null. Repeating them lets the
    // compiler treat both as non-null in the block.
    if (failure == null && config != null && days != null) {
        val request = params.toSunRequest()
        val insightType = insightTypeFor(setOf(WeatherDataType.CurrentObservations), null)
        // The seven products share one stream, and healthRiskState reads each of them out of every
        // emission.
        return sunWeather.stream({ request }, cache, CallMode.Atomic, freshness) {
            fiveDayCognitiveHealthForecast(HEALTH_RISK_CONDITION)
            fiveDayPollenIndex()
            fifteenDayDrySkin()
            fifteenDayBreathingIndex()
            uvDaypartIndex(days)
            currentObservations()
            insights(insightType, HEALTH_RISK_INSIGHTS_PAR)
        }.map { SunOverlay(healthRiskLevel = healthRiskState(it, config, params.viewedLocationCountry)) }
    }
    // Emits the single validation failure; the stream is never started.
    return flowOf(SunOverlay(healthRiskLevel = failure))
}

internal fun healthRiskState(
    data: WeatherData,
    config: HealthRiskLevelConfig,
    country: String?,
): DataState<HealthRiskLevelViewData> {
    // The cognitive health feed is optional: a 204 leaves it out.
    val cognitive = data.fiveDayCognitiveHealthForecast
    // A cognitive forecast that errors with 204, or has not settled, becomes null. Any other error
    // fails the whole health risk state.
    val cognitiveHealthForecast: CognitiveHealthForecast? = when {
        cognitive is WeatherResult.Success -> cognitive.value
        cognitive is WeatherResult.Error && !cognitive.cause.isNoContent -> return cognitive.cause.toDataState()
        else -> null
    }
    // The pollen, dry skin, breathing and UV feeds are all required: the first one that is not a
    // success ends the function with its state.
    val pollen = data.fiveDayPollenIndex.valueOrReturn { return it }
    val drySkin = data.fifteenDayDrySkin.valueOrReturn { return it }
    val breathing = data.fifteenDayBreathingIndex.valueOrReturn { return it }
    val uv = data.uvDaypartIndex.valueOrReturn { return it }
    // Current observations are corrected using the insights result before use. A failed correction
    // fails the state, and a missing uvIndex counts as 0.
    val observations = applyTrendingUvIndexCorrection(data.currentObservations, data.insights)
    if (observations is WeatherResult.Error) return observations.cause.toDataState()
    val uvIndex = (observations as? WeatherResult.Success<CurrentObservations>)?.value?.uvIndex ?: 0
    val feeds = HealthRiskLevelFeeds(cognitiveHealthForecast, pollen, drySkin, breathing, uv, uvIndex)
    // A HealthRiskLevelException thrown while building the view data becomes a ValidationFailed
    // carrying its message, or an empty message when it has none.
    return try {
        DataState.Available(feeds.toHealthRiskLevelViewData(config, country))
    } catch (e: HealthRiskLevelException) {
        DataState.ValidationFailed("healthRiskLevel", e.message ?: "")
    }
}

fun skinHealthOverlayFlow(
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    config: SkinHealthConfig?,
    nowMillis: () -> Long,
): Flow<SunOverlay> {
    // Checks run in order and only the first match is reported: config, then geocode, then tz.
    val failure = when {
        config == null -> DataState.ValidationFailed("skinHealthConfig", "Weather.Config.skinHealthConfig is not set")
        params.geocode.isNullOrBlank() -> DataState.ValidationFailed("geocode", "missing required location")
        params.tz.isNullOrBlank() -> DataState.ValidationFailed("tz", "missing required IANA timezone")
        else -> null
    }
    if (failure == null && config != null) {
        // The language is always SKIN_HEALTH_LANGUAGE, whatever params.language holds.
        val request = params.toSunRequest().copy(language = Language(SKIN_HEALTH_LANGUAGE))
        // One scale, taken from airQualityCountryCode, is shared by both air quality products so
        // their values agree.
        val scale = Product.AirQualityScale.forCountryCode(params.airQualityCountryCode)
        return sunWeather.stream({ request }, cache, CallMode.Atomic, freshness) {
            currentObservations()
            dailyForecast(Product.DailyForecast.Duration.SEVEN_DAY)
            hourlyForecast(Product.HourlyForecast.Duration.FIFTEEN_DAY)
            globalAirQuality(scale)
            airQualityHourlyForecast(Product.AirQualityHourlyForecast.Duration.SEVENTY_TWO_HOUR, scale)
        }.map { SunOverlay(skinHealth = skinHealthState(it, config, params, nowMillis)) }
    }
    return flowOf(SunOverlay(skinHealth = failure))
}

/**
 * The skin health state for one emission of its five feeds: Loading while any feed is pending,
 * the view data once any feed succeeded, else the current-observations failure.
 */
private fun skinHealthState(
    data: WeatherData,
    config: SkinHealthConfig,
    params: WeatherParams,
    nowMillis: () -> Long,
): DataState<SkinHealthViewData> {
    val feeds = listOf(
        data.currentObservations,
        data.dailyForecast,
        data.hourlyForecast,
        data.globalAirQuality,
        data.airQualityHourlyForecast,
    )
    if (feeds.any { it is WeatherResult.Loading || it is WeatherResult.NotRequested }) return DataState.Loading
    val feedState = SkinHealthFeeds(
        (data.currentObservations as? WeatherResult.Success)?.value,
        (data.dailyForecast as? WeatherResult.Success)?.value,
        (data.hourlyForecast as? WeatherResult.Success)?.value,
        (data.globalAirQuality as? WeatherResult.Success)?.value,
        (data.airQualityHourlyForecast as? WeatherResult.Success)?.value,
    )
    // No feed succeeded: the current-observations failure stands for the whole card.
    if (!feedState.anyOk()) return data.currentObservations.toDataState(SkinHealthStateFallback)
    return DataState.Available(
        feedState.toSkinHealthViewData(
            config,
            Units.fromWireValue(params.units),
            requireNotNull(params.tz),
            params.mockDate,
            nowMillis(),
        )
    )
}

fun probabilisticSnowfallOverlayFlow(
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    config: ProbabilisticSnowfallConfig?,
    random: Random,
): Flow<SunOverlay> = flow {
    // Despite its name, this wraps every state the flow emits, including Loading and the final
    // result.
    fun fail(state: DataState<ProbabilisticSnowfallForecastViewData>) = SunOverlay(probabilisticSnowfallForecast = state)

    val upsxUnitsPreference = params.upsxUnitsPreference
    // "e" maps to imperial, and "h", "m" and "s" map to metric. Anything else, null included,
    // gives null and is rejected, but only after the config and location checks.
    val system = when (upsxUnitsPreference) {
        "e" -> SnowUnitSystem.Imperial
        "h", "m", "s" -> SnowUnitSystem.Metric
        else -> null
    }
    if (config == null) {
        emit(fail(DataState.ValidationFailed("probabilisticSnowfallConfig", "Weather.Config.probabilisticSnowfallConfig is not set")))
        return@flow
    }
    // Either a viewed geocode or a place id is enough to go on.
    if (params.viewedGeocode.isNullOrBlank() && params.viewedPlaceId.isNullOrBlank()) {
        emit(fail(DataState.ValidationFailed("viewedGeocode", "missing geocode or placeID")))
        return@flow
    }
    if (system == null) {
        emit(fail(DataState.ValidationFailed("upsxUnitsPreference", "invalid units '${upsxUnitsPreference ?: ""}'")))
        return@flow
    }
    emit(fail(DataState.Loading))
    // upsxUnitsPreference is non-null here because system is only non-null when the preference
    // matched one of the listed values.
    emit(
        fail(
            buildSnowfall(params, requireNotNull(upsxUnitsPreference), system, sunWeather, cache, freshness, config, random),
        ),
    )
}

/**
 * Resolves the viewed location (geocode or place id), fetches the imperial timespan and, for metric users, also the
 * timespan in the user's units.
 */
private suspend fun buildSnowfall(
    params: WeatherParams,
    userUnits: String,
    us: SnowUnitSystem,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    config: ProbabilisticSnowfallConfig,
    random: Random,
): DataState<ProbabilisticSnowfallForecastViewData> {
    // A non-blank deviceLanguage wins over params.language.
    val language = Language(params.deviceLanguage?.takeIf { it.isNotBlank() } ?: params.language)
    val viewedGeocode = params.viewedGeocode?.takeIf { it.isNotBlank() }
    // A viewed geocode that cannot be parsed ends with a ValidationFailed. The place id is only
    // used when no geocode was given.
    val geocode: LatLng = if (viewedGeocode != null) {
        parseGeocode(viewedGeocode)
            ?: return DataState.ValidationFailed("viewedGeocode", "malformed geocode '$viewedGeocode', expected \"lat,lon\"")
    } else {
        // Non-null because the flow rejects a request that has neither a viewed geocode nor a
        // place id.
        val viewedPlaceId = requireNotNull(params.viewedPlaceId)
        sunWeather.lookupPlace(viewedPlaceId, language.tag).valueOrReturn { return it }
    }

    // The request is built from only the resolved geocode, the given units and the language, not
    // from params.toSunRequest.
    suspend fun fetch(units: Units): WeatherResult<ProbabilisticSnowfallTimespan> = sunWeather.fetchSettled(
        { Request(geocode, units, language) },
        cache,
        CallMode.Atomic,
        freshness,
        { probabilisticSnowfallTimespan3Day() },
    ) { it.probabilisticSnowfallTimespan3Day }

    // The imperial timespan is always fetched first, and its failure ends the function before any
    // metric fetch is made.
    val imperial = fetch(Units.Imperial).valueOrReturn { return it }
    val metric = if (us == SnowUnitSystem.Metric) {
        // Example: "s" fetches with Units.Metric, while "h" and "m" are passed through
        // Units.fromWireValue. Imperial users ("e") make only one fetch, and metric is null.
        val units = if (userUnits == "s") Units.Metric else Units.fromWireValue(userUnits)
        fetch(units).valueOrReturn { return it }
    } else {
        null
    }
    return try {
        // A null isToday counts as false. A SnowfallConfigException becomes a ValidationFailed
        // carrying its message.
        DataState.Available(imperial.toProbabilisticSnowfallViewData(metric, params.isToday == true, us, config, random))
    } catch (e: SnowfallConfigException) {
        DataState.ValidationFailed("probabilisticSnowfallConfig", e.message ?: "")
    }
}

/** Combines the dedicated overlay flows of the requested types into one overlay stream. */
fun dedicatedOverlayFlow(
    types: Set<WeatherDataType>,
    params: WeatherParams,
    sunWeather: Weather,
    cache: CachePolicy,
    freshness: SunFreshness,
    pollenObsConfig: PollenObsConfig?,
    skinHealthConfig: SkinHealthConfig? = null,
    nowMillis: () -> Long = { System.currentTimeMillis() },
    nwsAlertColorConfig: NWSAlertColorConfig = NWSAlertColorConfig.default(),
    healthRiskLevelConfig: HealthRiskLevelConfig? = null,
    probabilisticSnowfallConfig: ProbabilisticSnowfallConfig? = null,
    random: Random = Random.Default,
): Flow<SunOverlay> = combine(
    types.map { type ->
        when (type) {
            // Each requested type gets its own flow, and a type outside DEDICATED_TYPES throws
            // from error(). combine emits once every flow has emitted at least once. Each flow
            // sets only its own slot, so reducing with withDedicated gathers them all into one
            // overlay without losing any.
            WeatherDataType.AlmanacOneDay -> almanacOverlayFlow(params, sunWeather, cache, freshness)
            WeatherDataType.CurrentAirportDelays -> airportDelaysOverlayFlow(params, sunWeather, cache, freshness)
            WeatherDataType.CognitiveHealthForecast -> cognitiveHealthOverlayFlow(params, sunWeather, cache, freshness)
            WeatherDataType.PollenObs -> pollenObsOverlayFlow(params, sunWeather, cache, freshness, pollenObsConfig)
            WeatherDataType.SkinHealth -> skinHealthOverlayFlow(params, sunWeather, cache, freshness, skinHealthConfig, nowMillis)
            WeatherDataType.TidesUpcomingForecast -> tidesOverlayFlow(params, sunWeather, cache, freshness)
            WeatherDataType.AlertDetails -> alertDetailsOverlayFlow(params, sunWeather, cache, freshness, nwsAlertColorConfig)
            WeatherDataType.HomeScreenWidget -> homeScreenWidgetOverlayFlow(params, sunWeather, cache, freshness, nwsAlertColorConfig)
            WeatherDataType.HealthRiskLevel -> healthRiskLevelOverlayFlow(params, sunWeather, cache, freshness, healthRiskLevelConfig)
            WeatherDataType.ProbabilisticSnowfallForecast -> probabilisticSnowfallOverlayFlow(
                params, sunWeather, cache, freshness, probabilisticSnowfallConfig, random,
            )
            else -> error("$type is not a dedicated SUN type")
        }
    },
) { overlays -> overlays.reduce(SunOverlay::withDedicated) }

/** Merges the dedicated slots of two overlays: a non-null slot of [other] wins, a null one keeps this overlay's value. */
fun SunOverlay.withDedicated(other: SunOverlay) = copy(
    almanacOneDay = other.almanacOneDay ?: almanacOneDay,
    currentAirportDelays = other.currentAirportDelays ?: currentAirportDelays,
    cognitiveHealthForecast = other.cognitiveHealthForecast ?: cognitiveHealthForecast,
    pollenObs = other.pollenObs ?: pollenObs,
    skinHealth = other.skinHealth ?: skinHealth,
    tidesUpcomingForecast = other.tidesUpcomingForecast ?: tidesUpcomingForecast,
    alertDetails = other.alertDetails ?: alertDetails,
    homeScreenWidget = other.homeScreenWidget ?: homeScreenWidget,
    healthRiskLevel = other.healthRiskLevel ?: healthRiskLevel,
    probabilisticSnowfallForecast = other.probabilisticSnowfallForecast ?: probabilisticSnowfallForecast,
)
