package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
internal class MainProfileRepository private constructor(
    private val dataStore: ProfileDataStore,
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val requestMutex: Mutex,
    val userTypeFlow: Flow<CurrentUserType>,
) : ProfileRepository {

    private val mutex = Mutex()

    override suspend fun getLocalConsents(): Result<List<Consent>> = withContext(Dispatchers.IO) {
        try {
            dataStore.getAllConsents()
        } catch (e: Throwable) {
            // Catching Throwable also catches CancellationException; this rethrows it when the
            // coroutine was cancelled, so cancellation never comes back as a failed Result.
            ensureActive()
            e.q()
        }
    }

    override suspend fun getMapLayerOrder(): Result<List<String>?> = withContext(Dispatchers.IO) {
        try {
            val currentUserType = userTypeFlow.first()
            // Only registered users get an order; every other user type gets success(null) without
            // a login check or request.
            if (currentUserType != CurrentUserType.Registered) {
                return@withContext Result.success(null)
            }
            // Confirmation runs under the passed-in requestMutex, so it never overlaps other work
            // holding that lock.
            val loginConfirmation = requestMutex.withLock {
                loginConfirmationProvider.confirmLogin()
            }
            if (loginConfirmation.isFailure) {
                // The login could not be confirmed: log out and report that a new login is needed.
                logout(LogoutReason.UNKNOWN)

                return@withContext Result.failure(
                    ProfileException(
                        ProfileException.Type.NeedsLogin,
                        underlyingException = loginConfirmation.exceptionOrNull()
                    )
                )
            }
            requestWithLock("getMapLayerOrder", ::mapLayerOrderRequest)
        } catch (e: Throwable) {
            // As above, cancellation is rethrown, not returned.
            ensureActive()
            e.q()
        }
    }

    companion object
}
