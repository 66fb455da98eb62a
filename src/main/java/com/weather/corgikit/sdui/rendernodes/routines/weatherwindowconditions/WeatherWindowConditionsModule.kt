/*
 * Renders the weather-window conditions module of a routine tab from a view model fed by the tab's
 * summary and two localization keys. The composable builds the view model's input data, collects
 * its UI state, and picks what to draw from that state. Only a successful state with at least one
 * condition draws anything. Clicking a chart type opens a trending conditions modal for the same
 * module id and tab context.
 */
package com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.routines.LocalRoutineTabContext
import com.weather.corgikit.sdui.rendernodes.routines.RoutineTrendingConditionsModal
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger

import org.koin.compose.koinInject

/**
 * Log tag shared by every debug message in this module, so all its composition and state logs can
 * be filtered together.
 */
private const val TAG = "WeatherWindowConditionsModule"

/**
 * Renders WeatherWindowConditions module from WeatherWindowConditions data.
 *
 * @param _id Unique identifier for this module instance
 * @param headerKey Optional key for loading the header localized string
 * @param seeAllKey Optional key for loading the see all localized string
 * @param modifier Optional modifier for the module
 * @param logger Optional logger instance
 */
@Composable
fun WeatherWindowConditionsModule(
    _id: String,
    headerKey: String? = null,
    seeAllKey: String? = null,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
) {
    //region Module Start. Fetch, Massage & Translate data
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }

    // The tab context supplies the summary handed to the view model, and the trending modal
    // captures it so the modal shows data for the same routine tab.
    val context = LocalRoutineTabContext.current
    // Modal host for the trending modal; the click lambda is remembered with modal, _id and
    // context as keys, so it is rebuilt only when one of them changes.
    val modal = LocalModal.current

    // Header and see all keys with fallback
    val finalHeaderKey = headerKey ?: "Routine:weatherWindowConditionsHeader"
    // A null key falls back to a default, e.g. headerKey = null gives
    // "Routine:weatherWindowConditionsHeader".
    val finalSeeAllKey = seeAllKey ?: "Routine:weatherWindowConditionsSeeAll"

    //endregion

    //region Create View Model
    val viewModelData = WeatherWindowConditionsViewModelData(
        id = _id,
        headerText = finalHeaderKey,
        seeAllText = finalSeeAllKey,
        summary = context.summary
    )

    // The assembled data goes to the view model; its uiState flow, collected below, recomposes
    // this module on each new state.
    val viewModel = sduiViewModel<WeatherWindowConditionsViewModel>(
        data = viewModelData
    )

    // Collect UI state from view model
    val uiState by viewModel.uiState.collectAsState()

    // Trending modal state
    var showTrendingModal by remember { mutableStateOf(false) }

    // Opens the trending conditions modal for the clicked chart type
    val onTrendingConditionsClick: (ChartType) -> Unit = remember(modal, _id, context) {
        { chartType: ChartType ->
            modal.show(
                variant = ModalVariant.Wrap(),
                sheetContent = {
                    RoutineTrendingConditionsModal(
                        moduleId = _id,
                        tabContext = context,
                        initialChartType = chartType
                    )
                }
            )
        }
    }

    //endregion

    //region View
    when (val state = uiState) {
        is WeatherWindowConditionsViewModel.UiState.Loading -> {
            // Loading draws no UI and only logs, so the module takes up no space until data
            // arrives.
            logger.d(TAG, LoggingMetaTags.module) { "Loading state" }
            // Don't render anything while loading
        }

        is WeatherWindowConditionsViewModel.UiState.Success -> {
            // A success with an empty conditions list also draws nothing, just like loading and
            // error.
            if (state.conditions.isNotEmpty()) {

                // Header and see-all text come straight from the success state, and chart clicks
                // go to the remembered lambda that shows a Wrap-variant modal.
                WeatherWindowConditions(
                    modifier = modifier,
                    headerText = state.headerText,
                    conditions = state.conditions,
                    seeAllText = state.seeAllText,
                    expanded = showTrendingModal,
                    onExpandToggle = { showTrendingModal = !showTrendingModal },
                    onChartClick = onTrendingConditionsClick,
                )
            }
        }

        is WeatherWindowConditionsViewModel.UiState.Error -> {
            // On error, the message is only logged at debug level and the module draws nothing.
            logger.d(TAG, LoggingMetaTags.module) { "Error state: ${state.message}" }
            // Module disappears on error (no error UI shown)
        }
    }

    //endregion
}
