package com.weather.privacy.consent

import io.reactivex.Completable

/**
 * Changes the user's consents to the sale of data and to the use of sensitive data.
 */
interface ConsentUpdater {

    /**
     * Sets the sale-of-data consent to [isConsentedToSell]; with [isToastEnabled] the user is told
     * that the setting changed.
     */
    fun updateSaleOfDataConsent(isConsentedToSell: Boolean, isToastEnabled: Boolean): Completable

    /**
     * Sets the sensitive-data consent to [isConsentedToSell]; with [isToastEnabled] the user is
     * told that the setting changed.
     */
    fun updateSensitiveDataConsents(isConsentedToSell: Boolean, isToastEnabled: Boolean): Completable

    /**
     * Gives a newly registered account the device's sale-of-data consent.
     */
    fun updateSaleOfDataNewUser(): Completable

    /**
     * Gives a newly registered account the device's sensitive-data consent.
     */
    fun updateSensitiveDataNewUser(): Completable
}
