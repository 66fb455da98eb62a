package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.datastore.model.LocalOnlyPreferences
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

/**
 * Tag handed to every adapter call made by the three logging helpers at the end of the file.
 */
private const val TAG = "MainProfileRepository"

/**
 * Loads the preferences for one kind of user and wraps the outcome in a Result, using the
 * repository's datastore, login confirmation, profile service and locks.
 */
internal class GetPreferencesCoroutine(
    private val userType: CurrentUserType?,
    private val repository: MainProfileRepository,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ): Result<UserPreferences?> {
        try {
            // A type passed to the constructor wins. Only when it is null does the call suspend
            // for the first value of userTypeFlow.
            return when (userType ?: repository.userTypeFlow.first()) {
                CurrentUserType.Unregistered -> {
                    val localResult = repository.dataStore.getPreferencesForUnregisteredUser()
                    if (localResult.isFailure) {
                        // isFailure guarantees an exception is present, so checkNotNull cannot
                        // throw here.
                        Result.failure(checkNotNull(localResult.exceptionOrNull()))
                    } else {
                        // A successful read that holds no preferences yields success(null), not a
                        // failure.
                        Result.success(localResult.getOrNull()?.toApiModel())
                    }
                }
                CurrentUserType.Registered -> {
                    val loginConfResult =
                        repository
                            .requestMutex
                            .withLock {
                                // Confirmation runs under requestMutex, so it cannot interleave
                                // with other work guarded by the same mutex.
                                repository.loginConfirmationProvider.confirmLogin()
                            }
                    val logger = repository.logger
                    logger.logDebug(LoggingMetaTags.upsx) {
                        "getPreferences: loginConfResult=$loginConfResult"
                    }
                    // On failure the user is logged out before returning, and the NeedsLogin
                    // failure keeps the confirmation exception as its cause.
                    loginConfResult.onFailure {
                        logger.logWarning(LoggingMetaTags.upsx) {
                            "Logout user failed to get preferences, result=${loginConfResult.exceptionOrNull()}"
                        }
                        repository.nonFatalLogger.logNonFatal(
                            MainProfileRepository.LoginFailureLogoutException(
                                "getPreferences",
                                loginConfResult.exceptionOrNull(),
                            ),
                            "User was forced to logout due to login confirmation failure",
                        )
                        repository.logout(LogoutReason.UNKNOWN)
                        return Result.failure(
                            ProfileException(
                                ProfileException.Type.NeedsLogin,
                                cause = loginConfResult.exceptionOrNull(),
                            ),
                        )
                    }

                    // A failed datastore read becomes null here, so it falls through to the remote
                    // call instead of failing the whole request.
                    val localPrefs =
                        repository
                            .dataStore
                            .getPreferencesForRegisteredUser()
                            .getOrNull()
                    // The local copy is returned only when isClearableDataPresent is true. In that
                    // case there is no network call and nothing is saved.
                    localPrefs
                        ?.takeIf { it.isClearableDataPresent() }
                        ?.let { local ->
                            logger.logInfo(LoggingMetaTags.upsx + LoggingMetaTags.pangea) {
                                "getPreferences: session-clearable local prefs are in the datastore. Using them; cached radar map opacity=${local.mapSettings?.opacity}"
                            }
                            return Result.success(local.toApiModel())
                        }
                    // The remote fetch goes through requestWithLock under the label
                    // getPreferences.
                    val remotePreferencesResult =
                        repository.requestWithLock("getPreferences") {
                            repository.profileService.getPreferences()
                        }
                    logger.logDebug(LoggingMetaTags.upsx + LoggingMetaTags.pangea) { "getPreferences: session-clearable local prefs NOT in the datastore. Calling svc;getPreferences: remote radar map opacity=${remotePreferencesResult.getOrNull()?.mapSettings?.opacity}" }

                    // A remote failure is returned as is. Local-only preferences are not read and
                    // the datastore is not written.
                    remotePreferencesResult.onFailure {
                        return remotePreferencesResult
                    }
                    val remotePrefs = remotePreferencesResult.getOrThrow()

                    logger.logDebug(LoggingMetaTags.upsx) { "Getting Local Only Preferences from DataStore" }
                    val localOnlyPrefsResult =
                        repository
                            .dataStore
                            .getLocalOnlyPreferencesForRegisteredUser()
                            .getOrNull()

                    // A missing or failed local-only read falls back to a default
                    // LocalOnlyPreferences.
                    val localOnlyPrefs = localOnlyPrefsResult ?: LocalOnlyPreferences()

                    // From here the remote preferences are the base. Locations are sorted
                    // ascending by position, map settings and autoplay flags are overridden, and the
                    // merged value is saved to the datastore before it is returned as success.
                    logger.logDebug(LoggingMetaTags.upsx) { "combining and returning local and remote prefs" }

                    // Both autoplay flags come only from the local copy, never from remote. If
                    // remote says true and no local copy exists, the result is false.
                    val isVideoLocalAutoplayEnabled = localPrefs?.isVideoAutoplayEnabled ?: false
                    val isBreakingNewsLocalAutoplayEnabled = localPrefs?.isBreakingNewsAutoplayEnabled ?: false

                    val remoteMapPrefs = remotePrefs.mapSettings
                    val localMapPrefs = localPrefs?.mapSettings
                    // Remote map settings are used when present, with local ones only as the
                    // fallback. Either way their localOnlyPreferences is replaced by the datastore
                    // value, and if both are null, mapSettings stays null.
                    val mapSettingsMerged = remoteMapPrefs?.copy(localOnlyPreferences = localOnlyPrefs) ?: localMapPrefs?.copy(localOnlyPreferences = localOnlyPrefs)

                    (
                        remotePrefs.copy(
                            locations = remotePrefs.locations.sortedBy { it.position },
                            mapSettings = mapSettingsMerged
                        )
                    ).copy(
                        isVideoAutoplayEnabled = isVideoLocalAutoplayEnabled,
                        isBreakingNewsAutoplayEnabled = isBreakingNewsLocalAutoplayEnabled,
                    ).also { updatedRemotePrefs ->
                        repository.dataStore.savePreferencesForRegisteredUser(updatedRemotePrefs)
                    }.let { updatedRemotePrefs ->
                        Result.success(updatedRemotePrefs)
                    }
                }
                // An unknown user gets no lookup at all and is asked for an unregistered login
                // instead.
                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }
            }
        } catch (t: Throwable) {
            // If the scope has been cancelled, ensureActive throws, so cancellation propagates
            // instead of being wrapped. Any other throwable becomes a failed Result through
            // failWithProfileException.
            scope.ensureActive()
            return Result.failure(t.asProfileException())
        }
    }
}

// The message is only built when at least one adapter accepts the tags.
private inline fun Logger.logDebug(tags: Iterable<String>, message: () -> String) {
    // This first pass only decides whether any adapter wants the message, so the text is built
    // once and then given to each adapter whose debug filter accepts it.
    if (adapters.any { it.filter.d(TAG, tags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d(TAG, tags)) {
                // Tags are deduplicated before output. If upsx and pangea share entries, each
                // entry appears once.
                adapter.d(TAG, tags.distinct(), text)
            }
        }
    }
}

/**
 * Same two-pass pattern as logDebug, but using the info filter and the adapters' i method.
 */
private inline fun Logger.logInfo(tags: Iterable<String>, message: () -> String) {
    if (adapters.any { it.filter.i(TAG, tags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.i(TAG, tags)) {
                adapter.i(TAG, tags.distinct(), text)
            }
        }
    }
}

// Checks the warn filter first, then writes to adapters whose warn filter accepts the tags.
private inline fun Logger.logWarning(tags: Iterable<String>, message: () -> String) {
    if (adapters.any { it.filter.w(TAG, tags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.w(TAG, tags)) {
                adapter.w(TAG, tags.distinct(), text)
            }
        }
    }
}
