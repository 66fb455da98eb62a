package com.weather.corgikit.sdui.rendernodes.routines.healthandsafetyfactors

import androidx.compose.animation.core.snap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.routines.LocalRoutineTabContext
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineLocationData
import com.weather.corgikit.view.AsyncModuleLoader
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

private const val TAG = "HealthAndSafetyFactorsModule"

/**
 * Health and safety factors module for a routine tab.
 *
 * - Uses LocalRoutineTabContext for context-aware rendering
 * - Checks for far future events and returns early
 * - Delegates to an SDUI view model for data management
 * - Handles loading, empty, and success states
 */
@Composable
fun HealthAndSafetyFactorsModule(
    _id: String,
    title: String?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=${_id}" }

    // Get tab context - module can render multiple times with different contexts
    val tabContext = LocalRoutineTabContext.current

    // A far-future routine returns before any view model is created, so nothing is rendered for
    // it.
    tabContext.routine?.let { routine ->
        if (routine.isFarFutureEvent()) {
            return
        }
    }

    val viewModelData = HealthAndSafetyViewModelData(
        id = _id,
        tabContext = tabContext,
    )

    // View model is keyed by the tab context as well
    val viewModel = sduiViewModel<HealthAndSafetyFactorsViewModel>(viewModelData, tabContext)

    // Collect UI state
    val uiState by viewModel.uiState.collectAsState()
    val navigationService = LocalModal.current

    // Capture location data for navigation parameter override
    val location = tabContext.routine?.location
    val coroutineScope = rememberCoroutineScope()

    // Both Empty and Loading render nothing. Only Success shows the card.
    when (val state = uiState) {
        is HealthAndSafetyFactorsViewModel.UiState.Empty,
        is HealthAndSafetyFactorsViewModel.UiState.Loading -> {
            // Nothing is shown while loading or when there is no data
        }

        is HealthAndSafetyFactorsViewModel.UiState.Success -> {
            // Fall back to the default header key when no title is given
            val modalTitle = title.orEmpty().ifEmpty { "Routine:healthAndSafetyFactorsHeader" }
            // The lambda is remembered against its inputs so the card gets the same instance
            // across recompositions. It is rebuilt when location or modal changes.
            val onFactorClick = remember(coroutineScope, location, logger, navigationService) {
                { factor: HealthFactorItem ->
                    onFactorClicked(
                        coroutineScope,
                        navigationService,
                        location,
                        logger,
                        factor,
                    )
                }
            }
            HealthAndSafetyFactorsCard(
                headerText = modalTitle,
                factors = state.factors,
                onFactorSelect = onFactorClick,
                modifier = modifier
            )
        }
    }
}

private fun onFactorClicked(
    coroutineScope: CoroutineScope,
    modal: Modal,
    locationData: RoutineLocationData?,
    logger: Logger,
    factor: HealthFactorItem,
) {
    // A factor whose type has no detail page key does nothing on click, so no parameters are set
    // and no modal opens.
    val pageName = factor.type.detailPageKey ?: return

    // Set navigation param override for location context if location data is available
    coroutineScope.launch {
        val navParams = buildMap<NavigationParam, String> {
            // The overrides are only added when both coordinates are present. PlaceIdOverride is
            // also skipped when placeId is null.
            if (locationData?.latitude != null && locationData.longitude != null) {
                // The geocode is formatted as "latitude,longitude", for example 33.75 and -84.39
                // give "33.75,-84.39".
                val latLonString = "${locationData.latitude},${locationData.longitude}"
                put(LocalNavigationParam.ViewedGeocodeOverride, latLonString)
                // Also set PlaceId if available
                if (locationData.placeId != null) {
                    put(LocalNavigationParam.PlaceIdOverride, locationData.placeId)
                }
                put(LocalNavigationParam.NavPillTitleOverride, locationData.displayName)
                logger.d(TAG, LoggingMetaTags.module) { "Setting ViewedGeocodeOverride=$latLonString, NavPillTitleOverride=${locationData.displayName} for pageKey=$pageName" }
            }
        }
        // Parameters are set before the modal is shown so the detail page can read them on its
        // first composition. When latitude or longitude is missing, an empty map is set.
        NavigationParameters.set(navParams)

        val pageKey = PageKey(pageName)
        modal.show(
            variant = ModalVariant.FullScreen(animationSpec = snap()),
            sheetContent = {
                DisposableEffect(Unit) {
                    // All three override keys are removed on dispose, including PlaceIdOverride
                    // when it was never set. This keeps the overrides from outliving the modal.
                    onDispose {
                        // Clean up all parameters we set
                        NavigationParameters.remove(LocalNavigationParam.ViewedGeocodeOverride)
                        NavigationParameters.remove(LocalNavigationParam.NavPillTitleOverride)
                        NavigationParameters.remove(LocalNavigationParam.PlaceIdOverride)
                    }
                }

                AsyncModuleLoader(
                    pageKey.nodeId.id,
                    Modifier,
                    pageKey.name,
                    true,
                )
            },
        )
    }
}
