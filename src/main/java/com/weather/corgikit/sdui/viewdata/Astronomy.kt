/*
 * Converts nullable astronomy view data into the client Astronomy model, building one
 * Astronomy.Day per position in the response's parallel lists. Local times are formatted as ISO
 * offset date-time strings, and UTC values are copied across unchanged.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.Astronomy

import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME

fun AstronomyViewData?.toAstronomy(): Astronomy? {
    // A null receiver yields null rather than an Astronomy with no days.
    val resp = this?.response ?: return null
    // The day count comes only from lunarPhaseCode's size, and getOrNull fills gaps in the other
    // lists. For example, seven phase codes and five sunriseTimeLocal entries give days 5 and 6 a
    // null sunrise, while extra entries in longer lists are dropped. A missing local entry or a
    // null date also leaves its field null.
    val astroItems = resp.lunarPhaseCode.indices.map { index ->
        Astronomy.Day(
            lunarPhaseCode = resp.lunarPhaseCode.getOrNull(index),
            moonriseTimeLocal = resp.moonriseTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            moonriseTimeUtc = resp.moonriseTimeUTC.getOrNull(index),
            moonsetTimeLocal = resp.moonsetTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            moonsetTimeUtc = resp.moonsetTimeUTC.getOrNull(index),
            sunriseTimeLocal = resp.sunriseTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            sunriseTimeUtc = resp.sunriseTimeUTC.getOrNull(index),
            sunsetTimeLocal = resp.sunsetTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            sunsetTimeUtc = resp.sunsetTimeUTC.getOrNull(index),
            civilDawnTimeLocal = resp.civilDawnTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            civilDuskTimeLocal = resp.civilDuskTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            nauticalDawnTimeLocal = resp.nauticalDawnTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            nauticalDawnTimeUtc = resp.nauticalDawnTimeUTC.getOrNull(index),
            nauticalDuskTimeLocal = resp.nauticalDuskTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            nauticalDuskTimeUtc = resp.nauticalDuskTimeUTC.getOrNull(index),
            zenithTimeLocal = resp.zenithTimeLocal.getOrNull(index)?.date?.format(ISO_OFFSET_DATE_TIME),
            zenithTimeUtc = resp.zenithTimeUTC.getOrNull(index),
            lunarPhaseDescription = resp.lunarPhaseDescription.getOrNull(index),
            moonRiseIconCode = resp.moonRiseIconCode.getOrNull(index),
            moonSetIconCode = resp.moonSetIconCode.getOrNull(index)
        )
    }
    return Astronomy(
        days = astroItems
    )
}
