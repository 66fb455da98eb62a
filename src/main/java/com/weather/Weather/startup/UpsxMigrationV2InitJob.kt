/*
 * Keeps the preferences held by upsxLib in step with app state, and keeps app state in step with
 * the login type. Running the job launches two coroutines in appScope that collect slices of
 * appStateRepository and write each new value into the preferences. updateUserLogin works the
 * other way and sets upsxIsRegistered in app state. collectLatest cancels an unfinished update
 * when a newer value arrives.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.toUPSxLocation
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserPreferences
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class UpsxMigrationV2InitJob(override val logger: Logger) : StartupJob(), KoinComponent {

    internal val appStateRepository: AppStateRepository by inject()
    internal val upsxLib: UpsxLib by inject()
    internal val nonFatalLogger: NonFatalLogger by inject()

    /**
     * The application-wide scope from Koin; the collectors outlive this job's run.
     */
    private val appScope: CoroutineScope by inject()

    companion object {
        private const val TAG = "UpsxProfileSync"
    }

    /**
     * Both collectors start here and run concurrently, so the call order does not decide which
     * preference update lands first.
     */
    override suspend fun run() {
        updateSavedLocations()
        updateDisplayPreferences()
    }

    private fun updateSavedLocations() {
        appScope.launch {
            // Update saved locations as necessary
            appStateRepository.flow { it.savedLocations }
                .collectLatest { savedLocations ->
                    upsxLib.updatePreferences { userPreferences ->

                        // Existing locations without the current location entry
                        val userLocationsList = (userPreferences?.locations ?: listOf()).toMutableList()
                        // Entries tagged "current" are dropped, so the device's current location
                        // is never stored as a saved one.
                        userLocationsList.removeIf { it.userTag == "current" }

                        // All saved locations except for current location, with distinct placeIds
                        val distinctUserLocationsList = savedLocations.filter {
                            // Numbers are assigned from 1 before distinctBy, which keeps the first
                            // entry for each placeId. So placeIds A, A, B give the numbers 1 and
                            // 3.
                            !it.isCurrent
                        }.mapIndexed { index, location ->
                            location.toUPSxLocation(index + 1)
                        }.distinctBy { it.placeId }

                        // When preferences exist, only their locations are replaced; copy keeps
                        // every other field.
                        userPreferences?.copy(
                            locations = distinctUserLocationsList
                        ) ?: UserPreferences(
                            locations = distinctUserLocationsList
                        )
                    }
                }
        }
    }

    private fun updateDisplayPreferences() {
        appScope.launch {
            appStateRepository.flow {
                Triple(
                    it.upsxUnitsPreference,
                    it.upsxIsVideoAutoplayEnabled,
                    it.upsxIsBreakingNewsAutoplayEnabled
                )
            }.collectLatest { displayPreferences ->
                upsxLib.updatePreferences { userPreferences ->
                    val units = AppState.UnitSystem.from(displayPreferences.first).let {
                        // If from yields null, fromPrefsStringId receives a null name.
                        UserPreferences.Units.fromPrefsStringId(it?.name)
                    }

                    // The Triple makes a change to any one of the three fields re-emit, so all
                    // three are written together, also when no preferences exist yet.
                    userPreferences?.copy(
                        units = units,
                        isVideoAutoplayEnabled = displayPreferences.second,
                        isBreakingNewsAutoplayEnabled = displayPreferences.third
                    ) ?: UserPreferences(
                        units = units,
                        isVideoAutoplayEnabled = displayPreferences.second,
                        isBreakingNewsAutoplayEnabled = displayPreferences.third
                    )
                }
            }
        }
    }

    internal suspend fun updateUserLogin(userType: CurrentUserType) {
        appStateRepository.update(inspectInfo()) {
            // Log only when some adapter accepts the tag and meta tags
            val upsxTags = LoggingMetaTags.upsx
            // The message is built only when at least one adapter accepts the tag and meta tags.
            if (logger.adapters.any { it.filter.d(TAG, upsxTags) }) {
                val message = "updateUserLogin updating app state upsxIsRegistered: userType=$userType"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, upsxTags)) {
                        adapter.d(TAG, upsxTags.distinct(), message)
                    }
                }
            }

            // The non-PI pass sends a message that leaves out userType.
            val upsxNonPITags = LoggingMetaTags.upsxNonPI
            if (logger.adapters.any { it.filter.d(TAG, upsxNonPITags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, upsxNonPITags)) {
                        adapter.d(TAG, upsxNonPITags.distinct(), "updateUserLogin updating app state upsxIsRegistered")
                    }
                }
            }

            // Only CurrentUserType.Registered sets the flag; every other type clears it.
            this.copy(upsxIsRegistered = (userType == CurrentUserType.Registered))
        }
    }
}
