/*
 * Reacts to a demographics change by working out whether the user counts as registered, logging
 * the change at debug level, and then copying email, user id and the registration flag into
 * Helios's general config. After that it emits a user-update event carrying the email.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.helios.core.HeliosEvent
import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.flow.first

private class UserDemographicsUpdateListener(private val provider: HeliosConfigUpdaterProvider) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(userDemographics: UserDemographics?) {
        // Takes only the first value of the attributes flow and suspends until one arrives; a null
        // provider or a value that is not a map leaves this null.
        val existingUserDemographics =
            (provider.analyticsUserAttrProvider?.getUserAttributes()?.first() as? Map<String, Any?>)
        // A null demographics value does not clear registration: it falls back to the stored
        // isRegisteredUser flag, or false when that is missing.
        val isRegisteredUser = userDemographics != null
            || (existingUserDemographics?.get("isRegisteredUser") as? Boolean ?: false)
        val emailAddress = userDemographics?.email
        val upsxUserId = userDemographics?.userId

        val logger = provider.logger
        val adsTags = LoggingMetaTags.ads
        // The message is built only when at least one adapter accepts debug output for this tag
        // and the ads tags.
        if (logger.adapters.any { it.filter.d("HeliosConfigBuilderProvider", adsTags) }) {
            val message = "userDemographics updated: $userDemographics isRegistered: $isRegisteredUser"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("HeliosConfigBuilderProvider", adsTags)) {
                    adapter.d("HeliosConfigBuilderProvider", adsTags.distinct(), message)
                }
            }
        }
        // When userDemographics is null, email and user id are written as null while
        // isRegisteredUser may still be true.
        provider.heliosCoreService.updateHeliosConfig { heliosConfig ->
            heliosConfig.copy(generalConfig = heliosConfig.generalConfig.copy(
                emailAddress = emailAddress,
                upsxUserId = upsxUserId,
                isRegisteredUser = isRegisteredUser
            ))
        }
        provider.heliosCoreService.emitEvent(HeliosEvent.OnUserUpdate(emailAddress))
    }
}
