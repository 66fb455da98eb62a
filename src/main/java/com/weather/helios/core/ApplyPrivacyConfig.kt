package com.weather.helios.core

import com.weather.helios.config.HeliosConfig
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun applyPrivacyConfig(
    service: HeliosCoreService,
    privacyConfig: HeliosConfig.PrivacyConfig
) {
    with(service) {
        // Sale of data only when consent is explicitly given and ads are explicitly not disabled.
        val saleOfDataConsent = privacyConfig.saleOfDataConsent == true
        val adsFree = privacyConfig.adsFree
        // Null in either flag means no sale: consent=true with adsFree=null gives
        // saleOfData=false.
        val saleOfData = (saleOfDataConsent && adsFree == false)

        // With no SSPs and no sale of data, the else loop does nothing, so no SSPs are created.
        if (ssps.isEmpty() && saleOfData) {
            service.logger.d("HeliosCoreService", LoggingMetaTags.ads) {
                "SSPs not initialized yet. Initialize SSPs. PrivacyConfig: $privacyConfig"
            }
            //if SSPs are already initialized then enable/disable based on new privacy config
            //if SSPs are NOT initialized and now the user consents to sell of data
            // then initialize the SSPS
            initSSPS()
        } else {
            //enable or disable the existing SSPs
            ssps.forEach { it.isEnabled = saleOfData }
        }
    }
}
