/*
 * Fetches user demographics and passes the result to emitIfSuccess with the demographics flow.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.model.UserDemographics

internal suspend fun MainProfileRepository.userDemographicsResponse(): Result<UserDemographics> =
    profileService.getUserDemographics()
        .emitIfSuccess(_userDemographicsFlow)
