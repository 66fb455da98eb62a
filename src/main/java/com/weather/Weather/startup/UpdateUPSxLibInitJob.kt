/*
 * Checks whether the UPSX endpoint has changed since the last launch and, if it has, wipes the
 * user's UPSX state before continuing start-up. It then logs in an unregistered user when needed
 * and launches long-lived coroutines that sync current location, saved locations, display
 * preferences, login, demographics, segments and the alerts address. validateUpsxState wraps the
 * start-up steps that run passes in, so they only run after the endpoint check. Every sync runs in
 * the injected scope, so run returns once the coroutines are launched, without waiting for them.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.services.Host
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.providers.LoginStatusProvider
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LoginStatus
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserDemographics
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.logging.d
import com.weather.util.net.FeatureFlagProvider
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateUPSxLibInitJob (override val logger: Logger
) : StartupJob(), KoinComponent {

    internal val appStateRepository : AppStateRepository by inject()
    private val diagnosticsRepo: DiagnosticsRepository by inject()
    private val coroutine: CoroutineScope by inject()
    private val loginStatusProvider: LoginStatusProvider by inject()
    private val hosts: Host by inject()
    private val nonFatalLogger: NonFatalLogger by inject()
    private val networkStateReader: NetworkStateReader by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()
    internal val upsxLib : UpsxLib by inject()

    /**
     * Handles of the coroutines launched by the update methods; each is replaced whenever its
     * method runs again.
     */
    private var updateCurrentLocationJob: Job? = null
    private var updateSavedLocationsJob: Job? = null
    private var updateDisplayPreferencesJob: Job? = null
    private var updateUserLoginJob: Job? = null
    private var updateUserDemographicsJob: Job? = null
    private var updateSegmentationsJob: Job? = null
    private var updateAlertSubscriptionJob: Job? = null

    /**
     * Only passed to the non-fatal logger to record a forced logout; the shown code never throws
     * it.
     */
    class EnvChangeForcedLogoutException :
        Exception("Force logout the user due to change in environment via loki")

    override suspend fun run() {
        validateUpsxState {
            val status = loginStatusProvider.getLoginStatus(CurrentUserType.Unregistered)
            // The login is awaited here, before any update coroutine is launched below.
            if (status == LoginStatus.NeedsLoginUnregistered) {
                logger.d(TAG, LoggingMetaTags.upsxNonPI, "Requesting login during startup: user ID token unknown or invalid")
                // With the flag on, login waits until the network reports it is online.
                if (featureFlagProvider.isDnsReadinessFixEnabled()) {
                    networkStateReader.awaitOnlineState()
                }
                upsxLib.loginUnregisteredUser()
            }
            updateCurrentLocationPreferences()

            updateSavedLocations()

            updateDisplayPreferences()

            updateUserLogin()

            // Launches a collector that calls the one-argument overload for each user type;
            // collectLatest cancels the previous call when a new type arrives.
            observeRegisteredUserDemographics()
        }
    }

    private fun observeRegisteredUserDemographics() {
        coroutine.launch {
            upsxLib.userTypeFlow.collectLatest { observeRegisteredUserDemographics(it) }
        }
    }

    /**
     * Reads the first diagnostics snapshot and awaits the current UPSX host URL. If nothing is
     * cached, it stores the URL and runs init. If the cached URL differs, for example cached "a"
     * and new "b", it stores "b", resets user state and clears library data, then falls through to
     * the same init call used when the URLs match.
     */
    private suspend fun validateUpsxState(init: suspend () -> Unit) {
        val diagnostics = diagnosticsRepo.flow().first()
        val newUpsxUrl = hosts.upsx.await().url
        diagnostics.lokiEnvironmentCache.upsx.also { cachedUpsxEndpoint ->
            when {
                cachedUpsxEndpoint == null -> {
                    /**
                     * This is first time App was launched. Persist this upsx endpoint,
                     * but no further action required.
                     */
                    logger.d(
                        TAG,
                        LoggingMetaTags.upsxNonPI,
                        "first time launch. persist cache UPSX",
                    )
                    diagnosticsRepo.write {
                        it.copy(lokiEnvironmentCache = it.lokiEnvironmentCache.copy(upsx = newUpsxUrl))
                    }
                    init()
                    // Returning here keeps init from running a second time at the end of the
                    // block.
                    return
                }

                cachedUpsxEndpoint != newUpsxUrl -> {
                    /**
                     * Force logout for the currently loggedin user.
                     */
                    logger.d(
                        TAG, LoggingMetaTags.upsxNonPI, "UPSX endpoint changed. Restart the application"
                    )
                    nonFatalLogger.logNonFatal(
                        EnvChangeForcedLogoutException(), "User was forced to logout due changing environments"
                    )

                    // The new URL is stored before the reset, so the next launch finds a match and
                    // skips the reset.
                    diagnosticsRepo.write {
                        it.copy(lokiEnvironmentCache = it.lokiEnvironmentCache.copy(upsx = newUpsxUrl))
                    }

                    // Reset the user related state of the app
                    appStateRepository.update(inspectInfo()) {
                        // User state goes back to an empty id, no name, unregistered, with "e" as
                        // the units preference.
                        copy(
                            upsxUserId = "",
                            upsxUserName = null,
                            upsxIsRegistered = false,
                            upsxUnitsPreference = "e",
                        )
                    }

                    // Deletes session data and the alerts device address before clearing the
                    // library, and all three finish before init runs.
                    upsxLib.deleteSessionScopedData()
                    upsxLib.deleteAlertsDeviceAddress()
                    upsxLib.clear()
                }
            }
            logger.d(
                TAG, LoggingMetaTags.upsxNonPI, "UPSX endpoint hasn't changed. Let's move forward."
            )
            // No further action required
            init()
        }
    }

    private fun updateCurrentLocationPreferences() {
       logger.d(TAG,LoggingMetaTags.upsx, "updateCurrentLocationPreferences, start flow")
        updateCurrentLocationJob = coroutine.launch {
            syncCurrentLocationPreferences()
        }
    }

    private fun updateDisplayPreferences() {
        updateDisplayPreferencesJob = coroutine.launch {
            syncDisplayPreferences()
        }
    }

    private fun updateSavedLocations() {
        updateSavedLocationsJob = coroutine.launch {
            syncSavedLocations()
        }
    }

    private fun updateUserLogin() {
        updateUserLoginJob = coroutine.launch {
            // Four independent collectors are started; with collectLatest, a new emission cancels
            // the handler still running for the previous one.
            upsxLib.userTypeFlow.collectLatest(::onUserTypeChanged)
        }
        updateUserDemographicsJob = coroutine.launch {
            upsxLib.userDemographicsFlow.collectLatest(::onUserDemographicsChanged)
        }
        updateSegmentationsJob = coroutine.launch {
            upsxLib.userChangesFlow.collectLatest(::onUserChangedForSegmentations)
        }
        // This collector reads userChangesFlow separately from the segmentation collector above,
        // so a slow alerts sync never delays segment updates.
        updateAlertSubscriptionJob = coroutine.launch {
            upsxLib.userChangesFlow.collectLatest(::onUserChangedForAlerts)
        }
    }

    /**
     * coroutineScope does not return until every coroutine started in it completes, so
     * updateCurrentLocationJob stays active while whatever the collector launches in this scope is
     * running.
     */
    private suspend fun syncCurrentLocationPreferences() = coroutineScope {
        CurrentLocationCollector(this@UpdateUPSxLibInitJob).launchIn(this)
    }

    /**
     * Here this is the job itself, which the collector gets as its dependency holder.
     */
    private suspend fun syncDisplayPreferences() = UpdateDisplayPreferencesCollector(this).run()

    private suspend fun syncSavedLocations() = UpdateSavedLocationsCollector(this).run()

    /**
     * A new UserLoginUpdater is built for each emitted user type and invoked with it.
     */
    private suspend fun onUserTypeChanged(userType: CurrentUserType) = UserLoginUpdater(this)(userType)

    /**
     * Null is passed on to the lambda unchanged when the flow emits no demographics.
     */
    private suspend fun onUserDemographicsChanged(userDemographics: UserDemographics?) =
        UpdateUserDemographicsLambda(this)(userDemographics)

    private suspend fun onUserChangedForSegmentations(userChangedEvent: UserChangedEvent) =
        UpdateUserSegmentsLambda(this)(userChangedEvent)

    /**
     * Each login, registration or logout ties this device's alerts address to the new user, as the
     * start-up sync does for the user found at launch.
     */
    private suspend fun onUserChangedForAlerts(userChangedEvent: UserChangedEvent) {
        upsxLib.syncAlertsDeviceAddress()
    }

    companion object {
        private const val TAG = "UpdateUPSxLibInitJob"
    }
}
