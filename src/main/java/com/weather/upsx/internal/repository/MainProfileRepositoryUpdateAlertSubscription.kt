/*
 * Sets the alert locale derived from the culture on a copy of the update, so the caller's object
 * is unchanged, then sends it to the profile service.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.service.upsx.model.toAlertLocale
import com.weather.upsx.model.AlertSubscriptionUpdate

internal suspend fun MainProfileRepository.updateAlertSubscriptionAction(
    update: AlertSubscriptionUpdate,
    culture: String,
): Result<Unit> {
    val localizedUpdate =
        update.copy(
            deviceLocale = culture.toAlertLocale(),
        )
    return profileService.updateAlertSubscription(localizedUpdate)
}
