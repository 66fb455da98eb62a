package com.amplitude.android.engagement

data class AmplitudeEndUser(
    /**
     * The unique identifier for the app user. Not required, but recommended for targeting.
     */
    val userId: String?,
    /**
     * Unique identifier for the device. Not required, but recommended for targeting.
     */
    val deviceId: String?,
    /**
     * Arbitrary object of custom properties to add to the user.
     */
    val userProperties: Map<String, Any?>
) {
    /**
     * Both IDs null is allowed. It only logs at debug level, so the user is still built, though
     * the log says targeting will not work.
     */
    init {
        if (userId == null && deviceId == null) {
            AmplitudeEngagementImpl.logger.debug("User ID or Device ID must be set for targeting to work")
        }
    }
}
