/*
 * Declares how consent records are saved, updated, listed and deleted, with the caller passing
 * whether the user is registered. The companion holds purpose ids and maps the user-level
 * sale-of-data id to its device-level counterpart.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxConsent

interface ConsentManager {

    suspend fun saveConsent(
        isRegisteredUser: Boolean,
        purpose: String,
        doesConsent: Boolean,
        date: String,
        setByUser: Boolean,
        isForced: Boolean = false
    )

    suspend fun updateConsent(
        purpose: String,
        doesConsent: Boolean,
        setByUser: Boolean,
        existingConsent: UpsxConsent,
        isFailedSave: Boolean,
        isForcedUpdate: Boolean = false,
        isRegisteredUser: Boolean = false
    )

    fun getConsents(isRegisteredUser: Boolean, filter: Boolean = true): List<UpsxConsent>
    suspend fun deleteAllConsents()

    companion object {
        // Resolves to the simple class name, "ConsentManager".
        val TAG: String = ConsentManager::class.java.simpleName
        //device level custom purpose id changes
        const val USER_SALE_OF_DATA_ID = "sale-of-data" //upsx value
        const val DEVICE_SALE_OF_DATA_ID = "sale-apps-1" // upsx value
        const val CLIENT_ADVERTISING_ID = "advertising-apps-2"
        // Upsx purpose id for sensitive data
        const val SENSITIVE_DATA_ID = "sensitive-data"

        // Only the user sale-of-data id is remapped; any other id, such as "sensitive-data", is
        // returned unchanged.
        fun getDeviceSODId(id: String): String {
            return when(id) {
                USER_SALE_OF_DATA_ID -> DEVICE_SALE_OF_DATA_ID
                else -> id
            }
        }
    }
}
