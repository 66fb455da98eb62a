package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MainProfileRepository(
    private val logger: Logger,
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val requestMutex: Mutex,
    private val userTypeFlow: Flow<CurrentUserType>,
    private val mutex: Mutex,
): ProfileRepository {
    // Confirms the user's login under the request lock, then re-sends the reauthorize request.
    override suspend fun reauthorize(password: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            logger.d("MainProfileRepository", LoggingMetaTags.upsx) { "reauthorize" }
            val userType = getUserTypeFlow().first()
            // Only a Registered user goes on, and Unknown asks for an unregistered login rather
            // than a normal one.
            when (userType) {
                CurrentUserType.Unregistered -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsLogin)
                )
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Registered -> Unit
            }
            // Login confirmation holds requestMutex so it can't interleave with other requests
            // guarded by that lock.
            val loginConfResult = requestMutex.withLock {
                loginConfirmationProvider.confirmLogin(true)
            }
            logger.d("MainProfileRepository", LoggingMetaTags.upsx) { "reauthorize: loginConfResult=$loginConfResult" }
            if (loginConfResult.isSuccess) {
                requestWithLock(source = "reauthorize") {
                    postReauthorize(password)
                }
            } else {
                logger.w("MainProfileRepository", LoggingMetaTags.upsx) { "reauthorize:: we can't confirm the user is logged in, confirmationResult=${loginConfResult.exceptionOrNull()}" }
                // If login can't be confirmed, the session is ended before failing, and the
                // confirmation error becomes the cause of NeedsLogin.
                logout(LogoutReason.UNKNOWN)
                Result.failure(
                    ProfileException(
                        type = ProfileException.Type.NeedsLogin,
                        cause = loginConfResult.exceptionOrNull(),
                    )
                )
            }
        } catch (e: Throwable) {
            // A catch of Throwable also traps cancellation, so this rethrows it when the coroutine
            // has been cancelled instead of reporting it as a failed reauthorization.
            ensureActive()
            logger.e("MainProfileRepository", LoggingMetaTags.upsx, e) { "failed to re-authorize user" }
            e.q()
        }
    }

    companion object
}
