package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentDepth
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val logger: Logger,
    val userTypeFlow: Flow<CurrentUserType>,
    private val dataStore: ProfileDataStore,
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val nonFatalLogger: NonFatalLogger
) : ProfileRepository {

    companion object {
        private const val TAG = "MainProfileRepository"
    }

    class LoginFailureLogoutException(reason: String?, throwable: Throwable?):
        Exception("Login failed. Logout user, reason=$reason", throwable)

    private val requestMutex = Mutex()
    private val mutex = Mutex()

    override suspend fun getConsent(
        type: ConsentType,
        depth: ConsentDepth,
        purposeID: String
    ): Result<Consent?> = withContext(Dispatchers.IO) {
        try {
            // Reads only the current user type. This suspends until the flow emits at least once.
            when (userTypeFlow.first()) {
                // Unknown users fail at once, without touching local or remote storage.
                CurrentUserType.Unknown -> Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )

                CurrentUserType.Unregistered -> {
                    // Unregistered users read local storage only. A store failure is reported as
                    // success with a null consent.
                    Result.success(dataStore.getConsent(type, purposeID).getOrNull())
                }

                CurrentUserType.Registered -> {

                    // Login confirmations run one at a time under requestMutex.
                    val loginResult = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    // A failed login confirmation forces the user to be logged out.
                    if (loginResult.isFailure) {
                        val upsx = LoggingMetaTags.upsx
                        if (logger.adapters.any { it.filter.w(TAG, upsx) }) {
                            val message = "Logout user failed to get consent; result=${loginResult.exceptionOrNull()}"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.e(TAG, upsx)) {
                                    adapter.w(TAG, upsx.distinct(), message)
                                }
                            }
                        }
                        nonFatalLogger.logNonFatal(
                            throwable = LoginFailureLogoutException("getConsent", loginResult.exceptionOrNull()),
                            message = "User was forced to logout due to " +
                                "login confirmation failure"
                        )
                        // The user is logged out before NeedsLogin is returned, so callers see a
                        // logged-out state.
                        logout(LogoutReason.UNKNOWN)

                        return@withContext Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = loginResult.exceptionOrNull()
                            )
                        )
                    }

                    val local = dataStore.getConsent(type, purposeID).getOrNull()
                    // Device or shallow requests are answered from local storage only, even when
                    // nothing is stored. Only deep requests for other types reach the remote pull.
                    if (type == ConsentType.DEVICE || depth == ConsentDepth.SHALLOW) {
                        val upsx = LoggingMetaTags.upsx
                        // The message is built only if some adapter accepts debug output for this
                        // tag.
                        if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                            val message = "getConsent:: device consent=$local"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, upsx)) {
                                    adapter.d(TAG, upsx.distinct(), message)
                                }
                            }
                        }
                        return@withContext Result.success(local)
                    }
                    val remoteUpsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, remoteUpsx) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, remoteUpsx)) {
                                adapter.d(
                                    TAG,
                                    remoteUpsx.distinct(),
                                    "getConsent:: user consent does not exist locally, pull from remote"
                                )
                            }
                        }
                    }
                    // Any type other than USER that gets here is looked up in the device consent
                    // list.
                    val consentList = if (type == ConsentType.USER) {
                        requestWithLock("getConsent") {
                            getAllUserConsents()
                        }
                    } else {
                        requestWithLock("getConsent") {
                            getAllDeviceConsents()
                        }
                    }

                    if (consentList.isFailure) {
                        return@withContext consentList.asProfileException()
                    }
                    // A success holding null is treated as an empty list, so the result is a null
                    // consent.
                    val consentDbos = consentList.getOrNull() ?: emptyList()
                    val listUpsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, listUpsx) }) {
                        val message = "allUserConsents=$consentDbos"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, listUpsx)) {
                                adapter.d(TAG, listUpsx.distinct(), message)
                            }
                        }
                    }
                    // The first entry with a matching purposeID wins, and later duplicates are
                    // ignored.
                    val consent = consentDbos.firstOrNull { it.purposeID == purposeID }
                    val consentUpsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, consentUpsx) }) {
                        val message = "theConsent=$consent"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, consentUpsx)) {
                                adapter.d(TAG, consentUpsx.distinct(), message)
                            }
                        }
                    }
                    // Only a found consent is cached. A miss is not recorded, so the next deep
                    // request pulls from remote again.
                    if (consent != null) {
                        dataStore.saveConsent(consent)
                    }
                    Result.success(consent)
                }
            }
        } catch (e: Throwable) {
            // Rethrows if the coroutine was cancelled, so cancellation is not turned into a failed
            // Result by the Throwable catch below.
            ensureActive()
            Result.failure(e.asProfileException())
        }
    }

}
