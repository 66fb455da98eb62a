package com.weather.privacy

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Where the user's consents are kept (the app backs it with the UPSx account: ConsentShim).
 */
interface ConsentProvider {

    /**
     * Deletes every consent kept.
     */
    fun clearConsents(): Completable

    /**
     * The consents kept; [filter] keeps only those of the purposes the app asks about.
     */
    fun getConsents(filter: Boolean): Single<List<Consent>>

    /**
     * Saves the consent; [isForced] saves it even over a newer one.
     */
    fun saveConsent(consent: Consent, isForced: Boolean): Completable

    /**
     * Whether the sale-of-data consent of the device and of the signed-in account differ, so the
     * user is to be asked which to keep.
     */
    fun resolveSODConflict(): Single<Boolean>

    /**
     * Whether the sensitive-data consent of the device and of the signed-in account differ, so the
     * user is to be asked which to keep.
     */
    fun resolveSensitiveConflict(): Single<Boolean>
}
