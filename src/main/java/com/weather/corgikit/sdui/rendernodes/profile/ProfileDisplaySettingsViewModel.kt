/*
 * Holds the display-settings screen state (unit system, locale and the two autoplay flags) in a
 * state flow, seeded from an app state snapshot and then kept in step with the stored units
 * preference by a collector. setUnits writes the chosen unit system to app state, then sends it
 * with the device language and default time zone to UPSX subscription preferences. toggleAutoplay
 * flips a flag locally first, then copies both flags into app state. Each action cancels its own
 * previous job, so only the latest call per action runs to completion.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger

import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Hosts app state manipulation and vm<->ui state mapping for display-related settings.
 */
class ProfileDisplaySettingsViewModel(
    private val appStateRepository: AppStateRepository
) : ViewModel() {

    /**
     * The companion is a KoinComponent so that its logger and repository can be injected lazily;
     * the Factory hands that repository to each new view model.
     */
    companion object : KoinComponent {
        const val TAG = "ProfileDisplaySettingsViewModel"
        val logger: Logger by inject()
        private val appStateRepository: AppStateRepository by inject()

        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The store owner from the creation extras is only logged, not used to build the
                // view model.
                val owner = this[VIEW_MODEL_STORE_OWNER_KEY]
                logger.d(TAG, LoggingMetaTags.viewModel) { "Factory.init storeOwnerKey=$owner" }
                ProfileDisplaySettingsViewModel(appStateRepository)
            }
        }
    }

    // region properties
    // dependencies & factory-related
    private val upsxLib: UpsxLib by inject()

    // launched job refs
    private var autoplayJob: Job? = null
    /**
     * Holds the latest setUnits coroutine so that a newer selection can cancel it.
     */
    private var unitsJob: Job? = null

    // state holder for entire ui
    private val _state = MutableStateFlow(ProfileDisplaySettingsUiState())
    val state: StateFlow<ProfileDisplaySettingsUiState> = _state
    // endregion

    // region init
    init {
        // initialize from current app state
        appStateRepository.snapshot().let { appState ->
            _state.value = _state.value.copy(
                locale = appState.deviceLocale,
                units = appState.upsxUnitsPreference.toUnitSystem()
            )
        }

        // register app state change callbacks
        viewModelScope.launch {
            // Each emission overwrites only unitSystem, so unit changes made through setUnits or
            // anywhere else reach the UI without touching the locale or autoplay flags.
            appStateRepository.flow { appState -> appState.upsxUnitsPreference }
                .collect { unitsPreference ->
                    _state.value = _state.value.copy(
                        units = unitsPreference.toUnitSystem()
                    )
                }
        }

        // Set the state once from the global app state
        setStateFromAppState()
    }
    // endregion

    // region private functions
    private fun setStateFromAppState() {
        // Replaces the whole state, including the autoplay flags that the first init step leaves
        // at their defaults. The snapshot is read inside the lambda because update may run the
        // lambda again if the state changes at the same moment.
        _state.update {
            val appState = appStateRepository.snapshot()

            ProfileDisplaySettingsUiState(
                units = appState.upsxUnitsPreference.toUnitSystem(),
                locale = appState.deviceLocale,
                isVideoAutoplayEnabled = appState.upsxIsVideoAutoplayEnabled,
                isBreakingNewsAutoplayEnabled = appState.upsxIsBreakingNewsAutoplayEnabled
            )
        }
    }
    // endregion

    // region public api
    /**
     * Returns true if autoplay is available to be toggled.
     */
    fun isAutoPlayAvailable(): Boolean {
        // This is an exact, case-sensitive string match, so "fr_FR" or "en_us" gives false.
        return listOf("en_US", "es_US", "de_DE").contains(state.value.locale)
    }

    /**
     * Sets the units for the user by updating app state and UPSX preferences.
     */
    fun setUnits(id: String) {
        // A cancelled earlier job may already have written app state, but its UPSX request may not
        // be sent.
        unitsJob?.cancel()
        unitsJob = viewModelScope.launch {
            val unitSystem = AppState.UnitSystem.fromPrefsStringId(id)
            appStateRepository.update(
                info = inspectInfo(),
                mapper = { it.copy(upsxUnitsPreference = unitSystem.key) }
            )

            // Takes the first emitted device language and stops collecting.
            val locale = appStateRepository.flow { it.deviceLanguage }.first()
            val timeZone = TimeZone.getDefault().id

            // checkNotNull throws IllegalStateException when there is no endpoint id, so UPSX is
            // then not updated even though app state already holds the new units.
            try {
                upsxLib.updateSubscriptionsPreferences(
                    UpdateSubscriptionPreferencesPayload(
                        endpointId = checkNotNull(upsxLib.getEndpointId().getOrNull()),
                        unitType = UserPreferences.Units.fromAbbreviation(id = unitSystem.key).alertsId,
                        locale = locale,
                        timezone = timeZone
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.d(TAG, LoggingMetaTags.viewModel) { "setUnits: UPSX update skipped: $e" }
            }
        }
    }

    /**
     * Toggles autoplay for the given autoplay ID ("breakingNews" or "video").
     */
    fun toggleAutoplay(id: String) {
        // Any other id flips nothing, but it still launches the write of both current flags below.
        if (id == "breakingNews") {
            _state.value = _state.value.copy(
                isBreakingNewsAutoplayEnabled = !_state.value.isBreakingNewsAutoplayEnabled,
            )
        } else if (id == "video") {
            _state.value = _state.value.copy(
                isVideoAutoplayEnabled = !_state.value.isVideoAutoplayEnabled
            )
        }

        autoplayJob?.cancel()
        autoplayJob = viewModelScope.launch {
            // The state is read when the job starts, so every write carries both current flags;
            // cancelling an earlier write loses no toggle.
            val uiState = _state.value
            appStateRepository.update(
                info = inspectInfo(),
                mapper = {
                    it.copy(
                        upsxIsVideoAutoplayEnabled = uiState.isVideoAutoplayEnabled,
                        upsxIsBreakingNewsAutoplayEnabled = uiState.isBreakingNewsAutoplayEnabled
                    )
                }
            )
        }
    }
    // endregion
}

// Matches the stored preference key case-insensitively, falling back to the enum's default.
private fun String?.toUnitSystem(): AppState.UnitSystem {
    // Example: "METRIC" matches a key "metric" in either case. A null receiver matches no key and
    // falls back to first().default.
    val systems = AppState.UnitSystem.values()
    return systems.firstOrNull { it.key.lowercase(Locale.ROOT) == this?.lowercase(Locale.ROOT) }
        ?: systems.first().default
}
