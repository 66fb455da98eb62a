/*
 * Manages a device's UPSX consents by keeping a local consent store in step with the remote
 * endpoints. Each network operation first makes sure there is a valid id token and, if there
 * isn't, logs the device in, returning early if that login gives null. saveConsent adds a new
 * consent, or hands off to updateConsent when one already exists locally or the server answers
 * 409. Local writes are serialized by a mutex shared by all instances, and the matching remote
 * call is made after the lock is released. HTTP and IO failures are logged and never rethrown.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.ConsentPayload
import com.weather.Weather.upsx.net.ConsentUpdatePayload
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.baselib.util.date.TwcDateFormatter
import java.io.IOException
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

/**
 * Each instance is bound to one endpointId, which is sent with every payload and with the bulk
 * delete.
 */
internal class DefaultConsentManager(
    private val repository: UpsxRepository,
    private val endpointId: String
) : ConsentManager {

    /**
     * A null login result means no remote delete is attempted, and nothing is removed from the
     * local store here.
     */
    override suspend fun deleteAllConsents() {
        try {
            // The device is only logged in when the stored id token is not valid.
            if (JsonCookieStore().isIdTokenValid != true) {
                if (Upsx.getLoggedOutAccount().logInDevice() == null) {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    return
                }
                Log.d("BasicUpsxStore", "valid id_token received")
            }
            repository._endpoints.deleteAllConsents(endpointId)
        } catch (e: HttpException) {
            Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", e)
        } catch (e: IOException) {
            Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
        }
    }

    override fun getConsents(
        isRegisteredUser: Boolean,
        filter: Boolean
    ): List<UpsxConsent> {
        // The ids are renamed so callers see one name. For example, local purposes
        // ["sale-of-data", "sale-apps-1", "x"] produce ["sale-of-data" (copied from
        // "sale-apps-1"), "x"].
        return repository.localStore.consents
            .filter { it.purpose != "sale-of-data" }
            .map { consent ->
                if (consent.purpose == "sale-apps-1") {
                    consent.copy(purpose = "sale-of-data")
                } else {
                    consent
                }
            }
    }

    override suspend fun saveConsent(
        isRegisteredUser: Boolean,
        purpose: String,
        doesConsent: Boolean,
        date: String,
        setByUser: Boolean,
        isForced: Boolean
    ) {
        try {
            // benign is true only when isIdTokenValid is exactly true, so a null value also
            // triggers a device login.
            val benign = JsonCookieStore().isIdTokenValid == true
            if (!benign) {
                if (Upsx.getLoggedOutAccount().logInDevice() == null) {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    return
                }
                Log.d("BasicUpsxStore", "valid id_token received")
            }

            val endpoints = repository._endpoints

            // If there's a local consent for the purpose then update it instead of adding a new one.
            val existingConsent = repository.localStore.consents.firstOrNull {
                it.purpose == purpose
            }
            if (existingConsent != null) {
                // isFailedSave is false here, so updateConsent returns without doing anything when
                // the existing consent has no changes.
                updateConsent(purpose, doesConsent, setByUser, existingConsent, false)
                return
            }

            // Store the consent locally under the lock, then add it remotely.
            val consentPayload = ConsentPayload(
                doesConsent,
                date,
                ConsentManager.getDeviceSODId(purpose),
                endpointId,
                setByUser
            )
            // The lock covers only the local save, so concurrent saves cannot interleave their
            // local writes, even across instances.
            consentSaveMutex.withLock {
                repository.saveConsent(consentPayload)
                Log.d(ConsentManager.TAG, "DefaultConsentManager saveConsent: $consentPayload")
            }

            // The remote add runs after the local save, so if it throws, the consent stays stored
            // locally.
            endpoints.addConsent(consentPayload)
        } catch (e: HttpException) {
            // 409 (conflict) means the consent already exists, so try to update instead.
            if (e.response()?.code() == 409) {
                Log.w(
                    ConsentManager.TAG,
                    "Attempting to update rather than add consent since we received a 409 response"
                )
                try {
                    // This repeats the token check, but a failed login here doesn't return; it
                    // only leaves hasIdToken false so the update is skipped.
                    var hasIdToken = JsonCookieStore().isIdTokenValid == true
                    if (!hasIdToken) {
                        if (Upsx.getLoggedOutAccount().logInDevice() == null) {
                            Log.d("BasicUpsxStore", "invalid id_token ")
                        } else {
                            Log.d("BasicUpsxStore", "valid id_token received")
                            hasIdToken = true
                        }
                    }
                    if (hasIdToken) {
                        val endpoints = repository._endpoints
                        val existingConsent = repository.localStore.consents.firstOrNull {
                            it.purpose == purpose
                        }
                        if (existingConsent != null) {
                            // Passing isFailedSave as true skips updateConsent's no-change check,
                            // so the update is still sent even when the local copy already
                            // matches.
                            updateConsent(purpose, doesConsent, setByUser, existingConsent, true)
                            // This return also skips the error log below, so a 409 that leads to
                            // an update isn't reported as an error.
                            return
                        } else {
                            // With no local match, the server's consent list is copied into the
                            // local store one item at a time. The requested consent is not re-sent
                            // in this case.
                            endpoints
                                .getConsents(endpointId)
                                .body()
                                ?.forEach {
                                    repository.localStore.saveConsent(
                                        UpsxConsent(
                                            it.doesConsent,
                                            it.consentDateTime,
                                            it.endpointId,
                                            it.setByUser,
                                            ConsentManager.getDeviceSODId(it.purpose)
                                        )
                                    )
                                }
                        }
                    }
                } catch (updateException: HttpException) {
                    Log.w(ConsentManager.TAG, "DefaultConsentManager Caught consent try-to-update failure", updateException)
                } catch (e: IOException) {
                    Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
                }
            }
            // This is reached for any non-409 error, and for a 409 whose recovery didn't return.
            // runCatching keeps a failure while reading the error body from escaping the catch
            // block.
            runCatching {
                val errorBody = e.response()?.errorBody()?.string()
                Log.e(
                    ConsentManager.TAG,
                    "DefaultConsentManager Error exercising consents.  Response: '$errorBody'",
                    e
                )
            }
        } catch (e: IOException) {
            runCatching {
                Log.e(ConsentManager.TAG, "DefaultConsentManager Network exception", e)
            }
        }
    }

    override suspend fun updateConsent(
        purpose: String,
        doesConsent: Boolean,
        setByUser: Boolean,
        existingConsent: UpsxConsent,
        isFailedSave: Boolean,
        isForcedUpdate: Boolean,
        isRegisteredUser: Boolean
    ) {
        // For example, an unchanged consent with isFailedSave false returns here before any login
        // or network call.
        if (!existingConsent.hasChanges(purpose, doesConsent, setByUser) && !isFailedSave) {
            return
        }

        try {
            val benign = JsonCookieStore().isIdTokenValid == true
            if (!benign) {
                if (Upsx.getLoggedOutAccount().logInDevice() == null) {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    return
                }
                Log.d("BasicUpsxStore", "valid id_token received")
            }
            val endpoints = repository._endpoints
            // Updates carry the current time in UTC RFC 3339 form rather than a date from the
            // caller, unlike saveConsent.
            val date = TwcDateFormatter.formatRfc3339(Date(), TimeZone.getTimeZone("UTC"))
            val updatePayload = ConsentUpdatePayload(
                doesConsent,
                date,
                endpointId,
                setByUser,
                ConsentManager.getDeviceSODId(purpose)
            )

            // The local update happens under the shared lock first. The remote update follows
            // outside it, so a remote failure leaves the local change in place.
            consentSaveMutex.withLock {
                repository.updateConsent(updatePayload)
            }
            endpoints.updateConsent(updatePayload)
        } catch (e: HttpException) {
            runCatching {
                val errorBody = e.response()?.errorBody()?.string()
                Log.e(
                    ConsentManager.TAG,
                    "DefaultConsentManager Error trying to update consents.  " +
                            "Response: '$errorBody'", e
                )
            }
        } catch (e: IOException) {
            runCatching {
                Log.e(ConsentManager.TAG, "DefaultConsentManager Network exception", e)
            }
        }
    }

    companion object {
        /**
         * This lives in the companion object, so every DefaultConsentManager instance shares one
         * lock.
         */
        private val consentSaveMutex = Mutex()
    }
}
