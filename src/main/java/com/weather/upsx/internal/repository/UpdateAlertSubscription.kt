package com.weather.upsx.internal.repository

import com.weather.upsx.model.AlertSubscriptionUpdate

/**
 * Request that UPSX update an AlertSubscription.
 *
 * @param update The AlertSubscriptionUpdate object created.
 */
internal suspend fun MainProfileRepository.updateAlertSubscriptionInUpsx(
    update: AlertSubscriptionUpdate,
): Result<Unit> = profileService.updateAlertSubscription(update)
