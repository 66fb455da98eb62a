/*
 * Fetches user segments and passes the Result through emitIfSuccess with _segmentsFlow before
 * returning it.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.UserSegments

internal suspend fun MainProfileRepository.getSegmentsResult(): Result<UserSegments> {
    return this.profileService.getSegments().emitIfSuccess(_segmentsFlow)
}
