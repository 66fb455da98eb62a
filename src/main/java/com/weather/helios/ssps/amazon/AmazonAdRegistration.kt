/*
 * Passes a list of external user identifiers to Amazon ad registration.
 */
package com.weather.helios.ssps.amazon

interface AmazonAdRegistration {
    fun setExternalUserIds(ids: List<AmazonExternalUserId>)
}
