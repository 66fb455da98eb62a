/*
 * Turns decoded SUN wire DTOs into client models, wrapping every outcome in a WeatherResult
 * instead of throwing. Each map function follows the same path. It asks SunResponseSerializer to
 * decode its product from the shared root JsonObject and turns a SerializationException into
 * WeatherError.Decode. A null result goes to missingOrAtomicError, which builds the error. Only
 * then are required fields and array lengths checked and the model built. Hourly-style data
 * arrives as parallel arrays, one per field, so per-index helpers put each hour together only
 * after a length check has shown all arrays line up with the time anchor.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.HourlyForecastDto
import com.weather.weatherkit.data.InsightDto
import com.weather.weatherkit.data.IntradayForecastDto
import com.weather.weatherkit.data.client.AirQualityHourlyForecast
import com.weather.weatherkit.data.client.AirportDelays
import com.weather.weatherkit.data.client.AlertDetail
import com.weather.weatherkit.data.client.AlertHeadlinesFull
import com.weather.weatherkit.data.client.HourlyForecast
import com.weather.weatherkit.data.client.Insights
import com.weather.weatherkit.data.client.IntradayForecast
import kotlin.time.Instant
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * SUN response mapping: wire DTO -> client model, with the structured error
 * plumbing (atomic failure, decode). Decoding is done via [SunResponseSerializer].
 */
internal object SunDataMapper {
    /**
     * Builds one hour from column i of the parallel arrays and returns null rather than throwing
     * when a time or any required field is absent at that index. Optional fields (validTimeLocal,
     * temperatureFeelsLike, qpfIce, windGust, wxPhraseShort, stormId) are read directly and may be
     * null in the result.
     */
    private fun hourAt(dto: HourlyForecastDto, i: Int): HourlyForecast.Hour? {
        // getOrNull covers both an index past the end of the list and a null element, and the
        // number is read as epoch seconds.
        val validUtc = dto.validTimeUtc.getOrNull(i)?.let { Instant.fromEpochSeconds(it) } ?: return null
        val expirationUtc = dto.expirationTimeUtc.getOrNull(i)?.let { Instant.fromEpochSeconds(it) } ?: return null
        // The required columns are collected in one step, so a single null among them rejects the
        // whole hour; for example, a null temperature at index 3 makes hour 3 null even if every
        // other field is present.
        val required = hourRequiredFieldsAt(dto, i) ?: return null
        return HourlyForecast.Hour(
            validTimeUtc = validUtc,
            validTimeLocal = dto.validTimeLocal.getOrNull(i),
            expirationTimeUtc = expirationUtc,
            dayOfWeek = required.dayOfWeek,
            dayOrNight = required.dayOrNight,
            temperature = required.temperature,
            temperatureDewPoint = required.temperatureDewPoint,
            temperatureFeelsLike = dto.temperatureFeelsLike.getOrNull(i),
            temperatureHeatIndex = required.temperatureHeatIndex,
            temperatureWindChill = required.temperatureWindChill,
            relativeHumidity = required.relativeHumidity,
            pressureMeanSeaLevel = required.pressureMeanSeaLevel,
            cloudCover = required.cloudCover,
            visibility = required.visibility,
            iconCode = required.iconCode,
            iconCodeExtend = required.iconCodeExtend,
            precipChance = required.precipChancePercent,
            precipType = required.precipType,
            qpf = required.qpf,
            qpfIce = dto.qpfIce.getOrNull(i),
            qpfRain = required.qpfRain,
            qpfSnow = required.qpfSnow,
            uvIndex = required.uvIndex,
            uvDescription = required.uvDescription,
            windSpeed = required.windSpeed,
            windGust = dto.windGust.getOrNull(i),
            windDirection = required.windDirection,
            windDirectionCardinal = required.windDirectionCardinal,
            wxPhraseLong = required.wxPhraseLong,
            wxPhraseShort = dto.wxPhraseShort.getOrNull(i),
            wxSeverity = required.wxSeverity,
            stormId = dto.stormId.getOrNull(i),
        )
    }
    /**
     * All-or-nothing check over the 24 required columns at index i, returning null at the first
     * one that is missing or null. The wire name precipChance is carried as precipChancePercent.
     */
    private fun hourRequiredFieldsAt(dto: HourlyForecastDto, i: Int): HourRequiredFields? {
        val dayOfWeek = dto.dayOfWeek.getOrNull(i) ?: return null
        val dayOrNight = dto.dayOrNight.getOrNull(i) ?: return null
        val temperature = dto.temperature.getOrNull(i) ?: return null
        val temperatureDewPoint = dto.temperatureDewPoint.getOrNull(i) ?: return null
        val temperatureHeatIndex = dto.temperatureHeatIndex.getOrNull(i) ?: return null
        val temperatureWindChill = dto.temperatureWindChill.getOrNull(i) ?: return null
        val relativeHumidity = dto.relativeHumidity.getOrNull(i) ?: return null
        val pressureMeanSeaLevel = dto.pressureMeanSeaLevel.getOrNull(i) ?: return null
        val cloudCover = dto.cloudCover.getOrNull(i) ?: return null
        val visibility = dto.visibility.getOrNull(i) ?: return null
        val iconCode = dto.iconCode.getOrNull(i) ?: return null
        val iconCodeExtend = dto.iconCodeExtend.getOrNull(i) ?: return null
        val precipChance = dto.precipChance.getOrNull(i) ?: return null
        val precipType = dto.precipType.getOrNull(i) ?: return null
        val qpf = dto.qpf.getOrNull(i) ?: return null
        val qpfRain = dto.qpfRain.getOrNull(i) ?: return null
        val qpfSnow = dto.qpfSnow.getOrNull(i) ?: return null
        val uvIndex = dto.uvIndex.getOrNull(i) ?: return null
        val uvDescription = dto.uvDescription.getOrNull(i) ?: return null
        val windSpeed = dto.windSpeed.getOrNull(i) ?: return null
        val windDirection = dto.windDirection.getOrNull(i) ?: return null
        val windDirectionCardinal = dto.windDirectionCardinal.getOrNull(i) ?: return null
        val wxPhraseLong = dto.wxPhraseLong.getOrNull(i) ?: return null
        val wxSeverity = dto.wxSeverity.getOrNull(i) ?: return null
        return HourRequiredFields(
            dayOfWeek = dayOfWeek, dayOrNight = dayOrNight,
            temperature = temperature, temperatureDewPoint = temperatureDewPoint,
            temperatureHeatIndex = temperatureHeatIndex, temperatureWindChill = temperatureWindChill,
            relativeHumidity = relativeHumidity, pressureMeanSeaLevel = pressureMeanSeaLevel,
            cloudCover = cloudCover, visibility = visibility, iconCode = iconCode,
            iconCodeExtend = iconCodeExtend, precipChancePercent = precipChance, precipType = precipType,
            qpf = qpf, qpfRain = qpfRain, qpfSnow = qpfSnow,
            uvIndex = uvIndex, uvDescription = uvDescription,
            windSpeed = windSpeed, windDirection = windDirection,
            windDirectionCardinal = windDirectionCardinal, wxPhraseLong = wxPhraseLong,
            wxSeverity = wxSeverity,
        )
    }
    /**
     * Uses validTimeUtc's size as the anchor and returns the name of a sibling array whose length
     * differs, or null when all agree. firstLengthMismatch does the comparison, and its key is
     * returned unchanged.
     */
    private fun hourlyForecastLengthMismatch(dto: HourlyForecastDto): String? {
        val anchorSize = dto.validTimeUtc.size
        // Optional columns such as windGust and stormId are listed too, so even a field that may
        // hold nulls must still have one slot per hour; a 48-entry validTimeUtc with a 47-entry
        // windGust is a mismatch.
        val siblings: List<Pair<String, List<*>>> = listOf(
            "expirationTimeUtc" to dto.expirationTimeUtc,
            "dayOfWeek" to dto.dayOfWeek,
            "dayOrNight" to dto.dayOrNight,
            "temperature" to dto.temperature,
            "temperatureDewPoint" to dto.temperatureDewPoint,
            "temperatureFeelsLike" to dto.temperatureFeelsLike,
            "temperatureHeatIndex" to dto.temperatureHeatIndex,
            "temperatureWindChill" to dto.temperatureWindChill,
            "relativeHumidity" to dto.relativeHumidity,
            "pressureMeanSeaLevel" to dto.pressureMeanSeaLevel,
            "cloudCover" to dto.cloudCover,
            "visibility" to dto.visibility,
            "iconCode" to dto.iconCode,
            "iconCodeExtend" to dto.iconCodeExtend,
            "precipChance" to dto.precipChance,
            "precipType" to dto.precipType,
            "qpf" to dto.qpf,
            "qpfIce" to dto.qpfIce,
            "qpfRain" to dto.qpfRain,
            "qpfSnow" to dto.qpfSnow,
            "uvIndex" to dto.uvIndex,
            "uvDescription" to dto.uvDescription,
            "windSpeed" to dto.windSpeed,
            "windGust" to dto.windGust,
            "windDirection" to dto.windDirection,
            "windDirectionCardinal" to dto.windDirectionCardinal,
            "wxPhraseLong" to dto.wxPhraseLong,
            "wxPhraseShort" to dto.wxPhraseShort,
            "wxSeverity" to dto.wxSeverity,
            "stormId" to dto.stormId,
        )
        val offendingKey = firstLengthMismatch(
            anchorSize, siblings
        )
        return offendingKey
    }
    /**
     * Returns null only when insightType is null. Every list field becomes an empty list when
     * absent and has its null elements removed, so insightText [null, "Rain"] becomes ["Rain"].
     */
    private fun insightFrom(i: InsightDto): Insights.Insight? {
        return Insights.Insight(
            insightType = i.insightType ?: return null,
            insightText = i.insightText.orEmpty().filterNotNull(),
            insightTextLong = i.insightTextLong.orEmpty().filterNotNull(),
            insightHeadline = i.insightHeadline.orEmpty().filterNotNull(),
            insightImage = i.insightImage.orEmpty().filterNotNull(),
            insightLinksElement = i.insightLinksElement.orEmpty().filterNotNull(),
            insightLinksElementAnchor = i.insightLinksElementAnchor.orEmpty().filterNotNull(),
            insightAlternativeURL = i.insightAlternativeURL.orEmpty().filterNotNull(),
            insightValidTimeUtc = i.insightValidTimeUtc?.let { Instant.fromEpochSeconds(it.toLong()) },
            insightPriority = i.insightPriority,
            insightPriorityAlternative = i.insightPriorityAlternative,
            insightShowNotification = i.insightShowNotification,
            insightShowWidget = i.insightShowWidget,
            insightShowCard = i.insightShowCard,
            supplement = i.supplement,
        )
    }
    /**
     * Only fcstValid is required, and every other field passes through as it is, null included.
     * The DTO's clazz goes into the backticked `class` parameter because class is a Kotlin
     * keyword.
     */
    private fun intradayForecastFrom(d: IntradayForecastDto.IntradayDto): IntradayForecast.Forecast? =
        IntradayForecast.Forecast(
            fcstValid = d.fcstValid ?: return null,
            fcstValidLocal = d.fcstValidLocal,
            expireTimeGmt = d.expireTimeGmt,
            `class` = d.clazz,
            clds = d.clds,
            daypartName = d.daypartName,
            dow = d.dow,
            iconCode = d.iconCode,
            iconExtd = d.iconExtd,
            phrase12char = d.phrase12char,
            phrase22char = d.phrase22char,
            phrase32char = d.phrase32char,
            pop = d.pop,
            precipType = d.precipType,
            qualifierCode = d.qualifierCode,
            qualifier = d.qualifier,
            rh = d.rh,
            subphrasePt1 = d.subphrasePt1,
            subphrasePt2 = d.subphrasePt2,
            subphrasePt3 = d.subphrasePt3,
            temp = d.temp,
            wdirCardinal = d.wdirCardinal,
            wdir = d.wdir,
            wspd = d.wspd,
        )
    /**
     * Validates in a fixed order: decode, then the five required scalars, then a non-empty
     * validTimeGmt, then matching array lengths, then per-hour mapping. The first failure is
     * returned, so a response with both latitude and source null reports only latitude.
     */
    private fun mapAirQualityHourlyForecast(json: Json, root: JsonObject, product: Product.AirQualityHourlyForecast): WeatherResult<AirQualityHourlyForecast> {
        // A null from the decoder, as opposed to an exception, means there is no product payload
        // to map; missingOrAtomicError inspects the root to choose the error. The same pattern
        // repeats in every map function below.
        val dto = try {
            SunResponseSerializer.decodeAirQualityHourlyForecast(json, root, product)
        } catch (e: SerializationException) {
            // A SerializationException without a message still gives a Decode error, using a fixed
            // text.
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "airQualityHourlyForecast"))
        val latitude = dto.latitude ?: return WeatherResult.Error(
            WeatherError.Validation("latitude", "required field is null")
        )
        val longitude = dto.longitude ?: return WeatherResult.Error(
            WeatherError.Validation("longitude", "required field is null")
        )
        val source = dto.source ?: return WeatherResult.Error(
            WeatherError.Validation("source", "required field is null")
        )
        val disclaimer = dto.disclaimer ?: return WeatherResult.Error(
            WeatherError.Validation("disclaimer", "required field is null")
        )
        val expireTimeGmt = dto.expireTimeGmt ?: return WeatherResult.Error(
            WeatherError.Validation("expireTimeGmt", "required field is null")
        )
        // An empty anchor is rejected here with its own "empty" reason. Otherwise the hour step
        // would produce no hours and report a less specific cause.
        if (dto.validTimeGmt.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeGmt", "empty"))
        }
        // The length check runs before any indexing, so each index of validTimeGmt used below
        // points to the same hour in every sibling array.
        airQualityHourlyForecastLengthMismatch(dto)?.let { offendingKey ->
            return WeatherResult.Error(
                WeatherError.Validation(offendingKey, "length does not match validTimeGmt")
            )
        }

        // Indices for which airQualityHourAt returns null are skipped rather than failing the
        // response; 24 entries with 2 unusable gives 22 hours.
        val hours = dto.validTimeGmt.indices.mapNotNull { i -> airQualityHourAt(dto, i) }
        // When every entry was skipped the whole response fails, so a Success always holds at
        // least one hour.
        if (hours.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeGmt", "no hour entry had a valid validTimeGmt")
            )
        }
        return WeatherResult.Success(
            AirQualityHourlyForecast(
                latitude = latitude,
                longitude = longitude,
                source = source,
                disclaimer = disclaimer,
                expireTimeGmt = expireTimeGmt,
                hours = hours,
            )
        )
    }
    /**
     * Airport delays get only the decode and missing-payload handling. Any DTO that decodes is
     * accepted and converted by airportDelaysFrom with no further field checks here.
     */
    private fun mapAirportDelays(json: Json, root: JsonObject, product: Product.AirportDelays): WeatherResult<AirportDelays> {
        val dto = try {
            SunResponseSerializer.decodeAirportDelays(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "airportDelays"))
        return WeatherResult.Success(airportDelaysFrom(dto))
    }
    /**
     * The alert detail is kept as a raw JsonObject and given to AlertDetail unchanged. detailKey
     * is the only field checked.
     */
    private fun mapAlertDetail(json: Json, root: JsonObject, product: Product.AlertDetail): WeatherResult<AlertDetail> {
        val dto = try {
            SunResponseSerializer.decodeAlertDetail(json, root, product)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, product, "alertDetail"))
        // An absent alertDetail object is reported as a Decode error rather than a Validation
        // error, because the payload decoded but lacks its body.
        val alertDetail = dto.alertDetail
            ?: return WeatherResult.Error(
                WeatherError.Decode("missing alertDetail in alertDetail response")
            )

        // `detailKey` must be a non-empty string primitive.
        val detailKey = (alertDetail["detailKey"] as? JsonPrimitive)?.takeIf { it.isString }?.content
        // An absent key, a non-string value such as the number 123, and an empty string all end up
        // here and are reported with the same "empty" reason.
        if (detailKey.isNullOrEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("detailKey", "empty"))
        }
        return WeatherResult.Success(AlertDetail(alertDetail))
    }
    /**
     * This product takes no Product argument, so the Product.AlertHeadlinesFull object is passed
     * to missingOrAtomicError. The decoded alerts are passed through without validation.
     */
    private fun mapAlertHeadlinesFull(json: Json, root: JsonObject): WeatherResult<AlertHeadlinesFull> {
        val dto = try {
            SunResponseSerializer.decodeAlertHeadlinesFull(json, root)
        } catch (e: SerializationException) {
            return WeatherResult.Error(WeatherError.Decode(e.message ?: "decode failed"))
        } ?: return WeatherResult.Error(missingOrAtomicError(json, root, Product.AlertHeadlinesFull, "alertHeadlinesFull"))
        return WeatherResult.Success(AlertHeadlinesFull(alerts = dto.alerts))
    }
}
