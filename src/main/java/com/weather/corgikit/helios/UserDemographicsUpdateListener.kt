/*
 * Copies the user's email, id and registration state into the Helios general config, then emits a
 * user-update event carrying the email.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosEvent
import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.flow.first

internal suspend fun HeliosConfigUpdaterProvider.onUserDemographicsUpdate(data: UserDemographics?) {
    // first() suspends until the attributes flow emits; with no provider, attributes stay null.
    val attributes = analyticsUserAttrProvider?.getUserAttributes()?.first()
    // Known demographics mean a registered user; otherwise fall back to the analytics attribute.
    val isRegistered = data != null ||
        ((attributes?.get("isRegisteredUser") as? Boolean) ?: false)
    // Null demographics write null for both email and id.
    val user = data?.email
    val userid = data?.userId
    logger.d(
        "HeliosConfigBuilderProvider", LoggingMetaTags.ads
    ) { "userDemographics updated: $data isRegistered: $isRegistered" }
    heliosCoreService.updateHeliosConfig { config ->
        config.copy(
            generalConfig = config.generalConfig.copy(
                userValue = user,
                userid = userid,
                isRegisteredUser = isRegistered
            )
        )
    }
    heliosCoreService.emitEvent(HeliosEvent.OnUserUpdate(user))
}
