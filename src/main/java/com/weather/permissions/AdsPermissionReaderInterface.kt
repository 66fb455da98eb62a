package com.weather.permissions

/**
 * AdsPermissionReader answers true when the setting cannot be read.
 */
interface AdsPermissionReaderInterface {

    /**
     * Returns whether ad tracking is enabled for the user.
     */
    suspend fun isTrackingEnabled(): Boolean
}
