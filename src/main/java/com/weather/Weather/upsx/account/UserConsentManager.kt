/*
 * Reconciles the "sale-of-data" and "sensitive-data" consents between the device's local store and
 * a registered account on the server, and saves or updates single consents locally with an
 * optional account sync. resolveSensitiveConflict logs in the device if needed, fetches the
 * account consents, and caches the endpoints and the account sale-of-data consent in fields.
 * resolveSODConflict reads both cached fields, so it must run after resolveSensitiveConflict has
 * got past its login check. Every local repository write runs under one companion-level mutex
 * shared by all instances. HTTP and IO failures are logged and swallowed rather than rethrown.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.ConsentPayload
import com.weather.Weather.upsx.net.ConsentResult
import com.weather.Weather.upsx.net.ConsentUpdatePayload
import com.weather.Weather.upsx.net.UpsxEndpoints
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.baselib.util.date.TwcDateFormatter
import retrofit2.HttpException
import java.io.IOException
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements ConsentManager over the repository's local store and its network endpoints.
 */
internal class UserConsentManager(private val repository: UpsxRepository): ConsentManager {
    /**
     * Set by resolveSensitiveConflict to the account's sale-of-data consent, or null when the
     * account has none or the fetch returned no body; resolveSODConflict branches on it.
     */
    private var existingUserSodConsent: ConsentResult? = null
    /**
     * Assigned only in resolveSensitiveConflict; reading it earlier throws
     * UninitializedPropertyAccessException, as resolveSODConflict would when it reaches a server
     * update.
     */
    private lateinit var savedEndPoints:UpsxEndpoints

    /**
     * isRegisteredUser is ignored; filter only drops the device-side "sale-apps-1" purpose and
     * keeps every other local consent.
     */
    override fun getConsents(isRegisteredUser:Boolean, filter:Boolean): List<UpsxConsent> {
        val consents = repository.localStore.consents
        return if (!filter)
            consents
        else consents.filter {
            it.purpose != "sale-apps-1"
        }
    }

    /**
     * Returns true only when the account consent is true and the device consent is false, leaving
     * both untouched; every other path returns false, whether or not anything was saved.
     */
    suspend fun resolveSODConflict(): Boolean {
        val deviceSOD = repository.localStore.consents.firstOrNull{it.purpose == "sale-apps-1"}
        // The returns inside this let leave the whole function, not just the lambda.
        existingUserSodConsent?.let { userConsent ->
            //existing user settings win in true state
            //user SOD is true and device SOD is false
            if (userConsent.doesConsent && deviceSOD?.doesConsent == false)
                return true

            // If no device consent exists, the safe call yields null, which is not false, so the
            // code goes on and saves with a null device endpointId.
            if (deviceSOD?.hasChanges(userConsent.doesConsent, userConsent.setByUser) == false) {
                //no changes don't save
                Log.d(TAG, "UserConsentManager no changes to save between device and registered user SOD consent")
                return false
            }

            //existing user consent setting wins save both settings if user setting is different from device
            val timeStamp = TwcDateFormatter.formatRfc3339(Date(), TimeZone.getTimeZone("UTC"))
            // The account copy carries no endpointId; the device copy below shares the timestamp
            // and values but takes the device endpoint and a purpose mapped through
            // getDeviceSODId.
            val userSodValues= ConsentUpdatePayload(userConsent.doesConsent,  timeStamp, endpointId = null, setByUser = userConsent.setByUser, purpose = userConsent.purpose)

            /**
             * set consent for same setting that registered user is using
             */
            val deviceSodValues=
                    userSodValues.copy(endpointId = deviceSOD?.endpointId, purpose = getDeviceSODId(userConsent.purpose))

            // Both local writes happen under the shared lock so no other consent save can
            // interleave between them.
            consentSaveMutex.withLock {
                repository.updateConsent(userSodValues)
                repository.updateConsent(deviceSodValues)
            }

            // Only the device record is pushed to the server here; the account already holds this
            // value.
            savedEndPoints.updateConsent(deviceSodValues)
        } ?: run {
            //no registered user SOD consent
            if (deviceSOD != null) {
                //register the current device SOD setting to account
                val timeStamp = TwcDateFormatter.formatRfc3339(Date(), TimeZone.getTimeZone("UTC"))
                // The account lacks the consent, so a false, not-set-by-user value is written for
                // the device record, whatever deviceSOD.doesConsent currently is.
                val deviceSodValues= ConsentUpdatePayload(false,  timeStamp, endpointId = deviceSOD.endpointId, setByUser = false, purpose = deviceSOD.purpose)

                // Same values, stored as the account's "sale-of-data" entry with no endpoint.
                val deviceSodUserValues = deviceSodValues.copy(endpointId = null, purpose = "sale-of-data")
                consentSaveMutex.withLock {
                    repository.updateConsent(deviceSodUserValues)
                    repository.updateConsent(deviceSodValues)
                }

                // Both the device endpoint consent and the user-level account consent are sent, in
                // that order, after the local writes.
                savedEndPoints.updateConsent(deviceSodValues)
                savedEndPoints.updateUserConsent(deviceSodUserValues)
            }
        }
        return false
    }

    suspend fun resolveSensitiveConflict(): Boolean {
        try {
            //validate id_token before we continue with server sync of UPS
            val cookieStore = JsonCookieStore()
            // A null result counts as invalid, so a device login is attempted.
            if (cookieStore.isIdTokenValid() != true) {
                val upsx = Upsx.getLoggedOutAccount()
                val payload= upsx.logInDevice()
                // A failed device login ends the sync with false before any consent is fetched or
                // saved.
                payload?:run {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    return false
                }
                Log.d("BasicUpsxStore", "valid id_token received")
            }

            val endpoints = repository._endpoints
            // Cached for the later resolveSODConflict call.
            savedEndPoints=endpoints
            // Retrofit's body() is null for an unsuccessful response, which makes both account
            // lookups below null and sends the code to the device-only branch.
            val userConsent = endpoints.getConsents().body()
            val deviceConsent = repository.localStore.consents.firstOrNull{it.purpose == "sensitive-data"}
            val userSdConsent= userConsent?.firstOrNull{it.purpose == "sensitive-data"}
            existingUserSodConsent = userConsent?.firstOrNull{it.purpose == "sale-of-data"}

            /**
             * handle SD
             */
            userSdConsent?.let { userConsent ->
                //existing user settings win in true state
                //user SD is true and device SD is false
                if (userConsent.doesConsent && deviceConsent?.doesConsent == false)
                    // Account true and device false: returns true without writing anything.
                    return true

                if (deviceConsent?.hasChanges(userConsent.doesConsent, userConsent.setByUser) == false) {
                    //no changes don't save
                    Log.d(TAG, "UserConsentManager no changes to save between device and registered user SD consent")
                    return false
                }

                //existing user consent setting wins save both settings if user setting is different from device
                val timeStamp = TwcDateFormatter.formatRfc3339(Date(), TimeZone.getTimeZone("UTC"))
                val userSdValues= ConsentUpdatePayload(userConsent.doesConsent,  timeStamp, endpointId = null, setByUser = userConsent.setByUser, purpose = userConsent.purpose)

                /**
                 * set consent for same setting that registered user is using
                 */
                val deviceSodValues =
                    userSdValues.copy(endpointId = deviceConsent?.endpointId, purpose = getDeviceSODId(userConsent.purpose))

                consentSaveMutex.withLock {
                    repository.updateConsent(userSdValues)
                    repository.updateConsent(deviceSodValues)
                }
                // Local writes come first, so a failing network call still leaves the local store
                // updated.
                endpoints.updateConsent(deviceSodValues)
            } ?: deviceConsent?.let {
                //register the current device SD setting to account
                val timeStamp = TwcDateFormatter.formatRfc3339(Date(), TimeZone.getTimeZone("UTC"))
                // Registers the device consent with false and setByUser false, regardless of the
                // device's current value, under both the device endpoint and the account purpose.
                val deviceSdValues= ConsentUpdatePayload(false,  timeStamp, endpointId = it.endpointId, setByUser = false, purpose = it.purpose)

                val deviceSdUserValues =
                    deviceSdValues.copy(endpointId = null, purpose = "sensitive-data")
                consentSaveMutex.withLock {
                    repository.updateConsent(deviceSdUserValues)
                    repository.updateConsent(deviceSdValues)
                }

                endpoints.updateConsent(deviceSdValues)
                endpoints.updateUserConsent(deviceSdUserValues)
            }
        } catch (e: HttpException) {
            try {
                val error = e.response()?.errorBody()?.string()
                Log.e(TAG, "Error resolveSensitiveConflict. Response: '$error'", e)
            } catch (ex: Throwable) {
            }
        } catch (e: IOException) {
            try {
                Log.e(TAG, "Network exception resolveSensitiveConflict", e)
            } catch (ex: Throwable) {
            }
        }
        // Reached after a normal finish or a logged failure alike.
        return false
    }

    override suspend fun saveConsent(
            isRegisteredUser: Boolean,
            purpose: String,
            doesConsent: Boolean,
            date: String,
            setByUser: Boolean,
            isForced: Boolean
    ) {
        // Any other purpose is silently ignored.
        if (purpose == "sale-of-data" || purpose == "sensitive-data") {
            //save local then sync to server account (if registered and able to)
            val currentConsent = repository.localStore.consents.firstOrNull {
                it.purpose == purpose
            }

            // An existing consent goes through updateConsent, which may also sync the account; a
            // new one is only saved locally, and date is used only in that case.
            if (currentConsent != null && purpose == currentConsent.purpose) {
                //update consent if this consent already exists
                updateConsent(
                        purpose = purpose,
                        doesConsent = doesConsent,
                        setByUser = setByUser,
                        existingConsent = currentConsent,
                        isFailedSave = false,
						isForcedUpdate = isForced,
                        isRegisteredUser = isRegisteredUser
                )
            } else {
                //save this consent
                val payload = ConsentPayload(doesConsent, date, purpose, setByUser = setByUser)
                consentSaveMutex.withLock {
                    repository.saveConsent(payload)
                    Log.d(TAG, "UserConsentManager saveConsent: $payload")
                }
            }
        }
    }


    /**
     * Runs the update only when hasChanges reports a difference or the save is failed or forced;
     * saveConsent always passes isFailedSave as false.
     */
    override suspend fun updateConsent(
            purpose: String,
            doesConsent: Boolean,
            setByUser: Boolean,
            existingConsent: UpsxConsent,
            isFailedSave: Boolean,
            isForcedUpdate: Boolean,
            isRegisteredUser: Boolean
    ) {
        //validate the incoming data compared to the existing consent settings
        if (!(existingConsent.hasChanges(purpose, doesConsent, setByUser) || isFailedSave || isForcedUpdate)) {
            return
        }

        try {
            //validate id_token before we continue with server sync of UPS
            val cookieStore = JsonCookieStore()
            // The token check comes before the local write, so a failed device login skips the
            // local update as well as the server one.
            if (cookieStore.isIdTokenValid() != true) {
                val upsx = Upsx.getLoggedOutAccount()
                val payload = upsx.logInDevice()
                payload?: run {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    return
                }
                Log.d("BasicUpsxStore", "valid id_token received")
            }
            val endpoints = repository._endpoints
            val timeStamp = TwcDateFormatter.formatRfc3339(Date(), TimeZone.getTimeZone("UTC"))
            // No endpointId is given, so the payload's default applies.
            val updateValues= ConsentUpdatePayload(doesConsent,  timeStamp, setByUser = setByUser, purpose = purpose)
            // update the consent in localStore
            consentSaveMutex.withLock {
                repository.updateConsent(updateValues)
                Log.d(TAG, "UserConsentManager updateConsent: $updateValues")
            }

            //just return if not a registered user
            if (!isRegisteredUser) {
                // Unregistered users get the local update only.
                return
            }

            //registered user, update the account as well
            endpoints.updateUserConsent(updateValues)
            Log.d(TAG, "UserConsentManager registered user updateConsent: $updateValues")
        } catch (e: HttpException) {
            try {
                val error = e.response()?.errorBody()?.string()
                Log.e(TAG, "UserConsentManager Error trying to update consents. '$error'", e)
            } catch (ex: Throwable) {
            }
        } catch (e: IOException) {
            try {
                Log.e(TAG, "UserConsentManager Network exception", e)
            } catch (ex: Throwable) {
            }
        }
    }

    /**
     * Deletes nothing; callers return without any effect.
     */
    override suspend fun deleteAllConsents() {
    }

    companion object {
        /**
         * Lives in the companion, so it serializes repository writes across all instances; network
         * calls stay outside it.
         */
        private val consentSaveMutex = Mutex()
    }
}
