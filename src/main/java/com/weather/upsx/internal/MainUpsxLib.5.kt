package com.weather.upsx.internal

import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.Gender
import com.weather.upsx.model.LogoutReason
import com.weather.util.logging.Logger
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal class MainUpsxLib(
    private val profileRepository: ProfileRepository,
    private val logger: Logger,
    private val preLogoutHooks: MutableList<suspend () -> Unit>,
) : UpsxLib {

    /**
     * Holds the time of the last successful registered login, Google login or registration; 0L
     * means none since the last logout.
     */
    private var forceUpdateDemographicsStartTime: Long = 0L

    override suspend fun logInWithGoogle(token: String, promotionPartner: String?): Result<Unit> {
        return profileRepository.logInWithGoogle(token, promotionPartner).onSuccess {
            forceUpdateDemographicsStartTime = System.currentTimeMillis()
        }
    }

    override suspend fun loginRegisteredUser(email: String, password: String): Result<Unit> {
        return profileRepository.loginRegistered(email, password).onSuccess {
            forceUpdateDemographicsStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Leaves the demographics timestamp unchanged.
     */
    override suspend fun loginUnregisteredUser(force: Boolean): Result<Unit> {
        return profileRepository.loginUnRegistered(force)
    }

    override suspend fun logout(logoutReason: LogoutReason): Result<Unit> {
        // Cleared before the hooks run, so it is reset even if a hook or the repository logout
        // fails.
        forceUpdateDemographicsStartTime = 0L
        // A failing hook is logged and does not stop the logout.
        preLogoutHooks.forEach { hook ->
            try {
                hook.invoke()
            } catch (e: Throwable) {
                // Catching Throwable also catches CancellationException. This rethrows it if the
                // coroutine was cancelled, so a cancelled logout stops here instead of continuing.
                currentCoroutineContext().ensureActive()
                logger.w("MainUpsxLib", LoggingMetaTags.upsx) { "Pre-logout hook failed: ${e.message}" }
            }
        }
        // Runs after every hook, in registration order, whatever the hooks did.
        return profileRepository.logout(logoutReason)
    }

    override suspend fun migrateUserLoginData(
        endpointId: String?,
        cookies: Cookies,
        function: suspend () -> Unit,
    ): Result<Unit> {
        return profileRepository.migrateUserLoginData(endpointId, cookies, function)
    }

    override suspend fun reauthorize(password: String): Result<Unit> {
        return profileRepository.reauthorize(password)
    }

    override suspend fun registerNewUser(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        partner: String?,
    ): Result<Unit> {
        return profileRepository.register(
            email,
            password,
            firstName,
            gender,
            partner,
        ).onSuccess { forceUpdateDemographicsStartTime = System.currentTimeMillis() }
    }

    override fun registerPreLogoutHook(hook: suspend () -> Unit) {
        // Appends to the constructor's list; a hook added twice runs twice.
        preLogoutHooks.add(hook)
    }

}
