package com.weather.upsx.internal.repository

import com.weather.upsx.model.UserSegments

// Makes an API call to fetch the current user's segments.
//  Then return the result of the API call.
internal suspend fun MainProfileRepository.remoteSegmentsResult(): Result<UserSegments> =
    profileService.getSegments()
