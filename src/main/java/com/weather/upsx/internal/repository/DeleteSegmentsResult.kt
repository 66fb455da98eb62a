package com.weather.upsx.internal.repository

/**
 * Delete segments through the profile service.
 */
internal suspend fun MainProfileRepository.deleteSegmentsResult(segmentIds: List<String>): Result<Unit> {
    // The id list is passed as given, including an empty list.
    return this.profileService.deleteSegments(segmentIds)
}
