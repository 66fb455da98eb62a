package com.weather.upsx.internal.repository

import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload

/**
 * Updates user's subscription preferences.
 *
 * @param updateSubscriptionPreferencesPayload The item used to update user notification subscriptions.
 */
internal suspend fun MainProfileRepository.updateSubscriptionsPreferencesInUpsx(
    updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload,
): Result<Unit> = profileService.updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload)
