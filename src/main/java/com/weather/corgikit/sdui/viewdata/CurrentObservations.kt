/*
 * Converts a possibly null current-observations view data object into the flagship-data
 * CurrentObservations model, or returns null. The fields before cloudCeiling are required: each is
 * read from the response, and the first null one ends the conversion with null. The later fields
 * are optional and are passed on even when null. Local times are turned into ISO offset date-time
 * strings before the constructor call.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.CurrentObservations
import java.time.format.DateTimeFormatter

/**
 * Returns null when the receiver itself is null. Because response is a non-null property, the only
 * other null results come from the required-field checks below.
 */
fun CurrentObservationsViewData?.toCurrentObservations(): CurrentObservations? {
    val res = this?.response ?: return null

    // Each required field uses an early return, so a single missing value such as cloudCoverPhrase
    // hides every other value and the caller gets null rather than a partial object.
    val cloudCoverPhrase =
        res.cloudCoverPhrase ?: return null

    val dayOfWeek =
        res.dayOfWeek ?: return null

    val dayOrNight =
        res.dayOrNight ?: return null

    val expirationTimeUtc =
        res.expirationTimeUtc ?: return null

    val iconCode =
        res.iconCode ?: return null

    val iconCodeExtend =
        res.iconCodeExtend ?: return null

    val pressureAltimeter =
        res.pressureAltimeter ?: return null

    val pressureChange =
        res.pressureChange ?: return null

    val pressureMeanSeaLevel =
        res.pressureMeanSeaLevel ?: return null

    val pressureTendencyCode =
        res.pressureTendencyCode ?: return null

    val pressureTendencyTrend =
        res.pressureTendencyTrend ?: return null

    val relativeHumidity =
        res.relativeHumidity ?: return null

    val temperature =
        res.temperature ?: return null

    val temperatureChange24Hour =
        res.temperatureChange24Hour ?: return null

    val temperatureDewPoint =
        res.temperatureDewPoint ?: return null

    val temperatureFeelsLike =
        res.temperatureFeelsLike ?: return null

    val temperatureHeatIndex =
        res.temperatureHeatIndex ?: return null

    val temperatureMax24Hour =
        res.temperatureMax24Hour ?: return null

    val temperatureMaxSince7Am =
        res.temperatureMaxSince7Am ?: return null

    val temperatureMin24Hour =
        res.temperatureMin24Hour ?: return null

    val temperatureWindChill =
        res.temperatureWindChill ?: return null

    val uvDescription =
        res.uvDescription ?: return null

    val uvIndex =
        res.uvIndex ?: return null

    val validTimeLocal =
        res.validTimeLocal ?: return null

    // validTime is the formatted text of validTimeLocal.date, with date, time and offset.
    // ISO_OFFSET_DATE_TIME throws a DateTimeException when the value it formats has no offset
    // field.
    val validTime =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(validTimeLocal.date) ?: return null

    val validTimeUtc =
        res.validTimeUtc ?: return null

    val visibility =
        res.visibility ?: return null

    val windDirection =
        res.windDirection ?: return null

    val windDirectionCardinal =
        res.windDirectionCardinal ?: return null

    val windSpeed =
        res.windSpeed ?: return null

    val wxPhraseLong =
        res.wxPhraseLong ?: return null

    // From here on, fields are optional. A null is kept as null and never makes the result null,
    // so missing precipitation or snow totals still yield an object.
    val cloudCeiling =
        res.cloudCeiling

    val obsQualifierCode =
        res.obsQualifierCode

    val obsQualifierSeverity =
        res.obsQualifierSeverity

    val precip1Hour =
        res.precip1Hour

    val precip6Hour =
        res.precip6Hour

    val precip24Hour =
        res.precip24Hour

    val snow1Hour =
        res.snow1Hour

    val snow6Hour =
        res.snow6Hour

    val snow24Hour =
        res.snow24Hour

    // sunrise is formatted the same way as validTime, but only when sunriseTimeLocal is present;
    // otherwise it stays null.
    val sunrise =
        res.sunriseTimeLocal?.let {
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(it.date)
        }

    val sunriseTimeUtc =
        res.sunriseTimeUtc

    val sunset =
        res.sunsetTimeLocal?.let {
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(it.date)
        }

    val sunsetTimeUtc =
        res.sunsetTimeUtc

    val windGust =
        res.windGust

    val wxPhraseMedium =
        res.wxPhraseMedium

    val wxPhraseShort =
        res.wxPhraseShort

    // The arguments are positional and must follow the constructor's parameter order. When fields
    // are added, insert them at the matching position, because swapping two neighbours of the same
    // type still compiles but puts values in the wrong fields.
    return CurrentObservations(cloudCoverPhrase,
        dayOfWeek, dayOrNight, expirationTimeUtc,
        iconCode, iconCodeExtend, pressureAltimeter,
        pressureChange, pressureMeanSeaLevel, pressureTendencyCode,
        pressureTendencyTrend, relativeHumidity,
        temperature, temperatureChange24Hour, temperatureDewPoint,
        temperatureFeelsLike, temperatureHeatIndex, temperatureMax24Hour,
        temperatureMaxSince7Am, temperatureMin24Hour, temperatureWindChill,
        uvDescription, uvIndex, validTime,
        validTimeUtc, visibility, windDirection,
        windDirectionCardinal, windSpeed,
        wxPhraseLong, cloudCeiling,
        obsQualifierCode, obsQualifierSeverity,
        precip1Hour, precip6Hour, precip24Hour,
        snow1Hour, snow6Hour, snow24Hour, sunrise,
        sunriseTimeUtc, sunset, sunsetTimeUtc,
        windGust, wxPhraseMedium, wxPhraseShort
    )
}
