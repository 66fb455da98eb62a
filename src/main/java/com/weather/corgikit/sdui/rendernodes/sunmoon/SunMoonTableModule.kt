/*
 * Renders a sun or moon data table as a column of two-cell rows. On composition it logs a debug
 * line and reads the selected day index from the route's navigation parameters. It passes that
 * index, the id and the type to obtain a view model. The view model's UI state supplies the list
 * of name, value and icon entries that are laid out below.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.subelement.tables.HourlyDailyWXTable
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

private const val TAG = "SunMoonTableModule"

@Composable
internal fun SunMoonTableModule(
    _id: String,
    modifier: Modifier,
    isSunOrMoon: SunMoonType,
    logger: Logger = get(),
) {
    val moduleTags = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val logData = "composition of $TAG with _id=$_id"
        for (logAdapter in logger.adapters) {
            if (logAdapter.filter.d(TAG, moduleTags)) {
                logAdapter.d(TAG, moduleTags.distinct(), logData)
            }
        }
    }
    // Falls back to day 0 when the route carries no selected day. A non-numeric value makes toInt
    // throw.
    val dayIndex =
        NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedDayIndex] ?: "0"
    val sunMoonTableViewModelData = SunMoonTableViewModelData(_id, isSunOrMoon, dayIndex.toInt())

    val viewModel: SunMoonTableViewModel = sduiViewModel<SunMoonTableViewModel>(sunMoonTableViewModelData)
    val bindingSet = viewModel.uiState.data

    Column(
        modifier = modifier.testTagId("sunMoonDataTable"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Cells are laid out two per row: each row pairs an entry with the one after it.
        val itr = 0..bindingSet.lastIndex
        itr.step(2).forEach { idx: Int ->
            val isLastRow = idx == bindingSet.lastIndex || (idx + 1) == bindingSet.lastIndex
            val pair1 = bindingSet[idx]
            val pair2 = bindingSet.getOrNull(idx + 1)

            HourlyDailyWXTable(
                leftTitle = pair1.name,
                leftValue = pair1.value,
                leftIcon = pair1.icon,
                rightTitle = pair2?.name,
                rightValue = pair2?.value,
                rightIcon = pair2?.icon,
                hideDivider = isLastRow,
            )
        }
    }
}
