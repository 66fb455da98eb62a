/*
 * The date/time picker modal. The opener names the picker in the route (DatePickerId, the key the
 * pick is saved under in AppState.dateTimePickerParams), the date mode (DatePickerType: a single
 * date or a range) and the initial selection (InitialSelectedStartDate/EndDate, epoch millis).
 * Save hands the pick to DateTimePickerViewModel and closes the modal; cancel only closes it.
 */
package com.weather.corgikit.sdui.rendernodes.datetimepicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.SelectorView
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.Time
import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.WheelView
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

private const val TAG = "DateTimePickerModal"
private const val VISIBLE_ITEM_COUNT = 2

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimePickerModal(
    _id: String,
    _name: String,
    title: String,
    saveButtonText: String,
    dateTimeType: DateTimeType,
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id, _name=$_name" }
    val modal = LocalModal.current
    val viewModel: DateTimePickerViewModel = koinViewModel()
    val routeParam = NavigationParameters.routeNavigationParam()
    val datePickerId = routeParam[LocalNavigationParam.DatePickerId] ?: ""
    val isRange = routeParam[LocalNavigationParam.DatePickerType] == DatePickerType.Range.toString()
    val initialStart = routeParam[LocalNavigationParam.InitialSelectedStartDate]?.toLongOrNull()
    val initialEnd = routeParam[LocalNavigationParam.InitialSelectedEndDate]?.toLongOrNull()
    LaunchedEffect(datePickerId) {
        viewModel.setDatePickerId(datePickerId, dateTimeType.key)
    }

    val singleState = rememberDatePickerState(initialSelectedDateMillis = initialStart)
    val rangeState = rememberDateRangePickerState(
        initialSelectedStartDateMillis = initialStart,
        initialSelectedEndDateMillis = initialEnd,
    )
    // The wheels start at the current time; a 12-hour clock adds the meridiem wheel.
    val is24Hour = remember { viewModel.is24Hour() }
    val now = remember { viewModel.getCurrentTime() }
    val resources = LocalResourceProvider.current
    val meridiems = listOf(resources.string("Common:am"), resources.string("Common:pm"))
    val shortMeridiems = listOf("a", "p")
    val hours = if (is24Hour) (0..23).toList() else (1..12).toList()
    var hourIndex by remember { mutableIntStateOf(hours.indexOf(if (!is24Hour && now.hour == 0) 12 else now.hour).coerceAtLeast(0)) }
    var minuteIndex by remember { mutableIntStateOf(now.minute) }
    var meridiemIndex by remember { mutableIntStateOf(if (now.format == meridiems[1]) 1 else 0) }

    val onSave = {
        when (dateTimeType) {
            DateTimeType.Date ->
                if (isRange) {
                    viewModel.updateSelectedDates(rangeState.selectedStartDateMillis, rangeState.selectedEndDateMillis, null)
                } else {
                    viewModel.updateSelectedDates(singleState.selectedDateMillis, null, null)
                }
            DateTimeType.Time ->
                viewModel.updateSelectedDates(
                    null,
                    null,
                    Time(
                        hour = hours[hourIndex],
                        minute = minuteIndex,
                        format = if (is24Hour) null else meridiems[meridiemIndex],
                        shortFormat = if (is24Hour) null else shortMeridiems[meridiemIndex],
                    ),
                )
        }
        modal.dismiss()
    }

    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = null,
            center = ShelfAction.TextAction(
                text = title,
                textStyle = AppTheme.typography.bodyMBold.copy(color = getAppColors().panther),
            ),
            trailing = ShelfAction.TextAction(
                text = saveButtonText,
                textStyle = AppTheme.typography.bodyMBold.copy(color = getAppColors().sky),
                onClick = onSave,
            ),
        ),
    ) {
        when (dateTimeType) {
            DateTimeType.Date ->
                if (isRange) {
                    DateRangePicker(state = rangeState, modifier = Modifier.fillMaxWidth())
                } else {
                    DatePicker(state = singleState, modifier = Modifier.fillMaxWidth())
                }
            DateTimeType.Time ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        TimeWheel(hours.size, hourIndex, { hourIndex = it }) { hours[it].toString().padStart(2, '0') }
                        TimeWheel(60, minuteIndex, { minuteIndex = it }) { it.toString().padStart(2, '0') }
                        if (!is24Hour) {
                            TimeWheel(2, meridiemIndex, { meridiemIndex = it }) { meridiems[it] }
                        }
                    }
                    SelectorView(weight = VISIBLE_ITEM_COUNT)
                }
        }
    }
}

@Composable
private fun androidx.compose.foundation.layout.RowScope.TimeWheel(
    count: Int,
    startIndex: Int,
    onFocus: (Int) -> Unit,
    label: (Int) -> String,
) {
    WheelView(
        modifier = Modifier.weight(1f),
        size = DpSize(80.dp, 40.dp),
        startIndex = startIndex,
        count = count,
        visibleItemCount = VISIBLE_ITEM_COUNT,
        onFocusItem = onFocus,
        onVisibleItem = {},
    ) { index ->
        LocalizedText(text = label(index), style = AppTheme.typography.bodyLRegular)
    }
}
