/*
 * Handles a user update when the stored config has sale-of-data consent and ads on. An update with
 * an email fetches an envelope and sets the Prebid identifier, and one without an email clears the
 * envelope. A pending skipUserUpdateEvent swallows one update that carries an email.
 */
package com.weather.helios.module.liveramp

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun LiveRampService.handleUserUpdate(event: HeliosEvent) {
    // The cast throws if any other kind of event is passed in.
    val userUpdate = event as HeliosEvent.OnUserUpdate
    logger.d(
        tag = "LiveRamp",
        metaTags = LoggingMetaTags.ads,
        message = "Received User update event, email: ${userUpdate.email}"
    )

    val config = heliosCoreService.getHeliosConfig()
    val privacyConfig = config.privacyConfig

    // Consent comes from the stored config, not the event; without it nothing happens, not even a
    // clear.
    if (privacyConfig.saleOfDataConsent == true && privacyConfig.adsFree == false) {
        val userEmail = userUpdate.email
        if (userEmail != null) {
            // A pending skip swallows this one event and is then cleared.
            if (skipUserUpdateEvent) {
                logger.d("LiveRamp", LoggingMetaTags.ads, "skipping userUpdate event, skipUserUpdateEvent: $skipUserUpdateEvent")
                skipUserUpdateEvent = false
                return
            }

            logger.d("LiveRamp", LoggingMetaTags.ads, "Retrieving envelope for user update event, email: ${userUpdate.email}")
            retrieveEnvelope(userEmail)
            setPrebidUserIdentifier()
        } else {
            logger.d("LiveRamp", LoggingMetaTags.ads, "User email is null, clearing envelope and removing identifier.")
            clearEnvelope()
            // Resetting the flag lets the next update that carries an email go through.
            skipUserUpdateEvent = false
        }
    }
}
