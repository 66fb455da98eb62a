/*
 * Passes segment values straight to the profile service and returns its Result as is.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.SegmentValue

internal suspend fun MainProfileRepository.saveSegments(
    segments: List<SegmentValue>
): Result<Unit> {
    return profileService.saveSegments(segments)
}
