package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.data.chiclet.TravelChicletViewDataFetcher
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.corgikit.sdui.viewdata.TurbulenceViewData

import java.time.Instant

/** How long after its start a forecast hour still covers an instant. */
private const val HOUR_COVERAGE_SECONDS = 3600L

/**
 * Whether the turbulence fetch resolved to "no flight path" — either the fetcher
 * failed with [TravelChicletViewDataFetcher.TurbulenceNotRequestedException] or
 * returned success with a null response.
 */
fun Result<TurbulenceViewData>.hasNoFlightPath(): Boolean {
    // A failed result also gives null from getOrNull, so the isSuccess check keeps failures out of
    // this branch.
    val isSuccessWithoutResponse = isSuccess && (getOrNull()?.response == null)
    val isNotRequestedFailure =
        exceptionOrNull() is TravelChicletViewDataFetcher.TurbulenceNotRequestedException
    return isSuccessWithoutResponse || isNotRequestedFailure
}

/**
 * Returns the index of the latest forecast hour at or before [instant], or null when
 * there is none or it starts [HOUR_COVERAGE_SECONDS] or more before [instant].
 */
fun FifteenDayAirportWeatherHourlyForecast.hourIndexOf(instant: Instant): Int? {
    val epochs = validTimeUtc ?: return null
    val target = instant.epochSecond
    var bestIdx = -1
    var bestEpoch = Long.MIN_VALUE
    // Null epochs are skipped and the hours need not be sorted. Because the comparison is strict,
    // the first of equal epochs wins.
    epochs.forEachIndexed { index, epoch ->
        if (epoch != null && epoch <= target && epoch > bestEpoch) {
            bestEpoch = epoch
            bestIdx = index
        }
    }
    if (bestIdx < 0) return null
    // For example, with epoch 7200, target 10799 gives 3599 and matches, but target 10800 gives
    // 3600 and returns null.
    return bestIdx.takeIf { target - bestEpoch < HOUR_COVERAGE_SECONDS }
}
