package com.weather.upsx.internal.repository

import com.cyratra.android.i_2
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// The consent-loading path: it reads the current user type, fetches the user's consents
// under a lock when the user is registered, and saves each consent.
// Members used here, declared elsewhere in the class:
//   private suspend fun saveConsentToDataStoreAndPublishAllConsents(consent: Consent)
//   suspend fun <T> requestWithLock(s: String, function: suspend () -> T): Result<T>
internal class MainProfileRepository(
    val userTypeFlow: Flow<CurrentUserType>,
) : ProfileRepository {

    override suspend fun getUserConsents(): Result<List<Consent>> = withContext(Dispatchers.IO) {
        try {
            // Only the current user type is read; this suspends until the flow emits once.
            val userType = userTypeFlow.first()
            val getUserConsentsResult = if (userType == CurrentUserType.Registered) {
                requestWithLock("getUserConsents") {
                    userConsentsResult()
                }
            } else {
                // Users who are not registered get an empty success, so nothing is saved or
                // published.
                Result.success(emptyList())
            }
            if (getUserConsentsResult.isFailure) {
                // A failed Result always carries an exception; the fallback only satisfies the
                // non-null parameter.
                return@withContext Result.failure(getUserConsentsResult.exceptionOrNull() ?: IllegalStateException())
            }
            val list = getUserConsentsResult.getOrNull() ?: emptyList<Consent>()
            // Each save runs after the locked request has returned, one consent at a time.
            list.forEach { consent ->
                saveConsentToDataStoreAndPublishAllConsents(consent)
            }
            Result.success(list)
        } catch (e: Throwable) {
            // Rethrows cancellation instead of turning it into a failed result
            ensureActive()
            i_2.q(e)
        }
    }

    companion object
}
