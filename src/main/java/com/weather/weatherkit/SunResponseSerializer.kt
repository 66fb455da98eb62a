/*
 * Turns one Sun API response body into typed DTOs. A caller parses the body once into a root
 * JsonObject, then runs one decoder per requested product against that same root, so several
 * products can come from a single response. Every decoder asks SunQueryEncoding for the product's
 * short name and uses it as the root key, so the key used when the request was encoded must match
 * the key read back here. The object holds no state; the Json instance passed in supplies the
 * decoding configuration. A few decoders reshape their section before the DTO serializer sees it,
 * by unwrapping an envelope, taking the first array element or taking a nested key.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.AirQualityHourlyForecastDto
import com.weather.weatherkit.data.AirportDelaysDto
import com.weather.weatherkit.data.AlertDetailDto
import com.weather.weatherkit.data.AlertHeadlinesFullDto
import com.weather.weatherkit.data.AlertsHeadlinesDto
import com.weather.weatherkit.data.AlmanacDailyDto
import com.weather.weatherkit.data.AstronomyDto
import com.weather.weatherkit.data.BestTimesDto
import com.weather.weatherkit.data.BreathingIndexDto
import com.weather.weatherkit.data.CognitiveHealthConditionDto
import com.weather.weatherkit.data.CurrentObservationsDto
import com.weather.weatherkit.data.DailyForecastDto
import com.weather.weatherkit.data.DateTimeDto
import com.weather.weatherkit.data.DrySkinIndexDto
import com.weather.weatherkit.data.FifteenMinuteForecastDto
import com.weather.weatherkit.data.FiveDayPollenIndexDto
import com.weather.weatherkit.data.FluHistoricalDto
import com.weather.weatherkit.data.GlobalAirQualityDto
import com.weather.weatherkit.data.GolfDaypartIndexDto
import com.weather.weatherkit.data.HistoricalDailySummaryDto
import com.weather.weatherkit.data.HistoricalHourlyForecastDto
import com.weather.weatherkit.data.HistoricalPollenAveragesDto
import com.weather.weatherkit.data.HourlyDrySkinDto
import com.weather.weatherkit.data.HourlyForecastDto
import com.weather.weatherkit.data.HourlyUvIndexDto
import com.weather.weatherkit.data.InsightDto
import com.weather.weatherkit.data.IntradayForecastDto
import com.weather.weatherkit.data.PollenForecastDailyDto
import com.weather.weatherkit.data.PollenForecastHourlyDto
import com.weather.weatherkit.data.PollenObservationsDto
import com.weather.weatherkit.data.ProbabilisticSnowfallTimespanDto
import com.weather.weatherkit.data.RoutinesSummaryDto
import com.weather.weatherkit.data.SiteBasedObservationsDto
import com.weather.weatherkit.data.StargazingHourlyForecastDto
import com.weather.weatherkit.data.TidesForecastDto
import com.weather.weatherkit.data.TimelineDto
import com.weather.weatherkit.data.UvDaypartIndexDto
import com.weather.weatherkit.data.WhenWillItRainDto
import com.weather.weatherkit.net.SunQueryEncoding

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Maps a Sun API JSON body to the corresponding per-product DTO, looking each product up by its
 * wire short name. A returned `null` means the body does not carry that product, and
 * [decodeAtomicError] recovers the per-product failure from the body's `__atomicErrors` envelope.
 */
internal object SunResponseSerializer {

    /** Parses a raw body and returns its root JSON object. */
    internal fun parseRoot(json: Json, rawBody: String): JsonObject = json.parseToJsonElement(rawBody).jsonObject

    // region single endpoints

    internal fun decodeDateTime(json: Json, root: JsonObject): DateTimeDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.DateTime)]?.let {
            // A missing key gives null through the safe call, but a present section whose shape
            // does not fit DateTimeDto makes decodeFromJsonElement throw rather than return null.
            json.decodeFromJsonElement(DateTimeDto.serializer(), it)
        }

    /**
     * The key comes from a default-constructed Product.GlobalAirQuality(), so it is that
     * instance's short name and does not depend on any caller argument.
     */
    internal fun decodeGlobalAirQuality(json: Json, root: JsonObject): GlobalAirQualityDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.GlobalAirQuality())]?.let {
            // Unwrapping runs before decoding, so the DTO receives the same inner object whether
            // or not the section arrived inside the globalairquality envelope.
            json.decodeFromJsonElement(GlobalAirQualityDto.serializer(), unwrapAirQuality(it))
        }

    /**
     * The key is computed from the caller's instance, so passing the same product value the
     * request was built from keeps the looked-up key equal to the one that was sent.
     */
    internal fun decodeAirportDelays(json: Json, root: JsonObject, product: Product.AirportDelays): AirportDelaysDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(AirportDelaysDto.serializer(), it)
        }

    /**
     * Uses the same air-quality unwrapping as decodeGlobalAirQuality, but the lookup is keyed on
     * the caller's product rather than on a default instance.
     */
    internal fun decodeAirQualityHourlyForecast(
        json: Json,
        root: JsonObject,
        product: Product.AirQualityHourlyForecast,
    ): AirQualityHourlyForecastDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            // For a section shaped {"globalairquality": {...}}, only the inner object reaches the
            // serializer; a section without that key, or one that is not an object, is decoded
            // whole.
            json.decodeFromJsonElement(AirQualityHourlyForecastDto.serializer(), unwrapAirQuality(it))
        }

    /** Air quality data may be nested under a `globalairquality` key; otherwise the element itself is used. */
    private fun unwrapAirQuality(airQuality: JsonElement): JsonElement =
        (airQuality as? JsonObject)?.get(AIR_QUALITY_ENVELOPE_KEY) ?: airQuality

    /**
     * As in decodeGlobalAirQuality, the key is derived from a default Product.Alerts() instance,
     * not from anything the caller supplies.
     */
    internal fun decodeAlerts(json: Json, root: JsonObject): AlertsHeadlinesDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.Alerts())]?.let {
            json.decodeFromJsonElement(AlertsHeadlinesDto.serializer(), it)
        }

    /**
     * The detail section is located by the short name of the caller's AlertDetail value, so each
     * distinct product value can address its own section.
     */
    internal fun decodeAlertDetail(json: Json, root: JsonObject, product: Product.AlertDetail): AlertDetailDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(AlertDetailDto.serializer(), it)
        }

    /**
     * Product.AlertHeadlinesFull is used directly as a value, so this lookup always uses one fixed
     * key.
     */
    internal fun decodeAlertHeadlinesFull(json: Json, root: JsonObject): AlertHeadlinesFullDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.AlertHeadlinesFull)]?.let {
            json.decodeFromJsonElement(AlertHeadlinesFullDto.serializer(), it)
        }

    internal fun decodeAlmanacDaily(json: Json, root: JsonObject, product: Product.AlmanacDaily): AlmanacDailyDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(AlmanacDailyDto.serializer(), it)
        }

    internal fun decodeAstronomy(json: Json, root: JsonObject, product: Product.Astronomy): AstronomyDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(AstronomyDto.serializer(), it)
        }

    internal fun decodeBestTimes(json: Json, root: JsonObject, product: Product.BestTimes): BestTimesDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(BestTimesDto.serializer(), it)
        }

    /**
     * Accepts any Product rather than one subtype, so the caller decides which root section is
     * decoded as BreathingIndexDto.
     */
    internal fun decodeBreathingIndex(json: Json, root: JsonObject, product: Product): BreathingIndexDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(BreathingIndexDto.serializer(), it)
        }

    internal fun decodeDailyForecast(json: Json, root: JsonObject, product: Product.DailyForecast): DailyForecastDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(DailyForecastDto.serializer(), it)
        }

    internal fun decodeGolfDaypartIndex(json: Json, root: JsonObject, product: Product.GolfDaypartIndex): GolfDaypartIndexDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(GolfDaypartIndexDto.serializer(), it)
        }

    internal fun decodeHistoricalPollenAverages(json: Json, root: JsonObject): HistoricalPollenAveragesDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.HistoricalPollenAverages)]?.let {
            json.decodeFromJsonElement(HistoricalPollenAveragesDto.serializer(), it)
        }

    /**
     * The lookup key is the short name of Product.FifteenDayIntradayForecast, even though the
     * result type is IntradayForecastDto.
     */
    internal fun decodeIntradayForecast(json: Json, root: JsonObject): IntradayForecastDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.FifteenDayIntradayForecast)]?.let {
            json.decodeFromJsonElement(IntradayForecastDto.serializer(), it)
        }

    internal fun decodeTidesForecast(json: Json, root: JsonObject, product: Product.TidesForecast3Day): TidesForecastDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(TidesForecastDto.serializer(), it)
        }

    /**
     * The key is taken from the caller's UvDaypartIndex value; a section is decoded unchanged,
     * with no unwrapping.
     */
    internal fun decodeUvDaypartIndex(json: Json, root: JsonObject, product: Product.UvDaypartIndex): UvDaypartIndexDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(UvDaypartIndexDto.serializer(), it)
        }

    // endregion
    // region unwrapping endpoints

    /** An array-wrapped section is reduced to its first element; an empty array yields `null`. */
    internal fun decodeCurrentObservations(json: Json, root: JsonObject): CurrentObservationsDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.CurrentObservations)]?.let { raw ->
            val element = if (raw is JsonArray) raw.firstOrNull() ?: return@let null else raw
            // For [{"a":1},{"a":2}] only {"a":1} is decoded and later elements are dropped; an
            // object section skips the array step and is decoded directly.
            json.decodeFromJsonElement(CurrentObservationsDto.serializer(), element)
        }

    /**
     * Unlike decodeCurrentObservations, this section is decoded as-is, so an array here is handed
     * unchanged to SiteBasedObservationsDto's serializer.
     */
    internal fun decodeCurrentConditions(json: Json, root: JsonObject): SiteBasedObservationsDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.CurrentConditions)]?.let { raw ->
            json.decodeFromJsonElement(SiteBasedObservationsDto.serializer(), raw)
        }

    /** An array-wrapped section is reduced to its first element; an empty array yields `null`. */
    internal fun decodeTimeline(json: Json, root: JsonObject): TimelineDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.Timeline)]?.let { raw ->
            val element = if (raw is JsonArray) raw.firstOrNull() ?: return@let null else raw
            // Same first-element rule as decodeCurrentObservations; an empty array has already
            // returned null through return@let, so this call never receives an empty array.
            json.decodeFromJsonElement(TimelineDto.serializer(), element)
        }

    /** The forecast is nested under a `forecast` key of the section object. */
    internal fun decodeWhenWillItRain(json: Json, root: JsonObject): WhenWillItRainDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.WhenWillItRain)]?.let { raw ->
            val forecast = raw.jsonObject["forecast"] ?: return@let null
            // raw.jsonObject throws when the section is not a JSON object, while a missing
            // forecast key returns null; for {"forecast": {...}} only the inner object is decoded.
            json.decodeFromJsonElement(WhenWillItRainDto.serializer(), forecast)
        }

    // endregion
    // region collection-shaped endpoints

    internal fun decodeCognitiveHealth(json: Json, root: JsonObject, product: Product): Map<String, CognitiveHealthConditionDto>? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            // Each field of the section object becomes a map entry keyed by its JSON name. An
            // empty object gives an empty map, which differs from the null returned when the
            // section is absent.
            json.decodeFromJsonElement(
                MapSerializer(String.serializer(), CognitiveHealthConditionDto.serializer()),
                it,
            )
        }

    /**
     * Works for any Insights value; that value's short name picks which section of the root is
     * read.
     */
    internal fun decodeInsights(json: Json, root: JsonObject, product: Product.Insights): List<InsightDto>? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            // The section must be a JSON array. [] decodes to an empty list, so callers can tell a
            // present but empty result from the null of a missing section.
            json.decodeFromJsonElement(ListSerializer(InsightDto.serializer()), it)
        }

    // endregion
    // region misc

    internal fun decodeFiveDayPollenIndex(json: Json, root: JsonObject, product: Product = Product.FiveDayPollenIndex): FiveDayPollenIndexDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            // With the default argument this reads the FiveDayPollenIndex section; passing another
            // Product reads that product's section as a FiveDayPollenIndexDto instead.
            json.decodeFromJsonElement(FiveDayPollenIndexDto.serializer(), it)
        }

    internal fun decodeFifteenMinuteForecast(json: Json, root: JsonObject): FifteenMinuteForecastDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.FifteenMinuteForecast)]?.let {
            json.decodeFromJsonElement(FifteenMinuteForecastDto.serializer(), it)
        }

    /**
     * The key belongs to Product.FifteenDayDrySkin, although the result type is DrySkinIndexDto.
     */
    internal fun decodeDrySkinIndex(json: Json, root: JsonObject): DrySkinIndexDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.FifteenDayDrySkin)]?.let {
            json.decodeFromJsonElement(DrySkinIndexDto.serializer(), it)
        }

    /**
     * The key comes from the caller's FluHistoricalYear value, so different values of that product
     * look up different sections only if their short names differ.
     */
    internal fun decodeFluHistorical(json: Json, root: JsonObject, product: Product.FluHistoricalYear): FluHistoricalDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(FluHistoricalDto.serializer(), it)
        }

    internal fun decodeHistoricalDailySummary(json: Json, root: JsonObject): HistoricalDailySummaryDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.HistoricalDailySummary)]?.let {
            json.decodeFromJsonElement(HistoricalDailySummaryDto.serializer(), it)
        }

    internal fun decodeHistoricalHourlyForecast(json: Json, root: JsonObject): HistoricalHourlyForecastDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.HistoricalHourlyForecast)]?.let {
            json.decodeFromJsonElement(HistoricalHourlyForecastDto.serializer(), it)
        }

    internal fun decodeHourlyDrySkin(json: Json, root: JsonObject): HourlyDrySkinDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.HourlyDrySkin)]?.let {
            json.decodeFromJsonElement(HourlyDrySkinDto.serializer(), it)
        }

    /**
     * The section is located through the caller's HourlyForecast value and decoded without any
     * reshaping.
     */
    internal fun decodeHourlyForecast(json: Json, root: JsonObject, product: Product.HourlyForecast): HourlyForecastDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(HourlyForecastDto.serializer(), it)
        }

    internal fun decodeHourlyUvIndex(json: Json, root: JsonObject): HourlyUvIndexDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.HourlyUvIndex)]?.let {
            json.decodeFromJsonElement(HourlyUvIndexDto.serializer(), it)
        }

    internal fun decodePollenForecastDaily(json: Json, root: JsonObject): PollenForecastDailyDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.PollenForecastDaily)]?.let {
            json.decodeFromJsonElement(PollenForecastDailyDto.serializer(), it)
        }

    internal fun decodePollenForecastHourly(json: Json, root: JsonObject): PollenForecastHourlyDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.PollenForecastHourly)]?.let {
            json.decodeFromJsonElement(PollenForecastHourlyDto.serializer(), it)
        }

    /**
     * Keyed on the caller's PollenObservations value; a missing section gives null and a malformed
     * one throws from the serializer.
     */
    internal fun decodePollenObservations(json: Json, root: JsonObject, product: Product.PollenObservations): PollenObservationsDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(PollenObservationsDto.serializer(), it)
        }

    /**
     * The key is the short name of Product.ProbabilisticSnowfallTimespan3Day, while the result
     * type is ProbabilisticSnowfallTimespanDto.
     */
    internal fun decodeProbabilisticSnowfallTimespan(json: Json, root: JsonObject): ProbabilisticSnowfallTimespanDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.ProbabilisticSnowfallTimespan3Day)]?.let {
            json.decodeFromJsonElement(ProbabilisticSnowfallTimespanDto.serializer(), it)
        }

    /**
     * Keyed on the caller's RoutinesSummary value, matching the pattern of the other parameterised
     * decoders.
     */
    internal fun decodeRoutinesSummary(json: Json, root: JsonObject, product: Product.RoutinesSummary): RoutinesSummaryDto? =
        root[SunQueryEncoding.sunShortNameFor(product)]?.let {
            json.decodeFromJsonElement(RoutinesSummaryDto.serializer(), it)
        }

    /**
     * Product.StargazingHourlyForecast is used as a fixed value, so this lookup key never changes
     * between calls.
     */
    internal fun decodeStargazingHourlyForecast(json: Json, root: JsonObject): StargazingHourlyForecastDto? =
        root[SunQueryEncoding.sunShortNameFor(Product.StargazingHourlyForecast)]?.let {
            json.decodeFromJsonElement(StargazingHourlyForecastDto.serializer(), it)
        }

    /** The per-product failure the API reported in a `__atomicErrors` envelope, or `null` if absent. */
    internal fun decodeAtomicError(json: Json, root: JsonObject, product: Product): AtomicErrorDto? =
        root["__atomicErrors"]?.jsonObject?.get(SunQueryEncoding.sunShortNameFor(product))?.let {
            // Errors are keyed by the same short name as the data sections, so one product value
            // finds both its data and its failure. A __atomicErrors value that is present but not
            // an object, including JSON null, makes jsonObject throw. A missing envelope or a
            // missing entry gives null.
            json.decodeFromJsonElement(AtomicErrorDto.serializer(), it)
        }

    // endregion

    private const val AIR_QUALITY_ENVELOPE_KEY = "globalairquality"
}
