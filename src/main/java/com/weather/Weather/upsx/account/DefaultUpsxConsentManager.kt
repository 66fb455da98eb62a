/*
 * Keeps a user's consent choices in step between the local consent store and the remote endpoint
 * service. saveConsent looks for a local consent with the same purpose: if one exists, it hands
 * off to updateConsent; otherwise it posts a new consent. A 409 reply from the server starts a
 * fallback that either forces an update or copies the server's consents into the local store.
 * Repository writes in both the save and update paths run under one lock shared by every instance.
 * IOException and HttpException are logged here and not rethrown, so callers never see those two
 * failures.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.ConsentPayload
import com.weather.Weather.upsx.net.ConsentUpdatePayload
import com.weather.baselib.util.date.TwcDateFormatter
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.io.IOException
import java.util.Date
import java.util.TimeZone

class DefaultUpsxConsentManager(private val repository: UpsxRepository, private val endpointId: String): UpsxConsentManager {
    companion object {
        private val TAG: String = DefaultUpsxConsentManager::class.java.simpleName
        /**
         * This lock lives in the companion object, so every instance shares it. It covers only the
         * repository save and update calls, not the endpoint calls that follow them.
         */
        private val consentSaveMutex = Mutex()
    }

    override suspend fun saveConsent(purpose: String, doesConsent: Boolean, consentDateTime: String, setByUser: Boolean) {
        try {
            val endpoints = repository.get_endpoints()
            val currentConsent = repository.localStore.consents.firstOrNull {
                it.purpose.equals(purpose)
            }
            // A local match sends the change through updateConsent with retryUpdate false. That
            // method then sends nothing when the stored consent has no changes.
            if (currentConsent != null && purpose.equals(currentConsent.purpose)) {
                updateConsent(purpose, doesConsent, setByUser, currentConsent, false)
            } else {
                val consentPayload = ConsentPayload(doesConsent, consentDateTime, purpose, endpointId, setByUser)
                consentSaveMutex.withLock {
                    @Suppress("DeferredResultUnused")
                    repository.saveConsent(consentPayload)
                }
                endpoints.addConsent(consentPayload)
            }
        } catch(e:IOException) {
            runCatching {
                Log.e(TAG, "Network exception", e)
            }
        } catch(e:HttpException) {
            // HTTP 409 (Conflict) is read as the server already holding this consent. If a local
            // copy exists now, the update is forced with retryUpdate true. If not, the server's
            // list is fetched instead.
            if (e.response()?.code() == 409) {
                Log.w(TAG, "Attempting to update rather than add consent since we received a 409 response")
                try {
                    val endpoints = repository.get_endpoints()
                    // try to start updating app-local consents repo with what we fetch from server
                    val currentConsent = repository.localStore.getConsents().firstOrNull {
                        it.purpose.equals(purpose)
                    }
                    if (currentConsent != null) {
                        updateConsent(purpose, doesConsent, setByUser, currentConsent, true)
                        // Returning here skips the error log at the end of this catch block.
                        return
                    } else {
                        // This branch stores each consent the server returns. It does not resend
                        // the value the caller asked to save.
                        val consentsResponse = endpoints.getConsents(endpointId)
                        consentsResponse.body()?.forEach {
                            val peon = UpsxConsent(it.doesConsent, it.consentDateTime, it.endpointId, it.setByUser, it.purpose)
                            repository.localStore.saveConsent(peon)
                        }
                    }
                }
                catch(e:HttpException) {
                    Log.w(TAG, "Caught consent try-to-update failure", e)
                }
                catch(e:IOException) {
                    Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
                }
            }

            // Runs for every HttpException except the 409 case that returned after an update.
            // runCatching stops a failure while reading the error body from escaping.
            runCatching {
                val errStr = e.response()?.errorBody()?.string()
                Log.e(TAG, "Error exercising consents.  Response: '$errStr'", e)
            }
        }
    }

    /**
     * Deletes only on the server. The local consent store is left as it is.
     */
    override suspend fun deleteAllConsents() {
        try {
            val endpoints = repository.get_endpoints()
            endpoints.deleteAllConsents(endpointId)
        }
        catch (e: HttpException) {
            Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", e)
        }
        catch (e: IOException) {
            Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
        }
    }

    /**
     * Reads only the local store and makes no network call.
     */
    override fun getConsents(): List<UpsxConsent> {
        return repository.localStore.getConsents()
    }

    /**
     * Does nothing when there are no changes and retryUpdate is false. For example, if the stored
     * consent already has the same purpose, doesConsent and setByUser, no request is made.
     */
    override suspend fun updateConsent(purpose: String, doesConsent: Boolean, setByUser: Boolean, currentConsent: UpsxConsent, retryUpdate: Boolean) {
        try {
            val hasChanges = currentConsent.hasChanges(purpose, doesConsent, setByUser)
            if (hasChanges || retryUpdate) {
                val endpoints = repository.get_endpoints()
                // Uses the current time, formatted as RFC 3339 in UTC, rather than any
                // caller-supplied time.
                val dateTime = TwcDateFormatter.formatRfc3339(Date(), TimeZone.getTimeZone("UTC"))
                val consentUpdate = ConsentUpdatePayload(doesConsent, dateTime, endpointId, setByUser, purpose)
                consentSaveMutex.withLock {
                    @Suppress("DeferredResultUnused")
                    repository.updateConsent(consentUpdate)
                }
                endpoints.updateConsent(consentUpdate)
            }
        } catch(e:IOException) {
            runCatching {
                Log.e(TAG, "Network exception", e)
            }
        } catch(e:HttpException) {
            runCatching {
                val errStr = e.response()?.errorBody()?.string()
                Log.e(TAG, "Error trying to update consents.  Response: '$errStr'", e)
            }
        }
    }
}
