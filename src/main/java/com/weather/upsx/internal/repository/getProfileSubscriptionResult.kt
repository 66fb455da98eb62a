/*
 * Returns the profile subscription Result exactly as the profile service supplies it.
 */
package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription

internal  suspend fun MainProfileRepository.getProfileSubscriptionResult(): Result<Subscription> {
    val result = profileService.getProfileSubscription()
    return result

}
