/*
 * Declares a suspending lookup of a nullable device address and a synchronous deletion.
 */
package com.weather.upsx.internal.providers

interface AlertsDeviceAddressProvider {

    suspend fun getAlertsDeviceAddress(): String?

    fun deleteAlertsDeviceAddress()
}
