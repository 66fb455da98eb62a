package com.weather.upsx.internal.repository

import com.weather.upsx.model.SegmentMetrics

// Runs the block that fetches the current user's segment metrics.
//  Then return the result of the API call.
internal suspend fun remoteSegmentMetricsResult(
    getSegmentMetricsBlock: suspend () -> Result<SegmentMetrics>,
) = getSegmentMetricsBlock()
