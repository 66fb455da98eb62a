/*
 * Builds hourly pollen forecasts from a DTO whose fields are parallel arrays, one per column.
 * hourly walks the indices of validTimeUtc and asks hourlyHourAt for an hour at each position.
 * Positions missing a required value are dropped instead of failing the whole response. Failures
 * come back as WeatherResult.Error carrying a Validation error rather than as thrown exceptions.
 */
package com.weather.weatherkit

import com.weather.weatherkit.data.PollenForecastHourlyDto
import com.weather.weatherkit.data.client.PollenForecastHourly

/**
 * Maps [PollenForecastHourlyDto] onto [PollenForecastHourly], turning its per-hour parallel
 * columns into a [PollenForecastHourly.Hour] list.
 *
 * An hour needs validTimeUtc, validTimeLocal and every pollen index; the pollen counts and risks
 * fall back to null.
 */
public object PollenForecastMapper {

    /**
     * Each elvis return inside the argument list stops construction and yields null. getOrNull
     * lets a column shorter than validTimeUtc end in null for an index instead of throwing.
     */
    private fun hourlyHourAt(dto: PollenForecastHourlyDto, i: Int): PollenForecastHourly.Hour? {
        return PollenForecastHourly.Hour(
            validTimeUtc = dto.validTimeUtc.getOrNull(i) ?: return null,
            validTimeLocal = dto.validTimeLocal.getOrNull(i) ?: return null,
            total = PollenForecastHourly.PollenValues(dto.totalPollenCount.getOrNull(i), dto.totalPollenRisk.getOrNull(i), dto.totalPollenIndex.getOrNull(i) ?: return null),
            grass = PollenForecastHourly.PollenValues(dto.grassPollenCount.getOrNull(i), dto.grassPollenRisk.getOrNull(i), dto.grassPollenIndex.getOrNull(i) ?: return null),
            tree = PollenForecastHourly.PollenValues(dto.treePollenCount.getOrNull(i), dto.treePollenRisk.getOrNull(i), dto.treePollenIndex.getOrNull(i) ?: return null),
            weed = PollenForecastHourly.PollenValues(dto.weedPollenCount.getOrNull(i), dto.weedPollenRisk.getOrNull(i), dto.weedPollenIndex.getOrNull(i) ?: return null),
        )
    }

    /**
     * Returns `WeatherResult.Success(PollenForecastHourly)` for a populated response, and
     * `WeatherResult.Error(Validation)` when validTimeUtc is empty or no hour has every
     * required column.
     */
    public fun hourly(dto: PollenForecastHourlyDto): WeatherResult<PollenForecastHourly> {
        // This is checked before mapping so an empty response gets its own message, separate from
        // the case where every hour is dropped.
        if (dto.validTimeUtc.isEmpty()) {
            return WeatherResult.Error(WeatherError.Validation("validTimeUtc", "empty"))
        }
        // validTimeUtc sets how many rows are tried, and extra entries in other columns are
        // ignored. For example, if validTimeUtc has 3 entries and treePollenIndex has 2, only
        // indices 0 and 1 can produce hours.
        val hours = dto.validTimeUtc.indices.mapNotNull { hourlyHourAt(dto, it) }
        if (hours.isEmpty()) {
            return WeatherResult.Error(
                WeatherError.Validation("validTimeUtc", "no hour had every required column"),
            )
        }
        return WeatherResult.Success(PollenForecastHourly(hours))
    }
}
