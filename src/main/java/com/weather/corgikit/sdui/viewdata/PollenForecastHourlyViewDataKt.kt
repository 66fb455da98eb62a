/*
 * Maps SDUI hourly pollen view data onto the flagship PollenForecastHourly model, and lifts that
 * mapping over a Result. The response's lists are joined by index into Hour entries. Hours that
 * lack a usable time or total index are dropped, and a payload with only an error becomes a
 * failure.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastHourly

/**
 * Maps the SDUI pollen hourly payload onto the flagship [PollenForecastHourly] list.
 *
 * @return domain hourly pollen, or null when the payload carries only an error
 */
fun PollenForecastHourlyViewData.toPollenForecastHourly(): PollenForecastHourly? {
    // No response with an error gives null. No response and no error gives an empty forecast.
    val instance = response ?: return if (error != null) null else PollenForecastHourly(emptyList())
    val localTimes = instance.validTimeLocal ?: emptyList()

    // validTimeLocal sets the hour count, and shorter companion lists yield null through
    // getOrNull. Example: three local times with two total indexes drops the third hour.
    val hours = localTimes.indices.mapNotNull { index ->
        val validTimeLocal = instance.validTimeLocal?.getOrNull(index) ?: return@mapNotNull null
        // An hour is skipped when utcAt returns null for its index.
        val validTime = utcAt(instance.validTimeUtc?.getOrNull(index), validTimeLocal) ?: return@mapNotNull null

        // A missing total index drops the hour. Grass, tree and weed indexes fall back to -1, and
        // counts are widened to Double or left null.
        PollenForecastHourly.Hour(
            validTimeUtc = validTime,
            validTimeLocal = validTimeLocal,
            total = PollenForecastHourly.PollenValues(
                count = instance.totalPollenCount?.getOrNull(index)?.toDouble(),
                risk = instance.totalPollenRisk?.getOrNull(index),
                index = instance.totalPollenIndex?.getOrNull(index) ?: return@mapNotNull null
            ),
            grass = PollenForecastHourly.PollenValues(
                count = instance.grassPollenCount?.getOrNull(index)?.toDouble(),
                risk = instance.grassPollenRisk?.getOrNull(index),
                index = instance.grassPollenIndex?.getOrNull(index) ?: -1
            ),
            tree = PollenForecastHourly.PollenValues(
                count = instance.treePollenCount?.getOrNull(index)?.toDouble(),
                risk = instance.treePollenRisk?.getOrNull(index),
                index = instance.treePollenIndex?.getOrNull(index) ?: -1
            ),
            weed = PollenForecastHourly.PollenValues(
                count = instance.weedPollenCount?.getOrNull(index)?.toDouble(),
                risk = instance.weedPollenRisk?.getOrNull(index),
                index = instance.weedPollenIndex?.getOrNull(index) ?: -1
            )
        )
    }

    return PollenForecastHourly(hours = hours)
}

/**
 * Converts an SDUI hourly pollen [Result] into a [PollenForecastHourly] result; a payload
 * that carries only an error becomes a failure with the error's message.
 */
fun Result<PollenForecastHourlyViewData>.toPollenForecastHourlyResult(): Result<PollenForecastHourly> =
    when {
        // runCatching turns the error() below into a failure carrying the view data's error
        // message, or the fixed fallback text when that message is null.
        isSuccess -> runCatching {
            val viewData = getOrThrow()
            viewData.toPollenForecastHourly()
                ?: error(
                    viewData.error?.message ?: "pollen forecast unavailable"
                )
        }

        else -> Result.failure(requireNotNull(exceptionOrNull()))
    }
