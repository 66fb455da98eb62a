package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTime
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimesViewData
import com.weather.corgikit.sdui.viewdata.BestTimeInstance
import com.weather.corgikit.sdui.viewdata.BestTimeWindowInstance
import com.weather.corgikit.sdui.viewdata.BestTimesInstanceData
import kotlinx.collections.immutable.toImmutableList

/**
 * The SDK's best-times view data in the form SuggestedTimeBestTimesMapper reads. Null hour entries
 * are dropped; the view data carries no favourability thresholds, so the mapper's defaults apply.
 */
internal fun BestTimesViewData.toInstanceData(): BestTimesInstanceData = BestTimesInstanceData(
    window = window?.mapNotNull { it?.toInstance() }?.toImmutableList(),
    bestTimes = bestTimes?.let { best ->
        BestTimeWindowInstance(
            start = best.start,
            end = best.end,
            mean = best.mean,
            avg = best.avg,
            worst = best.worst,
            hours = best.hours?.mapNotNull { it?.toInstance() }?.toImmutableList(),
        )
    },
    recommend = recommend,
)

private fun BestTime.toInstance(): BestTimeInstance = BestTimeInstance(hour = hour, score = score)
