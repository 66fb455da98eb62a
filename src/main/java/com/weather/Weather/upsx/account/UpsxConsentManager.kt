package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxConsent

/**
 * A type that offers high-level management of user consents to communication channels.
 */
interface UpsxConsentManager {

    /**
     * A list of the user's consents.
     */
    val consents : List<UpsxConsent>


    /**
     * Saves the user's consent to a communication channel, where a channel is "email" or "push notification", and it's online or offline.
     */
    suspend fun saveConsent(consentType : String, isConsented : Boolean, version : String, isRequired : Boolean)


    /**
     * Updates the user's consent if their original consent isn't specified.
     */
    suspend fun updateConsent(consentType: String, isEnabled: Boolean, isChecked: Boolean, consent: UpsxConsent, isRequired: Boolean)


    /**
     * Deletes the user's saved consents from the Upsx service.
     */
    suspend fun deleteAllConsents()
}
