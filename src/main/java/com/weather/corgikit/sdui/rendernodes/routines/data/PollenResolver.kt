package com.weather.corgikit.sdui.rendernodes.routines.data

import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastDaily
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastHourly
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.rendernodes.risk.toRisk
import com.weather.util.datetime.DateParser
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * These are the only dataSource values, so consumers match on these exact strings.
 */
private const val AMBEE_SOURCE: String = "ambee"
private const val FOD_SOURCE: String = "fod"

/**
 * Projects an [AmbeeFetch] result onto a [RoutineHealthFactor] for routine-health messaging.
 *
 * Daily fetches find the day whose `validTimeLocal` date matches the requested target date.
 * Hourly fetches find the hour whose `validTimeLocal` is closest to the requested target
 * timestamp.
 *
 * Fallback to the FOD factor is fetch-failure-based, not data-presence-based: when the feature
 * flag is on and the Ambee fetch succeeded but yielded no usable entry, no factor is picked.
 * The FOD fallback fires only when the Ambee fetch itself failed.
 */
internal object PollenResolver {
    fun resolve(
        flagEnabled: Boolean,
        ambeeFetch: AmbeeFetch?,
        fodFactor: RoutineHealthFactor?
    ): PollenResolution {
        // 1) Feature flag OFF → FOD-only behavior. No fallback.
        if (!flagEnabled) {
            // With the flag off, ambeeFetch is ignored even when it is non-null.
            return PollenResolution(
                factor = fodFactor,
                dataSource = if (fodFactor != null) FOD_SOURCE else null,
                fallbackTriggered = false
            )
        }

        // 2) Flag ON → attempt ambee; commit on fetch-success, fall back on fetch-failure.
        val ambeeFactor: RoutineHealthFactor? = when (ambeeFetch) {
            is AmbeeFetch.Daily -> (ambeeFetch.result.getOrNull() as? PollenForecastDaily)
                ?.let { mapDailyToHealthFactor(it, ambeeFetch.targetDate, fodFactor?.message.orEmpty()) }

            is AmbeeFetch.Hourly -> (ambeeFetch.result.getOrNull() as? PollenForecastHourly)
                ?.let { mapHourlyToHealthFactor(it, ambeeFetch.targetDateTime, fodFactor?.message.orEmpty()) }

            // With the flag on, a null fetch is not a failure, so it falls through to the empty
            // resolution.
            null -> null
        }
        // Branch order matters. Success is checked first, and a failed fetch gives getOrNull()
        // null, so it can only reach the fallback branch.
        return when {
            // Ambee produced a factor — commit.
            ambeeFactor != null -> PollenResolution(
                factor = ambeeFactor,
                dataSource = AMBEE_SOURCE,
                fallbackTriggered = false
            )
            // Ambee was attempted and the fetch failed → FOD fallback.
            ambeeFetch?.result?.isFailure == true -> PollenResolution(
                factor = fodFactor,
                dataSource = if (fodFactor != null) FOD_SOURCE else null,
                fallbackTriggered = true
            )
            // Ambee produced nothing usable and did not fail → no pick.
            else -> PollenResolution(
                factor = null,
                dataSource = null,
                fallbackTriggered = false
            )
        }
    }

    /**
     * Picks the day whose `validTimeLocal` date matches [targetDate] and projects its
     * `total.indexMean` to a [RoutineHealthFactor]. Returns null when no day matches OR when the
     * matched day's `indexMean` maps to [Risk.Unknown] (which has no user-facing routine label).
     */
    private fun mapDailyToHealthFactor(
        forecast: PollenForecastDaily,
        targetDate: LocalDate,
        message: String
    ): RoutineHealthFactor? {
        // A day whose validTimeLocal fails to parse never matches. If several days share the date,
        // the first one wins.
        val day = forecast.days.firstOrNull { d ->
            DateParser.parseZonedFromISO(d.validTimeLocal)?.toLocalDate() == targetDate
        } ?: return null
        // Risk.Unknown ends here as null, which resolve treats as "nothing usable" rather than as
        // a failure, so no FOD fallback.
        val level = toRoutineLevelString(day.total.indexMean.toRisk()) ?: return null
        return RoutineHealthFactor(
            level = level,
            message = message
        )
    }

    /**
     * Picks the hour whose `validTimeLocal` is closest to [targetDateTime] (absolute time
     * difference, ties broken by the earliest entry in the iteration order) and projects its
     * `total.index` to a [RoutineHealthFactor]. Returns null when no hours are present or when
     * the closest hour's `index` maps to [Risk.Unknown].
     */
    private fun mapHourlyToHealthFactor(
        forecast: PollenForecastHourly,
        targetDateTime: LocalDateTime,
        message: String
    ): RoutineHealthFactor? {
        // Hours with unparseable times are dropped. Times compare as wall-clock local values after
        // the zone is dropped, and the distance is truncated to whole minutes. For a 14:20 target
        // with hours at 14:00 and 15:00, the distances are 20 and 40, so 14:00 wins. For a 14:30
        // target the distances tie at 30, and the earlier listed hour wins.
        val closestHour = forecast.hours
            .mapNotNull { hour ->
                val hourDateTime = DateParser.parseZonedFromISO(hour.validTimeLocal)?.toLocalDateTime()
                    ?: return@mapNotNull null
                hour to hourDateTime
            }
            .minByOrNull { (_, hourDateTime) ->
                Math.abs(Duration.between(hourDateTime, targetDateTime).toMinutes())
            }?.first ?: return null
        val index = closestHour.total.index
        val level = toRoutineLevelString(index.toRisk()) ?: return null
        return RoutineHealthFactor(
            level = level,
            message = message
        )
    }

    /**
     * Maps a [Risk] enum to the lowercased routine-level string expected by
     * [RoutineHealthFactor.level]. Returns null for [Risk.Unknown].
     */
    private fun toRoutineLevelString(risk: Risk): String? = when (risk) {
        Risk.Unknown -> null
        Risk.Neutral -> "neutral"
        Risk.Low -> "low"
        Risk.Moderate -> "moderate"
        Risk.High -> "high"
        // This value contains a space, unlike the enum name.
        Risk.VeryHigh -> "very high"
    }
}
