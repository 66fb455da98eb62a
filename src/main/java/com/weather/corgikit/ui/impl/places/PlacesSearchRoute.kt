/*
 * Builds the places search screen: it resolves its collaborators from Koin, bundles them into a
 * MainPlacesSearchEffects object for PlacesSearchViewModel, and maps the view model's state onto
 * PlacesSearchScreenData. Screen callbacks call view-model methods, and state comes back through a
 * lifecycle-aware collector. The view model is notified once when shown and again on every resume.
 * A chosen location is reported out through onLocationChosen. Text comes from translation keys,
 * and a helper finds the hosting activity by unwrapping context wrappers.
 */
package com.weather.corgikit.ui.impl.places

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.context.LandingPageResetGate
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.AddRecentLocationUseCase
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.location.locationIconRes
import com.weather.corgikit.sdui.actions.ClientAction
import com.weather.corgikit.sdui.designlib.places.PlacesUiStateViewModel
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.places.CurrentLocationCardData
import com.weather.corgikit.ui.stateless.places.PlaceSearchResult
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreen
import com.weather.corgikit.ui.stateless.places.PlacesSearchScreenData
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.corgikit.view.rememberTranslation
import com.weather.location.repository.LocationRepository
import com.weather.permissions.PermissionLevelReader
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point for the screen. A null onEdit hides the edit text and passes a no-op
 * handler, and a null onTooltipClick drops the manage-notifications link.
 */
@Composable
fun PlacesSearchRoute(
    onClose: () -> Unit,
    onLocationChosen: () -> Unit,
    modifier: Modifier = Modifier,
    onEdit: (() -> Unit)? = null,
    onTooltipClick: (() -> Unit)? = null,
    isOnboardingMode: Boolean = false,
) {
    // This can be null when no ComponentActivity is in the wrapper chain; it is used only as a
    // remember key, so null is still a stable key.
    val activity = LocalContext.current.findComponentActivity()
    val snackbar = LocalAppSnackBar.current
    val appStateRepository: AppStateRepository = get()
    val locationRepository: LocationRepository = get()
    val updateViewedLocationUseCase: UpdateViewedLocationUseCase = get()
    val addRecentLocationUseCase: AddRecentLocationUseCase = get()
    val backgroundLocationUseCase: BackgroundLocationUseCase = get()
    val currentLocationUseCase: CurrentLocationUseCase = get()
    // The qualifier selects the PermissionLevelReader registered under the location name rather
    // than an unqualified binding.
    val permissionLevelReader: PermissionLevelReader = get(KoinNamed.PermissionLevelReader.location)
    val gpsEnabler: GPSEnabler = get()
    val placesUiStateViewModel: PlacesUiStateViewModel = get()
    val landingPageResetGate: LandingPageResetGate = get()
    val analyticsLogger: AnalyticsLogger = get()
    val safeActivityProvider: SafeActivityProvider = get()
    // The effects object is rebuilt only when the activity or snackbar changes. The callback
    // factory asks the provider at call time, so after a rotation it returns the new activity
    // rather than the destroyed one.
    val effects = androidx.compose.runtime.remember(activity, snackbar) {
        MainPlacesSearchEffects(
            appStateRepository = appStateRepository,
            locationRepository = locationRepository,
            updateViewedLocationUseCase = updateViewedLocationUseCase,
            addRecentLocationUseCase = addRecentLocationUseCase,
            backgroundLocationUseCase = backgroundLocationUseCase,
            currentLocationUseCase = currentLocationUseCase,
            locationPermissionReader = permissionLevelReader,
            gpsEnabler = gpsEnabler,
            placesUiStateViewModel = placesUiStateViewModel,
            landingPageResetGate = landingPageResetGate,
            analyticsLogger = analyticsLogger,
            appSnackBar = snackbar,
            currentActivity = { safeActivityProvider.activity },
        )
    }
    // A ViewModel is created once per store owner, so these parameters take effect only on
    // creation. A later rebuilt effects object or a changed isOnboardingMode flag does not reach an
    // existing instance.
    val vm = koinViewModel<PlacesSearchViewModel> { parametersOf(effects, isOnboardingMode) }
    // Collection pauses while the lifecycle is below STARTED, so a background screen does not
    // process state and picks up the latest value when it is visible again.
    val state by vm.state.collectAsStateWithLifecycle()

    // Keyed on the view model, so onShown runs once per instance entering composition, not on
    // every recomposition.
    LaunchedEffect(vm) { vm.onShown() }
    // onResumed runs each time the lifecycle reaches RESUMED, including a return from another
    // activity. There is nothing to undo on pause, but the API requires the onPauseOrDispose
    // block.
    LifecycleResumeEffect(vm) {
        vm.onResumed()
        onPauseOrDispose {}
    }

    // Keyed on the flag, so the callback fires when locationChosen becomes true (or is already
    // true on entry). It does not fire again while the flag stays true.
    LaunchedEffect(state.locationChosen) {
        if (state.locationChosen) onLocationChosen()
    }

    val cl = state.currentLocation
    // The checks run in priority order. GPS off wins first, then a missing location or permission,
    // then missing background permission. For example, gpsOn=true, a location present,
    // hasPermission=true and hasBackgroundPermission=false give the background prompt; when all
    // checks pass there is no prompt.
    val currentLocationPrompt = when {
        !cl.gpsOn -> translated("Alerts:turnOnGpsPrompt")
        cl.location == null || !cl.hasPermission -> translated("Alerts:locationPermissionCoplanarPrompt")
        !cl.hasBackgroundPermission -> translated("Alerts:noBackgroundLocationPermissionCoplanarPrompt")
        else -> null
    }

    PlacesSearchScreen(
        data = PlacesSearchScreenData(
            closeContentDescription = translated("Common:close"),
            onClose = onClose,
            searchPlaceholder = translated("Locations:searchAddressPlaceholder"),
            searchBackContentDescription = translated("Common:back"),
            clearSearchContentDescription = translated("Common:clear"),
            query = state.query,
            onQueryChange = vm::onQueryChange,
            myPlacesTitle = translated("Locations:myPlaces"),
            currentLocation = if (cl.location == null) {
                // With no location there is no locationName and no accessLost flag, only the title
                // and the optional prompt.
                CurrentLocationCardData(
                    title = translated("Locations:currentLocation"),
                    onTap = vm::onCurrentLocationTapped,
                    prompt = currentLocationPrompt,
                    onTapPrompt = vm::onLocationPromptTapped,
                )
            } else {
                // Once a location exists the card stays, even without permission. In that case it
                // shows the settings hint instead of the place name and marks accessLost.
                CurrentLocationCardData(
                    title = translated("Notifications:currentLocation"),
                    onTap = vm::onCurrentLocationTapped,
                    locationName = when {
                        // A null context becomes an empty name rather than hiding the line.
                        cl.hasPermission -> cl.context.orEmpty()
                        else -> translated("Locations:enablelocationinsettings")
                    },
                    prompt = currentLocationPrompt,
                    onTapPrompt = vm::onLocationPromptTapped,
                    accessLost = !cl.hasPermission,
                )
            },
            emptyPlacesTitle = translated("Locations:savedPlaceEmptyStateTitle"),
            addPlaceText = translated("Locations:addAPlace"),
            results = state.matches?.map { match ->
                PlaceSearchResult(
                    name = match.name,
                    context = match.context,
                    icon = locationIconRes(match.location.type),
                    onSelect = { vm.onMatchSelected(match) },
                    isSaved = match.isSaved,
                )
            }?.toImmutableList(),
            noResultsText = translated("Locations:noResults"),
            useCurrentLocationText = if (cl.hasPermission) null else translated("Locations:use_Current_Location"),
            onUseCurrentLocation = vm::onUseCurrentLocation,
            editText = onEdit?.let { translated("Common:edit") },
            onEdit = onEdit ?: {},
            manageNotificationsLink = if (onTooltipClick == null) null else {
                {
                    LocalizedText(
                        text = "Locations:manageNotificationsLink",
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.panther_0d7,
                        actionFor = { _ -> ClientAction(action = { onTooltipClick() }) },
                    )
                }
            },
        ),
        modifier = modifier,
    )
}

// Walks the ContextWrapper chain up to the hosting activity, if any.
private fun Context.findComponentActivity(): ComponentActivity? {
    // The loop stops at the first ComponentActivity. A context that is neither an activity nor a
    // wrapper ends the chain and yields null.
    var context = this
    while (context !is ComponentActivity) {
        if (context !is ContextWrapper) return null
        context = context.baseContext
    }
    return context
}

/**
 * Reads the current value of the remembered translation for the key, so it can only be called
 * during composition.
 */
@Composable
private fun translated(key: String): String = rememberTranslation(key).value
