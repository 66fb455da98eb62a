/*
 * Passes the email unchanged to setAdRequestIdentifier and does nothing else.
 */
package com.weather.helios.module.liveramp

internal suspend fun LiveRampService.updateAdRequestIdentifier(email: String) {
    setAdRequestIdentifier(email)
}
