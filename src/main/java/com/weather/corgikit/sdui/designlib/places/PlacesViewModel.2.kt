/*
 * Builds the My Places screen state and carries out the user's place actions: saving, deleting
 * with an optional undo delay, reordering, renaming and viewing places. App-state emissions are
 * reduced to the set of place geocodes. Each change of that set restarts the severe-alert and
 * places-data reads through flatMapLatest. The init block combines those reads with app state,
 * user demographics and the location permission level, turns each combination into a MyPlacesState
 * in updateState, and pushes it to the shared PlacesUiStateViewModel. Action methods mostly call
 * location use cases that change app state, which then flows back through the same pipeline. A few
 * UI-only flags are written straight into the shared UI state. Cards of deleted places are cached
 * in two fields, so a card keeps showing weather values while its data is gone.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.client.MyPlaces
import com.weather.b2c.mobile.flagshipdata.data.client.SevereAlerts
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.analytics.model.LocationViewedEvent
import com.weather.corgikit.analytics.util.logLocationSavedEvent
import com.weather.corgikit.analytics.util.logLocationViewedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.getSaved
import com.weather.corgikit.context.indexOfLocation
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase
import com.weather.corgikit.context.usecases.location.AddSavedLocationUseCase
import com.weather.corgikit.context.usecases.location.ClearRecentLocationsUseCase
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.location.EditSavedPlaceNameUseCase
import com.weather.corgikit.context.usecases.location.MaxNumberOfLocationReached
import com.weather.corgikit.context.usecases.location.MoveRecentToSavedLocationListUseCase
import com.weather.corgikit.context.usecases.location.RemoveSavedLocationUseCase
import com.weather.corgikit.context.usecases.location.SearchType
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.location.getFormattedLocation
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.notification.usecase.UnsubscribeNotificationForLocationUseCase
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ResultSet
import com.weather.corgikit.sdui.viewdata.SduiDataFlowSelector
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.location.model.FormattedLocation
import com.weather.location.model.Location
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserDemographics
import com.weather.util.Result
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateISO8601
import com.weather.util.datetime.DateParser
import com.weather.util.failureOrThrow
import com.weather.util.getOrThrow
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import java.time.ZonedDateTime
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds no UI state of its own: every MyPlacesState it produces goes to placesUiStateViewModel,
 * and it reads the current state back from there when merging. id and supportedViewData are passed
 * unchanged to every view-data request it makes.
 */
class PlacesViewModel(
    private val id: String,
    private val supportedViewData: List<String> = emptyList()
) : ViewModel(), KoinComponent {

    /**
     * Used only by the legacy GPS flow, which is skipped entirely when useSduiKit is true.
     */
    private val viewDataManager: ViewDataProvider by inject()
    private val sduiDataFlowSelector: SduiDataFlowSelector by inject()

    private val appStateRepository: AppStateRepository by inject()
    /**
     * Each call takes a fresh snapshot, so two calls in one method can see different states if the
     * repository updates in between.
     */
    private fun appState(): AppState = appStateRepository.snapshot()

    private val weatherIconResourceProvider: WeatherIconResourceProvider by inject()

    private val logger: Logger by inject()
    private val analyticsLogger: AnalyticsLogger by inject()
    private val upsxLib: UpsxLib by inject()
    private val resourceProvider: ResourceProvider by inject()

    private val updateViewedLocationUseCase: UpdateViewedLocationUseCase by inject()
    private val removeSavedLocationUseCase: RemoveSavedLocationUseCase by inject()

    private val clearRecentLocationsUseCase: ClearRecentLocationsUseCase by inject()
    private val moveRecentToSavedLocationListUseCase: MoveRecentToSavedLocationListUseCase by inject()
    private val addRecentLocationUseCase: AddRecentLocationUseCase by inject()
    private val currentLocationUseCase: CurrentLocationUseCase by inject()

    private val addSavedLocationUseCase: AddSavedLocationUseCase by inject()
    private val editSavedPlaceNameUseCase: EditSavedPlaceNameUseCase by inject()
    /**
     * Both sink and source of screen state: updateState merges into its current value, and the
     * small setters below copy and replace that value directly.
     */
    private val placesUiStateViewModel: PlacesUiStateViewModel by inject()
    private val gpsEnabler: GPSEnabler by inject()
    /**
     * Uses the location-qualified PermissionLevelReader; its permission state flow is one of the
     * combine inputs, so nothing is published until it emits.
     */
    private val permissionLevelReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)
    private val unsubscribeNotificationForLocationUseCase: UnsubscribeNotificationForLocationUseCase by inject()

    // Place cards of deleted locations whose data has already been shown,
    // kept to preserve that data during delete operations
    private val deletedAndUsedPlaceCardData: MutableMap<String, PlaceCardData> = mutableMapOf()
    /**
     * Set by deleteSavedLocation and read once by the next card build that lacks view data for a
     * saved place, which moves it into deletedAndUsedPlaceCardData and clears this field.
     */
    private var lastDeletedPlaceCardData: PlaceCardData? = null

    // Undo deletions
    private val pendingDeletions: PendingPlaceDeletions by inject()

    /**
     * Evaluated once at construction. When true, the legacy GPS flow is replaced by a single null
     * emission, and it becomes the loading flag whenever updateState gets no places data.
     */
    private val useSduiKit = sduiDataFlowSelector.shouldUseSduiKit(
        supportedViewData.contains(SduiViewDataRequest.MyPlaces.dataType.key)
    )

    /**
     * Resolves the receiver's formatted location against a fresh app-state snapshot.
     */
    private fun AppState.Location.getAppStateFormattedLocation(): FormattedLocation? {
        return getFormattedLocation(appState())
    }

    /**
     * Picks the label key, button icon, location icon and color for the current-location card.
     * With a location and valid requirements it shows the place's contextName, no button,
     * ic_current_location and Panther. With a location but invalid requirements it shows the
     * settings key and settings button, the lost icon and Koala40. Without a location it shows the
     * enable-access key, the add button and the lost icon.
     */
    private fun getCurrentLocationCardData(
        hasValidLocationRequirements: Boolean,
        hasBackgroundPermission: Boolean,
        currentLocation: PlaceCardData?,
        gpsEnabled: Boolean
    ): CurrentLocationCardData {
        // Koala40 stays unless a current location exists and the requirements are met.
        var colorName = "Koala40"
        val currentLocationFormattedStringId: String
        val currentLocationButtonIcon: Int?
        val currentLocationIcon: Int

        if (currentLocation != null) {
            currentLocationFormattedStringId = if (hasValidLocationRequirements) {
                currentLocation.contextName
            } else {
                "Locations:enablelocationinsettings"
            }
            currentLocationButtonIcon = if (!hasValidLocationRequirements) {
                R.drawable.ic_settings
            } else {
                null
            }
            currentLocationIcon = if (hasValidLocationRequirements)
                R.drawable.ic_current_location
            else
                R.drawable.current_location_lost

            if (hasValidLocationRequirements) {
                colorName = "Panther"
            }
        } else {
            currentLocationButtonIcon = R.drawable.ic_place_add
            currentLocationIcon = R.drawable.current_location_lost
            currentLocationFormattedStringId = "Locations:enableLocationAccess"
        }

        // Arguments are positional; the eighth is true only when a current location exists but the
        // requirements are not met.
        return CurrentLocationCardData(
            currentLocationFormattedStringId,
            currentLocationButtonIcon,
            currentLocationIcon,
            colorName,
            currentLocation,
            hasValidLocationRequirements,
            hasBackgroundPermission,
            !hasValidLocationRequirements && currentLocation != null,
            gpsEnabled
        )
    }

    /**
     * Null when the place is not in the saved list or has no nickname.
     */
    private fun getNickname(placeId: String): String? {
        return getSavedLocation(placeId)?.nickname
    }

    private fun getSavedLocation(placeId: String): AppState.Location? {
        return appState().getSaved(placeId)
    }

    /**
     * distinctUntilChanged keeps the downstream flatMapLatest reads from restarting on app-state
     * changes that leave the geocode set unchanged.
     */
    private fun geocodesFlow(appState: Flow<AppState>): Flow<PlaceGeocodes> {
        return appState
            .map { it.placeGeocodes() }
            .distinctUntilChanged()
    }

    /**
     * For each new geocode set, the previous alerts request is cancelled and a new one is issued.
     * It lists the current geocode first, then saved, then recent; listOfNotNull drops a null
     * current geocode.
     */
    private fun severeAlertsFlow(geocodes: Flow<PlaceGeocodes>): Flow<SevereAlerts?> {
        return geocodes
            .flatMapLatest { geocodes ->
                sduiDataFlowSelector.selectViewDataFlow(id, SduiViewDataRequest.SevereAlerts, supportedViewData) {
                    it.copy(
                        geocodes = listOfNotNull(
                            geocodes.current,
                            *geocodes.saved.toTypedArray(),
                            *geocodes.recent.toTypedArray()
                        )
                    )
                }
            }
    }

    /**
     * One emission of the places pipeline: the places read result, the legacy GPS place, and the
     * load state derived from the read.
     */
    data class PlacesAndGps(val places: MyPlaces?, val legacyGps: MyPlaces.Place?, val loadState: LoadState)

    /**
     * flowOf(null) emits once, so the combine in placesFlow is never held back when the SDUI kit
     * path is used. Otherwise the place is built from the two GPS result sets declared in the
     * companion.
     */
    private fun legacyGpsPlaceFlow(): Flow<MyPlaces.Place?> {
        if (useSduiKit) return flowOf(null)

        return viewDataManager.observeViewDataOf<CurrentObservationsViewData, DailyForecastViewData, MyPlaces.Place?>(
            id,
            GPS_OBSERVATION_VIEW_DATA_NAME,
            GPS_DAILY_FORECAST_VIEW_DATA_NAME
        ) { observations, dailyForecast ->
            synthesizeGpsPlace(observations, dailyForecast)
        }
    }

    /**
     * Rebuilt on every distinct geocode set. Both the legacy GPS flow and the places read are
     * re-created, so stale requests for old geocodes are cancelled.
     */
    private fun placesFlow(
        geocodes: Flow<PlaceGeocodes>
    ) = geocodes.flatMapLatest { geocodes ->
        val legacyGpsFlow = legacyGpsPlaceFlow()
        // The request is the default MyPlaces request with its geocodes replaced, in the same
        // order as the alerts request.
        val placesFlow = sduiDataFlowSelector.selectViewDataState(id, SduiViewDataRequest.MyPlaces, supportedViewData) {
            it.copy(
                geocodes = listOfNotNull(
                    geocodes.current,
                    *geocodes.saved.toTypedArray(),
                    *geocodes.recent.toTypedArray()
                )
            )
        }
        // When the places list is missing or empty, the load state comes from the read's state; any
        // non-empty list counts as Content, whatever the read reported.
        combine(legacyGpsFlow, placesFlow) { legacyGps, places -> PlacesAndGps(places.valueOrNull(), legacyGps, if (places.valueOrNull()?.places.isNullOrEmpty()) places.toLoadState() else LoadState.Content) }
    }

    /** Loading while the read runs, Content once it has (or has nothing to read), Failed otherwise. */
    private fun DataState<*>.toLoadState(): LoadState = when (this) {
        DataState.Loading -> LoadState.Loading
        is DataState.Available, DataState.NotRequested -> LoadState.Content
        else -> LoadState.Failed
    }

    init {
        // combine emits only after every source has emitted once. No state is published until
        // demographics have been emitted and a permission level is known.
        viewModelScope.launch {
            // App state is collected three separately subscribed times. The appState value of the
            // first combine is discarded, and updateState reads appState() instead, so the
            // snapshot may be newer than the emission that triggered it. distinctUntilChanged
            // drops states equal to the last one before they reach placesUiStateViewModel.
            combine(
                appStateRepository.flow { this },
                severeAlertsFlow(geocodesFlow(appStateRepository.flow { this }))
            ) { appState, severeAlertsData ->
                appState to severeAlertsData
            }.combine(placesFlow(geocodesFlow(appStateRepository.flow { this }))) { (_, severeAlertsData), places ->
                places to severeAlertsData
            }.combine(
                upsxLib.userDemographicsFlow
            ) { (places, severeAlertsData), demographics ->
                Triple(places, severeAlertsData, demographics)
            }
            .combine(permissionLevelReader.getPermissionLevelState()) { (places, severeAlertsData, demographics), permissionLevel ->
                updateState(
                    appState = appState(),
                    placesData = places,
                    severeData = severeAlertsData,
                    userDemographics = demographics,
                    permissionLevel = permissionLevel
                )
            }
                .distinctUntilChanged()
                .collect { state ->
                    placesUiStateViewModel.updateState(state)
                }
        }
    }

    /**
     * Turns one combined emission into a MyPlacesState. It builds the current-location, saved and
     * recent cards from the places maps, alert geocodes and permission level. If a Success state
     * already exists it merges into it; otherwise it creates a fresh one.
     */
    private fun updateState(
        appState: AppState,
        placesData: PlacesAndGps?,
        severeData: SevereAlerts?,
        userDemographics: UserDemographics?,
        permissionLevel: PermissionLevel
    ): MyPlacesState {

        // The resulting maps are keyed by latLng, as every lookup below uses location.latLng.
        val places = placesData?.places.toPlacesData(appState.placeGeocodes())
        // Shadows the field and serves as the card loading flag. With no places data it falls back
        // to the construction-time value; otherwise it is true only while the read is Loading. For
        // example, a Content load state yields false, so no card shows as loading.
        val useSduiKit =
            if (placesData == null) useSduiKit else placesData.loadState == LoadState.Loading

        val savedPlacesData = places.saved
        val recentPlacesData = places.recent
        val severeAlerts = severeData?.levels ?: listOf()
        val allPlacesData = places.all

        // Falls back to an empty id when nothing is being viewed.
        val viewedPlaceId = appState.viewedLocation?.placeId ?: ""
        // Taken once, so every card's local time is formatted from the same instant.
        val currentLocalTime = DateISO8601().date

        val gpsPlaceData = placesData?.legacyGps
        val currentLocation = appState.currentLocation
        // The legacy GPS place, when present, wins over the places-map entry for the current
        // location's latLng.
        val currentLocationViewData = currentLocation?.let {
            it.toPlaceCardData(
                viewData = if (gpsPlaceData != null) gpsPlaceData else allPlacesData[it.latLng],
                viewedLocationPlaceId = viewedPlaceId,
                isSavedLocation = savedPlacesData[it.latLng] != null,
                currentLocationPlaceId = it.placeId,
                lastDeleted = null,
                hasAlert = severeAlerts.any { alert -> alert.geocode == it.latLng },
                currentLocalTime = currentLocalTime,
                isLoading = useSduiKit
            )
        }

        // While a permission flow is running, the existing state is returned unchanged.
        // distinctUntilChanged then suppresses it, so the UI is frozen until the flow ends.
        if (placesUiStateViewModel.isPermissionFlowActive.value) {
            return placesUiStateViewModel.uiState.value
        }

        // Both permission flags also require GPS to be on. For example, AllowAllTheTime with GPS
        // off yields false for foreground and background alike.
        var hasAnyForegroundLocationPermission = permissionLevel.isAnyLevelAllowed()
        val hasDeviceBackgroundLocationPermission = permissionLevel == PermissionLevel.AllowAllTheTime
        hasAnyForegroundLocationPermission = hasAnyForegroundLocationPermission && gpsEnabler.isGPSOn()
        val hasAnyBackgroundLocationPermission = hasDeviceBackgroundLocationPermission && gpsEnabler.isGPSOn()

        // The full card is computed if either a current location exists or foreground permission
        // with GPS is available; with permission but no location, getCurrentLocationCardData takes
        // its no-location branch.
        val currentLocationCardData = if (currentLocationViewData != null || hasAnyForegroundLocationPermission) {
            getCurrentLocationCardData(
                hasAnyForegroundLocationPermission,
                hasAnyBackgroundLocationPermission,
                currentLocationViewData,
                gpsEnabler.isGPSOn()
            )
        } else {
            // No Current Location
            CurrentLocationCardData(
                "Locations:enableLocationAccess",
                R.drawable.ic_place_add,
                R.drawable.current_location_lost,
                "Koala40",
                gpsEnabled = gpsEnabler.isGPSOn()
            )
        }

        // Only saved cards receive lastDeletedPlaceCardData; recents pass null, so the
        // deleted-card fallback applies to saved places alone.
        val savedLocations = appState.savedLocations.toPlaceCardDataList(
            viewData = allPlacesData,
            savedLocationsViewData = savedPlacesData,
            viewedLocationPlaceId = viewedPlaceId,
            currentLocationPlaceId = currentLocationViewData?.placeId,
            lastDeleted = lastDeletedPlaceCardData,
            severeAlerts = severeAlerts,
            currentLocalTime = currentLocalTime,
            isLoading = useSduiKit
        )
        val recentLocations = appState.recentLocations.toPlaceCardDataList(
            viewData = allPlacesData,
            savedLocationsViewData = savedPlacesData,
            viewedLocationPlaceId = viewedPlaceId,
            currentLocationPlaceId = currentLocationViewData?.placeId,
            lastDeleted = null,
            severeAlerts = severeAlerts,
            currentLocalTime = currentLocalTime,
            isLoading = useSduiKit
        )

        // Merging through copy keeps fields this method does not set, such as showLocationsList
        // and the login and sign-up flags.
        val uiState = placesUiStateViewModel.uiState.value
        if (uiState is MyPlacesState.Success) {
            return uiState.copy {
                copy(
                    savedPlaces = savedLocations.carryForwardIfAwaitingData(
                        uiState.savedPlaces,
                        appState.savedLocations.size,
                        savedPlacesData.size
                    ),
                    savedEditPlaces = savedLocations,
                    recents = recentLocations.carryForwardIfAwaitingData(
                        uiState.recents,
                        appState.recentLocations.size,
                        recentPlacesData.size
                    ),
                    currentLocationCardData = if (allPlacesData.isEmpty() && gpsPlaceData == null && currentLocationViewData != null) {
                        // With no places data and no GPS place, the previous current-location card
                        // is kept rather than replaced by one without weather values.
                        uiState.currentLocationCardData
                    } else {
                        currentLocationCardData
                    },
                    placeInEdit = updateEditPlaceData(uiState),
                    userDemographics = userDemographics
                )
            }
        }
        // Only reached on the first Success. updateEditPlaceData returns null here because the
        // prior state is not Success.
        return MyPlacesState.Success(
            savedPlaces = savedLocations,
            savedEditPlaces = savedLocations,
            recents = recentLocations,
            showLocationsList = true,
            currentLocationCardData = currentLocationCardData,
            placeInEdit = updateEditPlaceData(uiState),
            userDemographics = userDemographics
        )
    }

    /**
     * Weather values come from the first available source: fresh view data, then the last deleted
     * card, then the cache of deleted cards already shown, else nothing. Labels come from the
     * first tag, and the selected, active and loading flags come from comparing placeIds.
     */
    private fun AppState.Location.toPlaceCardData(
        viewData: MyPlaces.Place?,
        viewedLocationPlaceId: String,
        isSavedLocation: Boolean,
        currentLocationPlaceId: String?,
        lastDeleted: PlaceCardData?,
        hasAlert: Boolean = false,
        currentLocalTime: ZonedDateTime,
        isLoading: Boolean = false
        ): PlaceCardData {
        val formattedLocation = getAppStateFormattedLocation()

        val temperature: String?
        val time: String?
        val high: String?
        val low: String?
        val conditionIcon: Int
        val retroConditionIcon: Int?

        if (viewData != null) {
            temperature = viewData.temperature.toString()
            // Keeps the place's own zone from validTimeLocal and falls back to the device zone.
            // For example, a device instant of 12:00 UTC with a place offset of -05:00 is shown as
            // 07:00.
            val targetZone = DateParser.parseZonedFromISO(viewData.validTimeLocal)?.zone ?: currentLocalTime.zone
            val zonedCurrentLocalTime = currentLocalTime.withZoneSameInstant(targetZone)
            time = DateFormatters.Localized.HH_mm_or_hh_mm_a_lowercase.toText(zonedCurrentLocalTime)
            high = viewData.temperatureMax.toString()
            low = viewData.temperatureMin.toString()

            conditionIcon = weatherIconResourceProvider.drawable(viewData.iconCode)
            retroConditionIcon = weatherIconResourceProvider.retroDrawable(viewData.iconCode)
        } else if (lastDeleted != null) {
            // New data is not available, use the data of the last deleted location
            temperature = lastDeleted.temperature
            time = lastDeleted.time
            high = lastDeleted.high
            low = lastDeleted.low

            // Because toPlaceCardDataList passes the same lastDeleted argument to every element,
            // each saved place lacking view data in that pass takes these values. Clearing the
            // field below only affects later passes.
            conditionIcon = lastDeleted.conditionIcon
            retroConditionIcon = lastDeleted.retroConditionIcon

            // Since we are now able to display data for the deleted locations
            // lets mark them as used, to preserve the data for future recompositions
            // when the data for this case is not available anymore
            deletedAndUsedPlaceCardData[id] = lastDeleted

            // Reset last deleted
            lastDeletedPlaceCardData = null
        } else {
            // Looked up under the same id used when the entry was stored above.
            if (deletedAndUsedPlaceCardData.contains(id)) {
                val deletedPlaceCardData = deletedAndUsedPlaceCardData[id]!!

                temperature = deletedPlaceCardData.temperature
                time = deletedPlaceCardData.time
                high = deletedPlaceCardData.high
                low = deletedPlaceCardData.low

                conditionIcon = deletedPlaceCardData.conditionIcon
                retroConditionIcon = deletedPlaceCardData.retroConditionIcon
            // No data is available at all
            } else {
                temperature = null
                time = null
                high = null
                low = null
                // Zero stands for "no icon" and is replaced by the provider's default drawable
                // below.
                conditionIcon = 0
                retroConditionIcon = null
            }
        }

        val finalConditionIcon = if (conditionIcon != 0) {
            conditionIcon
        } else {
            weatherIconResourceProvider.drawable(null)
        }

        // A location counts as active when its placeId equals the current location's placeId,
        // which may be null.
        val isActiveLocation = placeId == currentLocationPlaceId

        // For school, home, work and current tags, the label is a resource key and the context
        // switches to customContext. An untagged current location gets the current-location key
        // but keeps the normal context.
        var context: String = formattedLocation?.context.orEmpty()
        val presentationName: String = if (tags.firstOrNull() == "school") {
            context = formattedLocation?.customContext.orEmpty()
            "Notifications:school"
        } else if (tags.firstOrNull() == "home") {
            context = formattedLocation?.customContext.orEmpty()
            "Notifications:home"
        } else if (tags.firstOrNull() == "work") {
            context = formattedLocation?.customContext.orEmpty()
            "Notifications:work"
        } else if (tags.firstOrNull() == "current") {
            context = formattedLocation?.customContext.orEmpty()
            "Notifications:currentLocation"
        } else if (isCurrent) {
            "Notifications:currentLocation"
        } else {
            formattedLocation?.name ?: ""
        }
        val isSelectedLocation = placeId == viewedLocationPlaceId

        // The last flag marks the card loading only when loading is in progress and no source
        // supplied a temperature.
        return PlaceCardData(
            isSelectedLocation,
            isActiveLocation,
            isSavedLocation,
            hasAlert,
            placeId,
            lat,
            lng,
            type,
            presentationName,
            context,
            formattedLocation?.customContext ?: "",
            formattedLocation?.formattedName ?: "",
            temperature ?: "",
            time ?: "",
            high ?: "",
            low ?: "",
            tags.firstOrNull() ?: "",
            finalConditionIcon,
            retroConditionIcon,
            isLoading && temperature == null
        )
    }

    /**
     * Maps each location to a card, looking up weather and the saved flag by latLng.
     * isSavedLocation depends on saved view data being present, not on membership in the saved
     * list, so a saved place whose data has not arrived yet reads false.
     */
    private fun List<AppState.Location>.toPlaceCardDataList(
        viewData: Map<String, MyPlaces.Place?>,
        savedLocationsViewData: Map<String, MyPlaces.Place?>,
        viewedLocationPlaceId: String,
        currentLocationPlaceId: String?,
        lastDeleted: PlaceCardData?,
        severeAlerts: List<SevereAlerts.Level>,
        currentLocalTime: ZonedDateTime,
        isLoading: Boolean = false
        ): List<PlaceCardData> {
        return map {
            val cardData = it.toPlaceCardData(
                viewData = viewData[it.latLng],
                viewedLocationPlaceId = viewedLocationPlaceId,
                isSavedLocation = savedLocationsViewData[it.latLng] != null,
                currentLocationPlaceId = currentLocationPlaceId,
                lastDeleted = lastDeleted,
                hasAlert = severeAlerts.any { alert -> alert.geocode == it.latLng },
                currentLocalTime = currentLocalTime,
                isLoading = isLoading
            )
            cardData
        }
    }

    /**
     * Refreshes the card of the place being edited from the previous state's savedEditPlaces.
     * Returns null when no edit is open or the place is no longer in that list.
     */
    private fun updateEditPlaceData(uiState: MyPlacesState): PlaceInEdit? {
        return if (uiState is MyPlacesState.Success) {
            val placeInEdit = uiState.placeInEdit?.placeData
            val save = uiState.savedEditPlaces.firstOrNull { it.placeId == placeInEdit?.placeId }
            if (save == null) {
                null
            } else {
                uiState.placeInEdit?.copy(
                    placeData = save,
                    placeNameInEdit = resourceProvider.string(save.presentationName)
                )
            }
        } else {
            null
        }
    }

    /**
     * If the place is among the recents of the current UI state, it is moved to saved and the tag
     * is not applied. Otherwise any existing saved copy is removed and the location is added with
     * only the given tag. removeSavedLocation starts its own coroutine and returns without waiting
     * for it.
     */
    fun saveLocationToFavorites(
        location: AppState.Location,
        tag: String? = null,
        onComplete: () -> Unit = {}
    ) = viewModelScope.launch {
        val recentLocations = (placesUiStateViewModel.uiState.value as? MyPlacesState.Success)?.recents.orEmpty()
        recentLocations
            .firstOrNull { it.placeId == location.placeId }?.let {
                moveFromRecentToSavedLocations(location)
            } ?: kotlin.run {
                // Remove the Locations from Saved Locations if it exists
                removeSavedLocation(location.placeId)

                // Add Location to Save Locations list
                val tags: List<String> = listOfNotNull(tag)
                addSavedLocationUseCase(
                    location.copy(tags = tags)
                )
            }
        // Runs after the add or move call in this coroutine; a separately launched removal may
        // still be in progress.
        onComplete()

        // Logged on both paths, with the location as passed in, not the tagged copy.
        analyticsLogger.logLocationSavedEvent(
            location = location,
            locationSource = LocationSavedEvent.SavedLocationSource.Favorite
        )
    }

    /**
     * Commits all places marked for deletion immediately.
     */
    fun flushPendingDeletionsNow() { pendingDeletions.commitAllNow() }

    /**
     * Commits all places marked for deletion and waits until the removals have completed.
     */
    suspend fun awaitPendingDeletionsFlushed() { pendingDeletions.commitAllNowAndJoin() }

    /**
     * Returns the saved-list index, the saved location and its formatted name, all read before any
     * removal, so the caller can offer an undo through reversePlaceDeletion. The index is null
     * when indexOfLocation reports -1. The location and name are null when the place is not saved.
     */
    fun deleteSavedLocation(
        place: PlaceCardData,
        deferForUndo: Boolean = false
    ): Triple<Int?, AppState.Location?, String?> {
        val placeId = place.placeId

        // Capture the most recent deleted location data
        lastDeletedPlaceCardData = place

        val locationIndex: Int? = appState()
            .indexOfLocation(placeId)
            .takeIf { it > -1 }

        val lastDeletedLocation: AppState.Location? = getSavedLocation(placeId)

        val lastDeletedFormattedLocationName: String? = lastDeletedLocation?.let {
            it.getAppStateFormattedLocation()?.name
        }

        // Immediate path: the removal and the nickname reset run in separate coroutines.
        if (!deferForUndo) {
                removeSavedLocation(placeId)
                // Clears the nickname on the viewed location when it is the place being deleted,
                // since it will no longer be saved.
                viewModelScope.launch {
                    val isViewed = appState().viewedLocation?.placeId == place.placeId
                if (isViewed) {
                    appStateRepository.update(inspectInfo()) {
                        copy(
                            viewedLocation = viewedLocation?.copy(nickname = null)
                        )
                    }
                }
            }
        } else {
            // Defer actual removal until the undo window elapses
            logger.d(TAG, LoggingMetaTags.viewModel) { "Marking place pending deletion: $placeId" }
            // Deferred path: the place stays in app state for UNDO_WINDOW_MS (4 seconds), and then
            // the callback commits the deletion.
            pendingDeletions.mark(
                placeId = placeId,
                undoWindowMs = UNDO_WINDOW_MS
            ) { pid ->
                // Perform the commit when the undo window elapses
                logger.d(TAG, LoggingMetaTags.viewModel) { "Committing pending place deletion: $pid" }
                commitPlaceDeletion(pid)
            }
        }

        return Triple(locationIndex, lastDeletedLocation, lastDeletedFormattedLocationName)
    }

    /**
     * Runs removal and unsubscribe in sequence within the caller's coroutine. Notifications are
     * unsubscribed only on success, using the latLng of the removed location the use case returns.
     * The viewed-location nickname is cleared even if the removal failed.
     */
    private suspend fun commitPlaceDeletion(placeId: String) {
        removeSavedLocationUseCase(placeId)
            .takeIf { it.isSuccess }
            ?.let { unsubscribeNotificationForLocationUseCase(it.getOrThrow().latLng) }
        val isViewed = appState().viewedLocation?.placeId == placeId
        if (isViewed) {
            appStateRepository.update(inspectInfo()) {
                copy(
                    viewedLocation = viewedLocation?.copy(nickname = null)
                )
            }
        }
    }

    // Remove place from Saved Locations List
    private fun removeSavedLocation(placeId: String) = viewModelScope.launch {
        // Returns the launched Job; callers in this class do not join it.
        removeSavedLocationUseCase(placeId)
            .takeIf { it.isSuccess }
            ?.let { unsubscribeNotificationForLocationUseCase(it.getOrThrow().latLng) }
    }

    /**
     * Returns false only when the id matches a saved place; a null id or one outside the saved
     * list returns true.
     */
    fun isInvalidLocation(placeId: String?): Boolean {
        placeId?.let {
            appState().savedLocations.forEach { savedLocation ->
                if (savedLocation.placeId == placeId) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The default index is the saved-list size read at call time, which appends the place; an
     * explicit null inserts at 0. Any saved copy is removed first, in a coroutine that is not
     * awaited.
     */
    fun reversePlaceDeletion(
        savedLocation: AppState.Location,
        index: Int? = appState().savedLocations.size,
        onComplete: () -> Unit
    ) = viewModelScope.launch {
        // Remove the Locations from Saved Locations, if it exists there somehow
        removeSavedLocation(savedLocation.placeId)

        val locationIndex = if (index != null) index else 0
        addSavedLocationUseCase(savedLocation, locationIndex)
        onComplete()
    }

    /**
     * If the location is the current location, it is only set as viewed, with a null type, and is
     * not added to recents. Otherwise it is added to recents and then set as viewed whatever the
     * add returned. The elvis branch runs only when no current location matches, because
     * setViewedLocation always returns a Job.
     */
    fun addRecentLocationAndSetAsViewed(
        location: Location,
        isSavedLocation: Boolean
    ) = viewModelScope.launch {
        appState().currentLocation?.takeIf { it.placeId == location.placeId }?.let {
            setViewedLocation(
                it.placeId,
                null,
                if (isSavedLocation) LocationViewedEvent.LocationSource.Favorite else LocationViewedEvent.LocationSource.Search
            )
        } ?: addRecentLocationUseCase(location.toAppStateLocation()).also {
            setViewedLocation(
                location.placeId,
                location.type,
                if (isSavedLocation) LocationViewedEvent.LocationSource.Favorite else LocationViewedEvent.LocationSource.Search
            )
        }
    }

    fun moveFromRecentToSavedLocations(location: AppState.Location) = viewModelScope.launch {
        moveRecentToSavedLocationListUseCase(location.placeId)
    }

    /**
     * Returns false only when the move fails with MaxNumberOfLocationReached. Any other failure,
     * and success, return true.
     */
    suspend fun moveRecentToSavedLocation(placeId: String): Boolean {
        val moveResult = moveRecentToSavedLocationListUseCase(placeId)
        if (!moveResult.isSuccess) {
            return moveResult.failureOrThrow() != MaxNumberOfLocationReached
        }
        return true
    }

    fun clearRecents() = viewModelScope.launch {
        clearRecentLocationsUseCase()
    }

    /**
     * On success, logs a viewed event with the Gps source; the location itself is not returned,
     * only success or failure.
     */
    suspend fun requestCurrentLocation(
        updateLocationConsent: Boolean = false
    ): Result<Unit, Unit> {
        val result = currentLocationUseCase(
            updateLocationConsent = updateLocationConsent
        )
        if (result.isSuccess) {
            val location = result.getOrThrow()
            logger.d(TAG, LoggingMetaTags.viewModel) { "Successfully get CurrentLocation=$location" }
            val currentLocation = location.toAppStateLocation()
            val device = LocationViewedEvent.LocationSource.Gps
            analyticsLogger.logLocationViewedEvent(currentLocation, device)
            return Result.success(Unit)
        }

        logger.d(TAG, LoggingMetaTags.viewModel) { "Failed to get CurrentLocation" }
        return Result.failure(Unit)
    }

    /**
     * Swaps the two entries rather than moving one. For example, [A, B, C] with from 0 and to 2
     * becomes [C, B, A]. The list comes from appState() rather than the update receiver, and
     * out-of-range indices throw inside the launched coroutine.
     */
    fun updateNewSavedLocationsOrder(from: Int, to: Int) = viewModelScope.launch {
        appStateRepository.update(inspectInfo()) {
            val locations = appState().savedLocations.toMutableList()
            val sourcePlace = locations[from]
            locations[from] = locations[to]
            locations[to] = sourcePlace
            copy(savedLocations = locations.toPersistentList())
        }
    }

    /**
     * Sends null as the new name when it equals the original formatted name, which is resolved
     * with no country and no name override. For example, renaming "Springfield" to "Springfield"
     * sends null. Analytics still receives newName as typed.
     */
    fun saveEditPlaceChanges(placeId: String, newName: String?) = viewModelScope.launch {
        val location = getSavedLocation(placeId)
        val originalName = location?.getFormattedLocation(null, name = null)?.name

        val name = if (newName != originalName) newName else null
        editSavedPlaceNameUseCase(
            placeId = placeId,
            newName = name
        )

        if (location != null) {
            analyticsLogger.logLocationSavedEvent(
                location = location,
                locationSource = LocationSavedEvent.SavedLocationSource.Favorite,
                locationNameFilled = newName
            )
        }
    }

    /**
     * canSave becomes true when the typed text differs from the edited card's presentationName.
     * For tagged places that value is a resource key, not the displayed text.
     */
    fun onPlacePresentationNameEdited(newName: String) {
        val enableSaveChanges =
            if (placesUiStateViewModel.uiState.value is MyPlacesState.Success) {
                val currentEditPlaceName =
                    (placesUiStateViewModel.uiState.value as MyPlacesState.Success)
                        .placeInEdit?.placeData?.presentationName
                currentEditPlaceName != newName
            } else {
                false
            }
        placesUiStateViewModel.updateState(
            placesUiStateViewModel.uiState.value.copy {
                copy(
                    placeInEdit = placeInEdit?.copy(
                        canSave = enableSaveChanges,
                        placeNameInEdit = newName
                    )
                )
            }
        )
    }

    /**
     * Opens the editor with the resolved presentation name, and saving disabled until
     * onPlacePresentationNameEdited sees a change.
     */
    fun editPlaceClicked(place: PlaceCardData) {
        placesUiStateViewModel.updateState(
            placesUiStateViewModel.uiState.value.copy {
                copy(
                    placeInEdit = PlaceInEdit(
                        placeData = place,
                        placeNameInEdit = resourceProvider.string(place.presentationName),
                        canSave = false
                    )
                )
            }
        )
    }

    // Set viewed location
    fun setViewedLocation(
        placeId: String,
        type: String?,
        source: LocationViewedEvent.LocationSource
    ) = viewModelScope.launch {
        // The viewed event is logged only when the update succeeds, using the location the use
        // case returns.
        val result = updateViewedLocationUseCase(
            searchType = SearchType.PlaceId(placeId),
            locationType = type
        )

        if (result.isSuccess) {
            analyticsLogger.logLocationViewedEvent(result.getOrThrow(), source)
        }
    }

    /**
     * Rejects a place already among the saved cards of the UI state. Otherwise it allows saving
     * while the count, minus one if the current location is saved, is under 10. For example, 10
     * saved cards including the current location give 9 < 10, so saving is allowed.
     */
    fun canSaveLocation(location: Location): Boolean {
        val savedUiState = placesUiStateViewModel.uiState.value
        val savedLocations = if (savedUiState is MyPlacesState.Success) {
            savedUiState.savedPlaces
        } else {
            emptyList()
        }
        val currentLocationSaved =
            (savedUiState as? MyPlacesState.Success)?.containsCurrentLocation() == true
        if (savedLocations.any { it.placeId == location.placeId }) {
            return false
        }
        // the current location does not count against the limit of 10
        return savedLocations.count() - (if (currentLocationSaved) 1 else 0) < 10
    }

    /**
     * Hides the list without a rebuild; updateState leaves this flag untouched on later merges.
     */
    fun hideLocationList() {
        placesUiStateViewModel.updateState(
            placesUiStateViewModel.uiState.value.copy {
                copy(showLocationsList = false)
            }
        )
    }

    fun showLocationList() {
        placesUiStateViewModel.updateState(
            placesUiStateViewModel.uiState.value.copy {
                copy(showLocationsList = true)
            }
        )
    }

    /**
     * Stored in the shared state and kept across updateState merges.
     */
    fun setLoginClicked(isClicked: Boolean) {
        placesUiStateViewModel.updateState(
            placesUiStateViewModel.uiState.value.copy {
                copy(isLoginClicked = isClicked)
            }
        )
    }

    fun setSignUpClicked(isClicked: Boolean) {
        placesUiStateViewModel.updateState(
            placesUiStateViewModel.uiState.value.copy {
                copy(isSignUpClicked = isClicked)
            }
        )
    }

    /**
     * Formats with the geo-IP country and the saved nickname, if the place is saved.
     */
    fun getFormattedSavedLocation(location: Location): FormattedLocation? {
        return location.getFormattedLocation(
            appState().geoIPCountry,
            nickName = getNickname(location.placeId)
        )
    }

    companion object {
        private const val TAG = "PlacesViewModel"
        private const val DEFAULT_STRING = ""
        /**
         * Length of the undo window passed to pendingDeletions.mark in deleteSavedLocation.
         */
        private const val UNDO_WINDOW_MS = 4_000L
        /**
         * Result-set names observed by legacyGpsPlaceFlow when the SDUI kit is not in use.
         */
        private val GPS_OBSERVATION_VIEW_DATA_NAME = ResultSet("gpsLocation")
        private val GPS_DAILY_FORECAST_VIEW_DATA_NAME = ResultSet("fifteenDayDailyForecastData")
    }
}
