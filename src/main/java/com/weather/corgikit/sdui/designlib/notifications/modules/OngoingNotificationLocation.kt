/*
 * Models the two kinds of place an ongoing notification can show: the device's current location,
 * which carries permission state and display assets, or a saved location with an optional type.
 */
package com.weather.corgikit.sdui.designlib.notifications.modules

sealed interface OngoingNotificationLocation {
    val location: String
    val placeId: String
    val displayName: String

    /**
     * Only the current location carries permission flags, icons and description text; a saved
     * location never has them.
     */
    data class CurrentLocation(
        override val location: String,
        override val placeId: String,
        override val displayName: String,
        val needsLocationPermission: Boolean,
        val needsBackgroundLocationPermission: Boolean,
        val revokedLocationPermission: Boolean,
        val iconRes: Int,
        val ctaIcon: Int?,
        val descriptionText: String,
    ): OngoingNotificationLocation

    data class SavedLocation(
        override val location: String,
        override val placeId: String,
        override val displayName: String,
        val locationType: String? = null,
    ): OngoingNotificationLocation
}
