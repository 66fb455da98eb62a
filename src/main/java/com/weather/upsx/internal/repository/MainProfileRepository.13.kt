package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.model.Assets
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.TwcIdResolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances can only be created from inside this class.
 */
class MainProfileRepository private constructor(
    private val dataStore: ProfileDataStore,
    private val loginConfirmationProvider: LoginConfirmationProvider
) : ProfileRepository {

    private val requestMutex = Mutex()

    override val userTypeFlow: Flow<CurrentUserType> = dataStore.userTypeFlow

    /**
     * Stays null until a value is emitted.
     */
    private val _userAssetsFlow = MutableStateFlow<Assets?>(null)

    private val _availablePartnerFlow = MutableStateFlow<AvailablePartner?>(null)

    private val mutex = Mutex()

    companion object

    /**
     * Every path, including thrown errors, ends in a Result, and all of it runs on the IO
     * dispatcher.
     */
    override suspend fun getAssets(): Result<Assets> = withContext(Dispatchers.IO) {
        try {
            // Reads the user type once; a change after this point does not affect the current
            // call.
            val userType = userTypeFlow.first()

            when (userType) {
                CurrentUserType.Unregistered -> Result.failure(
                    ProfileException(ProfileException.Type.NeedsLogin)
                )
                // Unknown is kept apart from Unregistered and asks for a different login type.
                CurrentUserType.Unknown -> Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Registered -> {
                    // Only the login confirmation runs under the request lock.
                    val ensureLogin = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    if (ensureLogin.isFailure) {
                        // Login could not be confirmed: log out and ask for a new login.
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = ensureLogin.exceptionOrNull()
                            )
                        )
                    } else {
                        requestWithLock("getAssets") {
                            fetchAssets()
                        }.emitIfSuccess(_userAssetsFlow)
                    }
                }
            }
        } catch (e: Throwable) {
            // Rethrows if this coroutine was cancelled, so cancellation propagates instead of
            // being returned as a failure Result.
            ensureActive()
            q(e)
        }
    }

    override fun getAvailablePartnerFlow(): StateFlow<AvailablePartner?> {
        // Read-only view, so callers cannot emit into the partner flow.
        return _availablePartnerFlow.asStateFlow()
    }

    override suspend fun getCachedTwcId(): TwcIdResolution? = withContext(Dispatchers.IO) {
        dataStore.getTwcId()
    }
}
