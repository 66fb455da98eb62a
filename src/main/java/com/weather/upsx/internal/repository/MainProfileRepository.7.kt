package com.weather.upsx.internal.repository

import com.cyratra.android.i_2
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.PartnerCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implementation of [ProfileRepository] backed by a local [ProfileDataStore].
 *
 * @property dataStore Local storage for user data
 * @property requestMutex Mutex held while the login is confirmed
 * @property mutex Second mutex of the repository
 * @property loginConfirmationProvider Provider for user login handling
 *
 * @see ProfileRepository Interface for profile management
 * @see ProfileDataStore Local data storage
 * @see LoginConfirmationProvider Login handling
 */
internal class MainProfileRepository(
    private val dataStore: ProfileDataStore,
    private val loginConfirmationProvider: LoginConfirmationProvider
) : ProfileRepository {

    override val userTypeFlow: Flow<CurrentUserType> = dataStore.userType

    /**
     * Holds null until a successful assignment is emitted.
     */
    private val _partnerCodeFlow: MutableStateFlow<PartnerCode?> = MutableStateFlow(null)

    private val mutex = Mutex()
    private val requestMutex = Mutex()

    override suspend fun assignPartnerCode(partner: String): Result<PartnerCode?> = withContext(Dispatchers.IO) {
        try {
            // Reads the current user type once. Unregistered and Unknown users fail without any
            // request being made.
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                }

                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }

                CurrentUserType.Registered -> {
                    // Login confirmation runs under requestMutex, so concurrent callers confirm
                    // one at a time.
                    val loginResult = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    // A failed confirmation logs the user out first, then reports NeedsLogin with
                    // the original error as its cause.
                    if (loginResult.isFailure) {
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = loginResult.exceptionOrNull()
                            )
                        )
                    } else {
                        val request = requestWithLock("assignPartnerCode") {
                            requests.assignPartnerCodeRequest(partner = partner)
                        }
                        request.emitIfSuccess(_partnerCodeFlow)
                    }
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable also catches cancellation, so ensureActive rethrows it when this
            // coroutine was cancelled instead of passing it on as an ordinary error.
            ensureActive()
            i_2.q(e)
        }
    }

    override suspend fun changePassword(old: String, new: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            // Unlike assignPartnerCode, this neither checks the user type nor confirms the login.
            return@withContext requestWithLock("changePassword") {
                requests.changePasswordRequest(oldPassword = old, newPassword = new)
            }
        }

    override suspend fun clear() {
        dataStore.clear()
    }

    companion object

}
