package com.weather.upsx.internal.repository

import com.weather.upsx.model.Consent

// Makes an API call to fetch the current user's consents.
//  Then returns the result of the API call.
internal suspend fun MainProfileRepository.userConsentsResult(): Result<List<Consent>> =
    profileService.getConsentsForUser(endpointId = checkNotNull(dataStore.getEndpointId()))
