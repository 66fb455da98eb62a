/*
 * Renders a trip data entry block for flights from airport, date and time state held in
 * TravelDataEntryViewModel and layover state held in EditLayoversViewModel. The composable
 * collects both states and passes them to the top-level helpers, which resolve the input type
 * string to a TripType and pick the code, airport name, date, time and padding for that type.
 * Every tap updates a view model before it invokes the server-supplied actions. Each action
 * receives navigation parameters such as a date picker id, the selected trip id and header
 * overrides.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.formatMMddyyyy
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.dataviz.modules.SduiUtils
import com.weather.corgikit.sdui.designlib.trips.elements.Chiclet
import com.weather.corgikit.sdui.designlib.trips.elements.TripInputCard
import com.weather.corgikit.sdui.designlib.uicontrols.elements.DataPillSwitcher
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DatePickerType
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.compareTimes
import com.weather.corgikit.sdui.rendernodes.travel.data.iataOrIcaoCode
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoversViewModel
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.UI
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.UI as UI2
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.clickableIgnoreRipple
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

private const val TAG = "TripDataInputModule"

/**
 * Each section (title, subtitle, each card, each chiclet) is drawn only when its nullable
 * parameter is non-null. index selects an entry in the layover lists for the two layover types.
 * With the default of -1, the getOrNull lookups find nothing, so the layover values show as empty
 * strings. logger and analyticsLogger default to Koin lookups.
 */
@Composable
fun TripDataInputModule(
    _id: String,
    title: String?,
    subtitle: String?,
    firstCard: InputCard?,
    secondCard: InputCard?,
    firstCardActions: ImmutableList<Action>?,
    secondCardActions: ImmutableList<Action>?,
    returnTripOverflowActions: ImmutableList<Action>?,
    dailyLabel: String?,
    departsLabel: String?,
    arrivesLabel: String?,
    showFooter: Boolean = false,
    onFirstChicletTap: ImmutableList<Action>?,
    onSecondChicletTap: ImmutableList<Action>?,
    onThirdChicletTap: ImmutableList<Action>?,
    inputType: String,
    index: Int = -1,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    // Runs on every recomposition, not only the first, so this log line repeats whenever either
    // collected state changes.
    logger.d(TAG, LoggingMetaTags.module) { "composition of TripDataInputModule with _id=$_id" }
    // Each action list is wrapped with withLocalDependencies during composition, and the click
    // handlers below invoke these wrapped copies rather than the raw parameters.
    var localFirstCardActions = firstCardActions?.map { it.withLocalDependencies() }
    var localSecondCardActions = secondCardActions?.map { it.withLocalDependencies() }
    val localDailyActions = onFirstChicletTap?.map { it.withLocalDependencies() }
    val localDepartsActions = onSecondChicletTap?.map { it.withLocalDependencies() }
    val localArrivesActions = onThirdChicletTap?.map { it.withLocalDependencies() }
    val modal = LocalModal.current
    // Both view models are obtained for every input type, because the card and departure helpers
    // take the layover state alongside the main state, even when only layover types read it.
    val viewModel: TravelDataEntryViewModel = koinViewModel()
    val viewModelEditLayover: EditLayoversViewModel = koinViewModel()
    // collectAsState makes this composable recompose when either view model emits, which re-runs
    // all the value lookups below.
    val uiState = viewModel.uiState.collectAsState()
    val editLayoverUiState = viewModelEditLayover.uiState.collectAsState()

    // Evaluated once per composition and shared by the pill switcher and all three chiclets. When
    // it is false, chiclet taps do nothing because each onClick checks it again.
    val checkContentEnabled = viewModel.checkContentEnabled(inputType)
    val type: TripType = getTripType(inputType)

    // A missing route parameter becomes an empty string. All three values are forwarded to every
    // action invoked below, so the next screen gets the same trip id and header overrides.
    val routeNavigationParam = NavigationParameters.routeNavigationParam()
    val selectedTripId = routeNavigationParam[LocalNavigationParam.SelectedTripId] ?: ""
    val titleHeaderDropDownName = routeNavigationParam[LocalNavigationParam.TitleHeaderOverride] ?: ""
    val subTitleText = routeNavigationParam[LocalNavigationParam.SubtitleHeaderOverride] ?: ""

    // Top and bottom padding depend on the trip type: 36 dp on top only for airport tracker
    // search, and 32 dp at the bottom for the two search types. Every other type gets zero.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = getTopPadding(inputType), end = 16.dp, bottom = getBottomPadding(inputType)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            title?.let {
                LocalizedText(
                    text = it,
                    modifier = Modifier,
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                )
            }
            // Matches the raw string exactly, unlike getTripType, which ignores case.
            if (inputType == "return_trip") {
                // Built inside the composable so the wrapped return-trip actions are fresh on each
                // recomposition. The overflow icon invokes them with no extra navigation
                // parameters.
                var localReturnTripActions = returnTripOverflowActions?.map { it.withLocalDependencies() }
                Spacer(Modifier.weight(1f))
                Icon(
                    painter = painterResource(LocalResourceProvider.current.drawable("overflow_menu_horizontal")),
                    contentDescription = null,
                    tint = appColors.panther,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .clickableIgnoreRipple {
                            localReturnTripActions?.forEach { action ->
                                action.invoke()
                            }
                        }
                        .size(16.dp),
                )
            }

            // Only layover rows get the delete link. The link removes the entry at index from the
            // outbound list or the return list, depending on which layover type this module shows.
            if (type == TripType.EDIT_LAYOVER || type == TripType.EDIT_LAYOVER_RETURN) {
                Spacer(Modifier.weight(1f))

                LocalizedText(
                    text = LocalResourceProvider.current.string("Common:delete").lowercase(),
                    modifier = Modifier.padding(top = 8.dp)
                        .clickableIgnoreRipple {
                            if (type == TripType.EDIT_LAYOVER) {
                                viewModelEditLayover.removeLayOvers(index)
                            } else {
                                viewModelEditLayover.removeLayOversReturn(index)
                            }
                        },
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                )
            }
        }

        subtitle?.let {
            Spacer(Modifier.height(12.dp))
            LocalizedText(
                text = it,
                modifier = Modifier.padding(bottom = 8.dp),
                style = AppTheme.typography.bodyLRegular,
                color = appColors.panther,
            )
        }

        // The Box stacks the pill switcher over the row of cards. zIndex 1 draws the switcher
        // above the cards even though it is declared first, and its 32 dp top padding places it
        // between the two cards.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The switcher exists only when there is a second card, since it acts on the pair. It
            // resolves the trip type with the same case-insensitive lookup as getTripType and
            // passes it to switchAirports, then logs the click.
            secondCard?.let {
                Box(contentAlignment = Alignment.TopCenter, modifier = Modifier.zIndex(1f)) {
                    DataPillSwitcher(
                        enabled = checkContentEnabled,
                        onClick = {
                            val tripType: TripType = TripType.values().firstOrNull { it.key.lowercase() == inputType.lowercase() } ?: TripType.values().first().default
                            viewModel.switchAirports(tripType)
                            analyticsLogger.logClickEvent(_id, "pill switcher")
                        },
                        modifier = Modifier.padding(top = 32.dp),
                    )
                }
            }

            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.Top,
            ) {
                // The first card is the origin side (isFrom = true). The same code string shown as
                // its value is handed to removeFilterableCodes when the card is tapped.
                firstCard?.let { card ->
                    val titleFirstAirports = getValueForInputType(uiState.value, inputType, true, index, editLayoverUiState.value)
                    // On tap, the order is: build the navigation map, call removeFilterableCodes,
                    // call updateInputType, apply the per-type branch, invoke the actions, then
                    // log analytics. The view model therefore holds the new input type before any
                    // action reads it.
                    TripInputCard(
                        modifier = Modifier.weight(1f),
                        icon = card.icon ?: "",
                        title = card.text ?: "",
                        hint = card.hint ?: "",
                        value = titleFirstAirports,
                        supportingText = getDescriptionForInputType(
                            uiState.value,
                            inputType,
                            true,
                            index,
                            editLayoverUiState.value,
                        ),
                        onTap = {
                            val paramsMap = mutableMapOf(
                                LocalNavigationParam.SelectedTripId to selectedTripId,
                                LocalNavigationParam.TitleHeaderOverride to titleHeaderDropDownName,
                                LocalNavigationParam.SubtitleHeaderOverride to subTitleText,
                            )
                            viewModel.removeFilterableCodes(titleFirstAirports, inputType)
                            val tripType: TripType = TripType.values().firstOrNull { it.key.lowercase() == inputType.lowercase() } ?: TripType.values().first().default
                            viewModel.updateInputType(tripType)

                            when (type) {
                                // For layover rows, the map gains a DatePickerId naming the
                                // layover list, and the view model records which layover is being
                                // edited. The modal stays open in this branch.
                                TripType.EDIT_LAYOVER -> {
                                    // paramsMap is mutable only so these two branches can add the
                                    // picker id. For every other type the map keeps its three base
                                    // entries.
                                    paramsMap.put(LocalNavigationParam.DatePickerId, "editLayover")
                                    viewModelEditLayover.updateLayOverIndex(index)
                                }
                                TripType.EDIT_LAYOVER_RETURN -> {
                                    paramsMap.put(LocalNavigationParam.DatePickerId, "editLayoverReturn")
                                    viewModelEditLayover.updateLayOverIndex(index)
                                }
                                else -> {
                                    // Every non-layover type closes the current modal before its
                                    // actions run.
                                    modal.dismiss()
                                }
                            }
                            localFirstCardActions?.forEach {
                                // Each action gets the parameter map converted by
                                // SduiUtils.mapOfNavigationParams into ActionNavigationParams,
                                // wrapped in a LocalActionDependencyProvider.
                                it.invoke(
                                    LocalActionDependencyProvider(
                                        SduiUtils.mapOfNavigationParams(
                                            paramsMap,
                                            ActionNavigationParams::class.java,
                                        ),
                                    ),
                                )
                            }
                            analyticsLogger.logClickEvent(_id, "first Input Card")
                        },
                    )
                }

                // The second card is the destination side (isFrom = false). Unlike the first card,
                // it always dismisses the modal and never adds a DatePickerId or touches the
                // layover index, even for layover types.
                secondCard?.let { card ->
                    val titleSecondAirports = getValueForInputType(uiState.value, inputType, false, index, editLayoverUiState.value)
                    // For a layover type, the isFrom flag is ignored: both cards show the layover
                    // airport at index.
                    TripInputCard(
                        modifier = Modifier.weight(1f),
                        icon = card.icon ?: "",
                        title = card.text ?: "",
                        hint = card.hint ?: "",
                        value = titleSecondAirports,
                        supportingText = getDescriptionForInputType(
                            uiState.value,
                            inputType,
                            false,
                            index,
                            editLayoverUiState.value,
                        ),
                        onTap = {
                            viewModel.removeFilterableCodes(titleSecondAirports, inputType)
                            val tripType: TripType = TripType.values().firstOrNull { it.key.lowercase() == inputType.lowercase() } ?: TripType.values().first().default
                            viewModel.updateInputType(tripType)
                            modal.dismiss()

                            localSecondCardActions?.forEach {
                                it.invoke(
                                    LocalActionDependencyProvider(
                                        SduiUtils.mapOfNavigationParams(
                                            mapOf(
                                                LocalNavigationParam.SelectedTripId to selectedTripId,
                                                LocalNavigationParam.TitleHeaderOverride to titleHeaderDropDownName,
                                                LocalNavigationParam.SubtitleHeaderOverride to subTitleText,
                                            ),
                                            ActionNavigationParams::class.java,
                                        ),
                                    ),
                                )
                            }
                            analyticsLogger.logClickEvent(_id, "second Input Card")
                        },
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.Top,
        ) {
            // Daily label
            dailyLabel?.let { label ->
                val dateValue = getSelectedDateForInputType(uiState.value, inputType)
                // The displayed date comes from getSelectedDateForInputType. The layover types
                // reuse the outbound or return date rather than a date of their own.
                Chiclet(
                    label = label,
                    value = dateValue.orEmpty(),
                    isEnabled = checkContentEnabled,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    iconName = "daily_unselected",
                    onClick = {
                        if (checkContentEnabled) {
                            analyticsLogger.logClickEvent(_id, "Date Card")
                            // The pair's first element is used as the start date only for outbound
                            // and return trips, while its second element is always sent as the end
                            // date. Example: for TRACKED_AIRPORT, the picker id is
                            // "dateSelectedAirport" and the type is Single. The start date is
                            // dateSelectedAirport as epoch milliseconds in decimal, or "" when no
                            // airport date is set.
                            val paramPairs : Pair<String, String> = viewModel.getInitiallySelectedDatesParam()
                            localDailyActions?.forEach {
                                it.invoke(
                                    LocalActionDependencyProvider(
                                        SduiUtils.mapOfNavigationParams(
                                            mapOf(
                                                LocalNavigationParam.DatePickerId to when(type) {
                                                    // Outbound and return trips open a range picker
                                                    // under their own ids. Every other type, including
                                                    // layovers, uses the airport date id with a
                                                    // single-date picker.
                                                    TripType.OUTBOUND_TRIP -> "dateSelectedOutbound"
                                                    TripType.RETURN_TRIP -> "dateSelectedReturn"
                                                    else -> "dateSelectedAirport"
                                                },
                                                LocalNavigationParam.InitialSelectedStartDate to when(type) {
                                                    TripType.OUTBOUND_TRIP,
                                                    TripType.RETURN_TRIP,
                                                    -> paramPairs.first
                                                    else -> uiState.value.dateSelectedAirport?.toEpochMilliseconds()?.toString() ?: ""
                                                },
                                                LocalNavigationParam.InitialSelectedEndDate to paramPairs.second,
                                                LocalNavigationParam.DatePickerType to when(type) {
                                                    TripType.OUTBOUND_TRIP,
                                                    TripType.RETURN_TRIP,
                                                    -> DatePickerType.Range.toString()
                                                    else -> DatePickerType.Single.toString()
                                                },
                                                LocalNavigationParam.SelectedTripId to selectedTripId,
                                                LocalNavigationParam.TitleHeaderOverride to titleHeaderDropDownName,
                                                LocalNavigationParam.SubtitleHeaderOverride to subTitleText,
                                            ),
                                            ActionNavigationParams::class.java,
                                        ),
                                    ),
                                )
                            }
                        }
                    },
                )
            }

            // Departs label
            departsLabel?.let { label ->
                val departsValue = getDepartsForInputType(uiState.value, inputType, index, editLayoverUiState.value)
                // The value is the departure time formatted in the origin airport's timezone. For
                // layovers it is the time paired with the layover airport at index, formatted in
                // that airport's timezone.
                Chiclet(
                    label = label,
                    value = departsValue.orEmpty(),
                    isEnabled = checkContentEnabled,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    iconName = "hourly_unselected",
                    onClick = {
                        if (checkContentEnabled) {
                            analyticsLogger.logClickEvent(_id, "Departure Card")
                            // The layover index is recorded before the actions run, so whatever
                            // they open can find the layover being edited.
                            if (type == TripType.EDIT_LAYOVER || type == TripType.EDIT_LAYOVER_RETURN) {
                                viewModelEditLayover.updateLayOverIndex(index)
                            }
                            // Chooses the id from the raw string, case-sensitively, not from the
                            // resolved type. Any string other than the three listed, such as
                            // "tracked_airport" or an upper-case spelling, yields "departsReturn".
                            val param = when (inputType) {
                                "outbound_trip" -> "departsOutbound"
                                "edit_layover" -> "editLayover"
                                "edit_layover_return" -> "editLayoverReturn"
                                else -> "departsReturn"
                            }

                            localDepartsActions?.forEach {
                                it.invoke(
                                    LocalActionDependencyProvider(
                                        SduiUtils.mapOfNavigationParams(
                                            mapOf(
                                                LocalNavigationParam.DatePickerId to param,
                                                LocalNavigationParam.SelectedTripId to selectedTripId,
                                                LocalNavigationParam.TitleHeaderOverride to titleHeaderDropDownName,
                                                LocalNavigationParam.SubtitleHeaderOverride to subTitleText,
                                            ),
                                            ActionNavigationParams::class.java,
                                        ),
                                    ),
                                )
                            }
                        }
                    },
                )
            }

            // Arrives label
            arrivesLabel?.let { label ->
                val arrivesValue = getArrivesForInputType(uiState.value, inputType)
                // The arrival value is non-null only for outbound and return trips, so for other
                // types this chiclet shows an empty string.
                Chiclet(
                    label = label,
                    value = arrivesValue.orEmpty(),
                    isEnabled = checkContentEnabled,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    iconName = "hourly_unselected",
                    onClick = {
                        if (checkContentEnabled) {
                            analyticsLogger.logClickEvent(_id, "Arrival Card")
                            localArrivesActions?.forEach { action ->
                                action.invoke(
                                    LocalActionDependencyProvider(
                                        SduiUtils.mapOfNavigationParams(
                                            mapOf(
                                                LocalNavigationParam.DatePickerId to if (inputType == "outbound_trip") {
                                                    "arrivesOutbound"
                                                } else {
                                                    "arrivesReturn"
                                                },
                                                LocalNavigationParam.SelectedTripId to selectedTripId,
                                                LocalNavigationParam.TitleHeaderOverride to titleHeaderDropDownName,
                                                LocalNavigationParam.SubtitleHeaderOverride to subTitleText,
                                            ),
                                            ActionNavigationParams::class.java,
                                        ),
                                    ),
                                )
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * Returns true only when both the arrival and departure times for the trip direction are set and
 * arrives.compareTimes(departs) returns true. A null at either level makes the let chain null, and
 * null == true is false. Types other than outbound and return always give false.
 */
fun compareArrivesDeparts(uiState: UI, inputType: String) : Boolean {
    return when (getTripType(inputType)) {
        TripType.OUTBOUND_TRIP -> uiState.arrivesOutbound?.let { arrives ->
            uiState.departsOutbound?.let { arrives.compareTimes(it) }
        } == true
        TripType.RETURN_TRIP -> uiState.arrivesReturn?.let { arrives ->
            uiState.departsReturn?.let { arrives.compareTimes(it) }
        } == true
        else -> {
            false
        }
    }
}

/**
 * Arrival times are formatted in the destination airport's timezone: airportTo for outbound and
 * airportReturnTo for return. The boolean from compareArrivesDeparts is passed as
 * formatHourShort's first argument. Returns null when the time is missing or the type is neither
 * outbound nor return.
 */
fun getArrivesForInputType(uiState: UI, inputType: String): String? =
    when (getTripType(inputType)) {
        TripType.OUTBOUND_TRIP -> uiState.arrivesOutbound?.formatHourShort(
            compareArrivesDeparts(uiState, inputType),
            uiState.airportTo?.timezone,
        )
        TripType.RETURN_TRIP -> uiState.arrivesReturn?.formatHourShort(
            compareArrivesDeparts(uiState, inputType),
            uiState.airportReturnTo?.timezone,
        )
        else -> null
    }

/**
 * Only the two search types get 32 dp of bottom padding. Every other type gets 0 dp.
 */
fun getBottomPadding(inputType: String): Dp =
    when (getTripType(inputType)) {
        TripType.UPCOMING_TRIP_SEARCH, TripType.AIRPORT_TRACKER_SEARCH -> 32.dp
        else -> 0.dp
    }

/**
 * Departure times use the origin airport's timezone. Layover lists hold pairs of airport and time.
 * The direct [index] access runs only after getOrNull(index) found a pair, so the index is in
 * range there. Layover types yield "" when nothing is found, while the remaining non-flight types
 * yield null.
 */
fun getDepartsForInputType(uiState: UI, inputType: String, index: Int, editUiState: UI2): String? =
    when (getTripType(inputType)) {
        TripType.OUTBOUND_TRIP -> uiState.departsOutbound?.formatHourShort(uiState.airportFrom?.timezone)
        TripType.RETURN_TRIP -> uiState.departsReturn?.formatHourShort(uiState.airportReturnFrom?.timezone)
        TripType.EDIT_LAYOVER -> editUiState.airportLayOvers.getOrNull(index)?.second?.formatHourShort(editUiState.airportLayOvers[index].first.timezone) ?: ""
        TripType.EDIT_LAYOVER_RETURN -> editUiState.airportLayOversReturn.getOrNull(index)?.second?.formatHourShort(editUiState.airportLayOversReturn[index].first.timezone) ?: ""
        else -> null
    }

/**
 * The when covers every TripType constant without an else, so adding a constant requires a new
 * branch here. RETURN_TRIP alone can return null for a missing airport name. The other airport
 * branches fall back to "", and the search types always give "".
 */
fun getDescriptionForInputType(uiState: UI, inputType: String, isFrom: Boolean, index: Int, editUiState: UI2): String? =
    when (getTripType(inputType)) {
        TripType.OUTBOUND_TRIP -> if (isFrom) {
            uiState.airportFrom?.name ?: ""
        } else {
            uiState.airportTo?.name ?: ""
        }
        TripType.RETURN_TRIP -> if (isFrom) {
            uiState.airportReturnFrom?.name
        } else {
            uiState.airportReturnTo?.name
        }
        TripType.TRACKED_AIRPORT -> if (isFrom) {
            uiState.airportFrom?.name ?: ""
        } else {
            uiState.airportTo?.name ?: ""
        }
        TripType.UPCOMING_TRIP_SEARCH, TripType.AIRPORT_TRACKER_SEARCH -> ""
        TripType.EDIT_LAYOVER -> editUiState.airportLayOvers.getOrNull(index)?.first?.name ?: ""
        TripType.EDIT_LAYOVER_RETURN -> editUiState.airportLayOversReturn.getOrNull(index)?.first?.name ?: ""
    }

/**
 * Every branch formats a nullable date with formatMMddyyyy. The layover types read the outbound or
 * return date instead of a layover-specific one.
 */
fun getSelectedDateForInputType(uiState: UI, inputType: String): String? =
    when (getTripType(inputType)) {
        TripType.OUTBOUND_TRIP -> uiState.dateSelectedOutbound.formatMMddyyyy()
        TripType.RETURN_TRIP -> uiState.dateSelectedReturn.formatMMddyyyy()
        TripType.TRACKED_AIRPORT, TripType.UPCOMING_TRIP_SEARCH, TripType.AIRPORT_TRACKER_SEARCH ->
            uiState.dateSelectedAirport.formatMMddyyyy()
        TripType.EDIT_LAYOVER ->
            uiState.dateSelectedOutbound.formatMMddyyyy()
        TripType.EDIT_LAYOVER_RETURN ->
            uiState.dateSelectedReturn.formatMMddyyyy()
    }

/**
 * Only AIRPORT_TRACKER_SEARCH gets top padding (36 dp). All other types start flush.
 */
fun getTopPadding(inputType: String): Dp =
    when (getTripType(inputType)) {
        TripType.AIRPORT_TRACKER_SEARCH -> 36.dp
        else -> 0.dp
    }

/**
 * Compares keys case-insensitively, so "Outbound_Trip" resolves like "outbound_trip". A string
 * matching no key falls back to the `default` of the first constant. Every helper in this file
 * resolves its type through this lookup.
 */
private fun getTripType(inputType: String): TripType =
    TripType.values().firstOrNull { it.key.lowercase() == inputType.lowercase() } ?: TripType.values().first().default

/**
 * Returns a code string and never null. Missing airports and the search types give "". For the
 * layover types the isFrom flag is ignored, and the code belongs to the layover airport at index,
 * or is "" when index is out of range (for example the default -1).
 */
fun getValueForInputType(uiState: UI, inputType: String, isFrom: Boolean, index: Int, editUiState: UI2): String =
    when (getTripType(inputType)) {
        TripType.OUTBOUND_TRIP -> if (isFrom) uiState.airportFrom?.iataOrIcaoCode() ?: "" else uiState.airportTo?.iataOrIcaoCode() ?: ""
        TripType.RETURN_TRIP -> if (isFrom) uiState.airportReturnFrom?.iataOrIcaoCode() ?: "" else uiState.airportReturnTo?.iataOrIcaoCode() ?: ""
        TripType.UPCOMING_TRIP_SEARCH, TripType.AIRPORT_TRACKER_SEARCH -> ""
        TripType.TRACKED_AIRPORT -> if (isFrom) uiState.airportFrom?.iataOrIcaoCode() ?: "" else uiState.airportTo?.iataOrIcaoCode() ?: ""
        TripType.EDIT_LAYOVER -> editUiState.airportLayOvers.getOrNull(index)?.first?.iataOrIcaoCode() ?: ""
        TripType.EDIT_LAYOVER_RETURN -> editUiState.airportLayOversReturn.getOrNull(index)?.first?.iataOrIcaoCode() ?: ""
    }
