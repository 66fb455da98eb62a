/*
 * A diagnostics view model that loads the user's stored preferences from UpsxLib into one UI
 * state, lets toggles and text setters edit that state, and writes it back on submit.
 * setStateFromLib runs from init and can be called again; it turns a fixed set of two test
 * locations and three favorite components into booleans. submit reverses that mapping, adds locale
 * and units, saves a new UserPreferences, and reports the outcome through submitState and
 * submitError. Load errors, loaded values and save errors are logged only to adapters whose filter
 * accepts the upsx tags.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.FavoriteWeatherComponent
import com.weather.upsx.model.Location
import com.weather.upsx.model.MapSettings
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdatePreferencesTestViewModel(private val upsxLib: UpsxLib, private val logger: Logger) : ViewModel() {

    /**
     * All screen state lives in this one flow, and callers observe the read-only state view.
     * Handlers replace the whole value through copy, so any field not named keeps its current
     * value.
     */
    private val _state = MutableStateFlow(UpdatePreferencesTestUiState())
    val state: StateFlow<UpdatePreferencesTestUiState> =
        _state

    init {
        setStateFromLib()
    }

    fun cancel() {
        // Builds a fresh state from the class defaults, discarding every edit, with only
        // submitState set to CANCELED.
        _state.value = UpdatePreferencesTestUiState(submitState = SubmitState.CANCELED)
    }

    fun clearSubmitState() {
        // Resets only submitState, so a shown result can be dismissed while the edits and any
        // submitError stay.
        _state.value = _state.value.copy(submitState = SubmitState.NOT_SUBMITTED)
    }

    fun onBreakingNewsAutoplayChanged(isSelected: Boolean) {
        _state.update {
            it.copy(isBreakingNewsAutoplayEnabled = isSelected)
        }
    }

    /**
     * The selection handlers flip their flag rather than set it, so two calls restore the first
     * value; the autoplay handlers instead take an explicit value.
     */
    fun onHumiditySelected() {
        _state.update {
            it.copy(isHumiditySelected = !it.isHumiditySelected)

        }
    }

    fun onMumbaiSelected() {
        _state.update {
            it.copy(isMumbaiSelected = !it.isMumbaiSelected)
        }
    }

    fun onNycSelected() {
        _state.update {
            it.copy(isNycSelected = !it.isNycSelected)

        }
    }

    fun onPollenSelected() {
        _state.update {
            it.copy(isPollenSelected = !it.isPollenSelected)

        }
    }

    fun onVideoAutoplayChanged(isSelected: Boolean) {
        _state.update {
            it.copy(isVideoAutoplayEnabled = isSelected)
        }
    }

    fun onWindSelected() {
        _state.update {
            it.copy(isWindSelected = !it.isWindSelected)

        }
    }

    /**
     * Holds the running load, so each new setStateFromLib call cancels the previous one and only
     * the latest request can write its result.
     */
    private var updateJob: Job? = null

    fun setLocale(locale: String) {
        _state.value = _state.value.copy(locale = locale)
    }

    fun setStateFromLib() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            val result = upsxLib.getPreferences()

            if (result.isFailure) {
                // A failed Result carries its exception, so this check does not throw here.
                val exception = checkNotNull(result.exceptionOrNull())
                LoggingMetaTags.upsx.let {
                    // The message, including the stack trace text, is built only if at least one
                    // adapter accepts an error for this tag, and then only accepting adapters
                    // receive it.
                    if (logger.adapters.any { adapter -> adapter.filter.e(TAG, it) }) {
                        val prefException = exception.message
                        val prefStackTrace = exception.stackTrace.contentToString()
                        val errorMsg = "setStateFromLib:: error getting preferences exception msg=$prefException, exception stack trace=$prefStackTrace"
                        logger.adapters.forEach { adapter ->
                            if (adapter.filter.e(TAG, it)) {
                                adapter.e(TAG, it.distinct(), exception, errorMsg)
                            }
                        }
                    }
                }
                // On failure only submitError changes; current edits and submitState are left as
                // they were.
                _state.update {
                    it.copy(submitError = exception)
                }

            } else {
                val prefs = result.getOrNull()

                LoggingMetaTags.upsx.let {
                    if (logger.adapters.any { adapter -> adapter.filter.d(TAG, it) }) {
                        val logMsg = "setStateFromLib::loaded prefs=$prefs"
                        logger.adapters.forEach { adapter ->
                            if (adapter.filter.d(TAG, it)) {
                                adapter.d(TAG, it.distinct(), logMsg)
                            }
                        }
                    }
                }

                // A null success value leaves the state untouched. Otherwise the state is rebuilt
                // from positional arguments, so fields not passed take their defaults. Locations
                // match by name and components by id, so a stored location named "NYC" at other
                // coordinates still sets isNycSelected.
                prefs?.let { preferences ->
                    _state.update {
                        UpdatePreferencesTestUiState(
                            preferences.locale,
                            preferences.units.prefsId,
                            preferences.locations.any { location -> location.name == NYC_LOCATION.name },
                            preferences.locations.any { location -> location.name == MUMBAI_LOCATION.name },
                            preferences.favoriteWeatherComponents.any { favComponent -> favComponent.id == WIND_FAV_COMPONENT.id },
                            preferences.favoriteWeatherComponents.any { favComponent -> favComponent.id == POLLEN_FAV_COMPONENT.id },
                            preferences.favoriteWeatherComponents.any { favComponent -> favComponent.id == HUMIDITY_FAV_COMPONENT.id },
                            preferences.isVideoAutoplayEnabled,
                            preferences.isBreakingNewsAutoplayEnabled
                        )
                    }
                }
            }
        }
    }

    fun setUnits(units: String) {
        _state.value = _state.value.copy(units = units)
    }

    fun submit() {
        viewModelScope.launch {
            // Snapshot taken when the coroutine starts; edits made while the save is in flight are
            // not part of it.
            val updatedPrefsState = state.value

            // Units are trimmed before parsing, and a string that maps to Unknown ends the submit
            // with an error before anything is saved.
            val units = UserPreferences.Units.fromPrefsStringId(updatedPrefsState.units.trim())
            if (units == UserPreferences.Units.Unknown) {
                _state.value = _state.value.copy(
                    submitState = SubmitState.SUBMITTED_ERROR,
                    submitError = IllegalArgumentException("Invalid units strings")
                )
            } else {
                // The lists are rebuilt only from the fixed constants, so any other locations or
                // components loaded from the lib are not in the saved value. Order is Mumbai, NYC,
                // then wind, pollen, humidity, regardless of the position fields.
                val locations = ArrayList<Location>()
                if (updatedPrefsState.isMumbaiSelected) locations.add(MUMBAI_LOCATION)
                if (updatedPrefsState.isNycSelected) locations.add(NYC_LOCATION)

                val favoriteWeatherComponents = ArrayList<FavoriteWeatherComponent>()
                if (updatedPrefsState.isWindSelected) favoriteWeatherComponents.add(WIND_FAV_COMPONENT)
                if (updatedPrefsState.isPollenSelected) favoriteWeatherComponents.add(POLLEN_FAV_COMPONENT)
                if (updatedPrefsState.isHumiditySelected) favoriteWeatherComponents.add(HUMIDITY_FAV_COMPONENT)

                // mapSettings is always a default MapSettings, so the saved value carries no map
                // settings read from the lib.
                val result = upsxLib.savePreferences(
                    UserPreferences(
                        updatedPrefsState.locale,
                        units,
                        locations,
                        favoriteWeatherComponents,
                        mapSettings = MapSettings(),
                        updatedPrefsState.isVideoAutoplayEnabled,
                        updatedPrefsState.isBreakingNewsAutoplayEnabled
                    )
                )
                if (result.isSuccess) {
                    _state.value = _state.value.copy(submitState = SubmitState.SUBMITTED_SUCCESS)
                } else {
                    // The state is updated before logging, so the UI sees the error even if no
                    // adapter logs it.
                    _state.value = _state.value.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        submitError = result.exceptionOrNull()
                    )
                    LoggingMetaTags.upsx.let {
                        if (logger.adapters.any { adapter -> adapter.filter.e(TAG, it) }) {
                            val errorMsg = "Error updating Prefs ${result.exceptionOrNull()}"
                            logger.adapters.forEach { adapter ->
                                if (adapter.filter.e(TAG, it)) {
                                    // No exception object is passed here; its text appears only
                                    // inside the message.
                                    adapter.e(TAG, it.distinct(), null, errorMsg)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "UpdatePreferencesViewModel"
        /**
         * Fixed test data matched by name on load and sent as-is on save, with positions 1 for NYC
         * and 2 for Mumbai.
         */
        private val NYC_LOCATION = Location(
            coordinate = Coordinate(40.66, -73.99),
            name = "NYC",
            placeId = "96f2f84af9a5f5d452eb0574d4e4d8a840c71b05e22264ebdc0056433a642c84",
            position = 1,
            userTag = "current"
        )
        private val MUMBAI_LOCATION = Location(
            coordinate = Coordinate(19.08, 72.88),
            name = "Mumbai",
            placeId = "b4a4461bf7dda2caba2c626bd09b3771a3bdfe8366f2c0cf5fe1bdd08bfbe8b7",
            position = 2,
            userTag = "school"
        )
        /**
         * Components are matched by id on load; their positions run opposite to the add order in
         * submit, humidity 1, pollen 2, wind 3.
         */
        private val WIND_FAV_COMPONENT = FavoriteWeatherComponent(id = "wind", position = 3)
        private val POLLEN_FAV_COMPONENT = FavoriteWeatherComponent(id = "pollen", position = 2)
        private val HUMIDITY_FAV_COMPONENT = FavoriteWeatherComponent(id = "humidity", position = 1)
    }
}
