/*
 * Maps the destination string of a drive-to-view payload onto a typed destination. Only the
 * privacy policy destination keeps the anchor id, and only learn-more keeps the purpose id. Each
 * subclass fixes its destination key from the companion's constants, which translate matches
 * against. An unknown destination string throws IllegalArgumentException rather than falling back
 * to a default.
 */
package com.weather.corgikit.privacy.jsbridge.actions

import com.weather.corgikit.privacy.jsbridge.messages.DriveToViewActionMessagePayload

sealed class DriveToViewDestination(val destination: String, val anchorId: String?) {
    class DataPurposes : DriveToViewDestination(DATA_PURPOSES, null)
    class DataVendors : DriveToViewDestination(DATA_VENDORS, null)
    class PrivacySettings : DriveToViewDestination(PRIVACY_SETTINGS, null)
    class PrivacyPolicy(anchorId: String? = null) : DriveToViewDestination(PRIVACY_POLICY, anchorId)
    class Premium : DriveToViewDestination(PREMIUM, null)
    class Dsr : DriveToViewDestination(DSR, null)
    class AdsSettings : DriveToViewDestination(ADS_SETTINGS, null)
    /**
     * The purpose id lives only on this subclass, and the base anchorId stays null.
     */
    class LearnMore(val purposeId: String?) : DriveToViewDestination(LEARN_MORE, null)
    class LocationSettings : DriveToViewDestination(LOCATION_SETTINGS, null)

    companion object {
        private const val DATA_PURPOSES = "data-purposes"
        private const val DATA_VENDORS = "data-vendors"
        private const val PRIVACY_SETTINGS = "privacy-settings"
        private const val PRIVACY_POLICY = "privacy-policy"
        private const val PREMIUM = "premium"
        private const val DSR = "dsr"
        private const val ADS_SETTINGS = "personal-ads-settings"
        private const val LEARN_MORE = "learn-more"
        private const val LOCATION_SETTINGS = "location-settings"

        /**
         * Matching is exact string equality: "Premium" or "premium " falls to the else branch and
         * throws. Each call builds a new instance.
         */
        fun translate(payload: DriveToViewActionMessagePayload): DriveToViewDestination = when (payload.destination) {
            DATA_PURPOSES -> DataPurposes()
            DATA_VENDORS -> DataVendors()
            PRIVACY_SETTINGS -> PrivacySettings()
            PRIVACY_POLICY -> PrivacyPolicy(payload.anchorId)
            PREMIUM -> Premium()
            DSR -> Dsr()
            ADS_SETTINGS -> AdsSettings()
            LEARN_MORE -> LearnMore(payload.purposeId)
            LOCATION_SETTINGS -> LocationSettings()
            else -> throw IllegalArgumentException("Unsupported destination: ${payload.destination}")
        }
    }
}
