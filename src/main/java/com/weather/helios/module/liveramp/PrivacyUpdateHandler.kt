/*
 * Handles a privacy update: with sale-of-data consent and ads on, it fetches an envelope for the
 * configured email, otherwise it clears it. A pending skipPrivacyUpdate swallows one consenting
 * update.
 */
package com.weather.helios.module.liveramp

import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun LiveRampService.handlePrivacyUpdate(event: HeliosEvent) {
    val newPrivacyUpdate = event as HeliosEvent.PrivacyUpdate
    val userEmail = heliosCoreService.getHeliosConfig().generalConfig.email
    // A null consent or a null adsFree fails these strict comparisons and clears the envelope.
    if (newPrivacyUpdate.privacyConfig.saleOfDataConsent == true && newPrivacyUpdate.privacyConfig.adsFree == false) {
        logger.d("LiveRamp", LoggingMetaTags.ads, "Received privacy update with SOD: YES")
        // A pending skip swallows this one event and is then cleared.
        if (skipPrivacyUpdate) {
            logger.d("LiveRamp", LoggingMetaTags.ads, "skipping privacyUpdate event, skipPrivacyUpdate: $skipPrivacyUpdate")
            skipPrivacyUpdate = false
            return
        }
        // A null configured email leaves the envelope as it is.
        userEmail?.let {
            retrieveEnvelope(it)
            setPrebidUserIdentifier()
        }
    } else {
        logger.d("LiveRamp", LoggingMetaTags.ads, "Received privacy update with SOD: NO")
        // Resetting the flag here keeps a later consenting update from being swallowed.
        skipPrivacyUpdate = false
        clearEnvelope()
    }
}
