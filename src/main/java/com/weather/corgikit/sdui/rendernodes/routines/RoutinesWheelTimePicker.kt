/*
 * Both pickers render a row of scrolling wheel columns: a date/hour/minute/AM-PM picker and an
 * hour/minute/AM-PM picker. Each picker keeps one selected index per column in Compose state,
 * computes which indices are disabled from an optional minimum time, and reports every change of
 * the combined selection through its callback. WheelColumn owns the scroll state: when a fling
 * stops it works out the row nearest the centre, moves off disabled rows with
 * findNearestValidIndex, and hands the index back through onItemSelected. The parents pass that
 * index down again as selectedIndex. createDateWheelItems builds the date labels, and the previews
 * and a Material TimePicker variant reuse the same 12-hour conventions.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LocalAppColors
import com.weather.util.datetime.DateFormatters

import java.time.LocalDate
import java.time.ZoneId

import kotlinx.coroutines.launch

import kotlin.math.abs

/**
 * Wheel-style date-time picker with a [daysInAdvance] limit (defaults to 14) and a configurable
 * [minuteStep] (defaults to 15).
 *
 * @param zone the [ZoneId] used to compute "today" for the date items. When null, [ZoneId.systemDefault] is used.
 */
@Composable
fun RoutinesWheelDateTimePicker(
    initialDate: LocalDate,
    hour: Int,
    minute: Int,
    isAm: Boolean,
    daysInAdvance: Int = 14,
    minuteStep: Int = 15,
    zone: ZoneId? = null,
    minTimeMinutes: Int? = null,
    onDateTimeSelected: (LocalDate, Int, Int, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Converts a 12-hour time to minutes since midnight. Examples: 12:15 AM becomes 0*60+15 = 15,
    // 12:00 PM becomes 720, and 5:30 PM becomes 17*60+30 = 1050.
    fun timeToMinutes(hour: Int, minute: Int, isAm: Boolean): Int {
        val h24 = when {
            isAm && hour == 12 -> 0
            !isAm && hour == 12 -> 12
            !isAm -> hour + 12
            else -> hour
        }
        return h24 * 60 + minute
    }

    // A null zone falls back to the device zone, and that zone decides which date counts as
    // "today" in the list.
    val effectiveZone = zone ?: ZoneId.systemDefault()
    // The list is rebuilt only when the zone or the day count changes. A daysInAdvance of 0 or
    // less gives an empty list, and the fallbacks below then handle it.
    val dateItems = remember(effectiveZone, daysInAdvance) { createDateWheelItems(daysInAdvance, effectiveZone) }
    val hours = remember { (1..12).toList() }
    // Gives [0, 15, 30, 45] for a step of 15. The step must be positive, because Kotlin's step
    // throws on zero or negative values.
    val minutes = remember(minuteStep) { (0 until 60 step minuteStep).toList() }
    val amPmOptions = remember { listOf("AM", "PM") }

    // A date that is not in the list (indexOfFirst returns -1) is clamped to index 0, which is
    // today.
    val initialDateIndex = remember(initialDate, dateItems) { dateItems.indexOfFirst { it.date == initialDate }.coerceAtLeast(0) }
    val initialHourIndex = remember(hour) { hours.indexOf(hour).coerceAtLeast(0) }
    // Rounds the minute down to the step before searching. With minute 37 and step 15, 37/15*15 =
    // 30, which is index 2.
    val initialMinuteIndex = remember(minute, minuteStep) { minutes.indexOf((minute / minuteStep) * minuteStep).coerceAtLeast(0) }
    val initialAmPmIndex = remember(isAm) { if (isAm) 0 else 1 }

    // These indices are the state the picker really holds. The remembered initial indices only
    // seed them on first composition.
    var selectedDateIndex by remember { mutableIntStateOf(initialDateIndex) }
    var selectedHourIndex by remember { mutableIntStateOf(initialHourIndex) }
    var selectedMinuteIndex by remember { mutableIntStateOf(initialMinuteIndex) }
    var selectedAmPmIndex by remember { mutableIntStateOf(initialAmPmIndex) }

    // These effects run when the caller's inputs later map to a different index, and they
    // overwrite the user's wheel choice with the new value.
    LaunchedEffect(initialDateIndex) { if (selectedDateIndex != initialDateIndex) selectedDateIndex = initialDateIndex }
    LaunchedEffect(initialHourIndex) { if (selectedHourIndex != initialHourIndex) selectedHourIndex = initialHourIndex }
    LaunchedEffect(initialMinuteIndex) { if (selectedMinuteIndex != initialMinuteIndex) selectedMinuteIndex = initialMinuteIndex }
    LaunchedEffect(initialAmPmIndex) { if (selectedAmPmIndex != initialAmPmIndex) selectedAmPmIndex = initialAmPmIndex }

    val selectedIsAm = selectedAmPmIndex == 0
    // An out-of-range index shows as 12, which matches the fallback used when the selection is
    // reported.
    val selectedHour = hours.getOrNull(selectedHourIndex) ?: 12
    // The date and AM/PM columns never have disabled rows here. Empty sets still go through the
    // same WheelColumn contract.
    val disabledDateIndices = emptySet<Int>()
    val disabledAmPmIndices = emptySet<Int>()

    // An hour is disabled only when every minute step of that hour meets the comparison against
    // minTimeMinutes. The result depends on the AM/PM choice as it currently stands.
    val disabledHourIndices = remember(minTimeMinutes, selectedIsAm) {
        if (minTimeMinutes == null) emptySet()
        else hours.indices.filter { hi ->
            minutes.all { mi -> timeToMinutes(hours[hi], mi, selectedIsAm) > minTimeMinutes }
        }.toSet()
    }

    // Minutes are checked against the hour currently selected, so this set is recomputed whenever
    // the hour or AM/PM changes.
    val disabledMinuteIndices = remember(minTimeMinutes, selectedHour, selectedIsAm) {
        if (minTimeMinutes == null) emptySet()
        else minutes.indices.filter { mi -> timeToMinutes(selectedHour, minutes[mi], selectedIsAm) > minTimeMinutes }.toSet()
    }

    // Runs on first composition and after every change of any column, so the caller receives the
    // initial value once before any user input.
    LaunchedEffect(selectedDateIndex, selectedHourIndex, selectedMinuteIndex, selectedAmPmIndex) {
        // With an empty date list this falls back to today's date in the same zone used to build
        // the list.
        val date = dateItems.getOrNull(selectedDateIndex)?.date ?: LocalDate.now(effectiveZone)
        val h = hours.getOrNull(selectedHourIndex) ?: 12
        val m = minutes.getOrNull(selectedMinuteIndex) ?: 0
        val am = selectedAmPmIndex == 0
        onDateTimeSelected(date, h, m, am)
    }

    val colors = LocalAppColors.current
    // The highlight band behind the centre row uses a different shade in dark system UI.
    val maskColor = if (colors.useDarkSystemUI) colors.koala70 else colors.koala10

    // 180dp matches the 5 × 36dp height of each WheelColumn, so the 39dp band centred here sits
    // behind the middle row of every wheel.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp),
        contentAlignment = Alignment.Center
    ) {
        // Centered highlight background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(39.dp)
                .padding(horizontal = 4.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(maskColor)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights split the row 3.7 : 1 : 1 : 1.3, which gives the longer date labels most
            // of the width.
            WheelColumn(
                modifier = Modifier.weight(3.7f),
                items = dateItems.map { it.displayText },
                selectedIndex = selectedDateIndex,
                disabledIndices = disabledDateIndices,
                onItemSelected = { if (it !in disabledDateIndices) selectedDateIndex = it }
            )
            WheelColumn(
                modifier = Modifier.weight(1f),
                items = hours.map { it.toString() },
                selectedIndex = selectedHourIndex,
                disabledIndices = disabledHourIndices,
                onItemSelected = { if (it !in disabledHourIndices) selectedHourIndex = it }
            )
            WheelColumn(
                modifier = Modifier.weight(1f),
                items = minutes.map { it.toString().padStart(2, '0') },
                selectedIndex = selectedMinuteIndex,
                disabledIndices = disabledMinuteIndices,
                onItemSelected = { if (it !in disabledMinuteIndices) selectedMinuteIndex = it }
            )
            WheelColumn(
                modifier = Modifier.weight(1.3f),
                items = amPmOptions,
                selectedIndex = selectedAmPmIndex,
                disabledIndices = disabledAmPmIndices,
                onItemSelected = { if (it !in disabledAmPmIndices) selectedAmPmIndex = it }
            )
        }
    }
}

/**
 * Wheel-style time picker with hour, minute and AM/PM columns.
 */
@Composable
fun RoutinesWheelTimePicker(
    hour: Int,
    minute: Int,
    isAm: Boolean,
    minuteStep: Int = 15,
    minHour: Int? = null,
    minMinute: Int? = null,
    minIsAm: Boolean? = null,
    onTimeSelected: (Int, Int, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Same conversion as in the date-time picker: 12 AM → 0, 12 PM → 720, and hours 1–11 PM get 12
    // added.
    fun timeToMinutes(hour: Int, minute: Int, isAm: Boolean): Int {
        val h24 = when {
            isAm && hour == 12 -> 0
            !isAm && hour == 12 -> 12
            !isAm -> hour + 12
            else -> hour
        }
        return h24 * 60 + minute
    }

    // These lists follow the same sources and rules as in the date-time picker. The hour wheel
    // always shows 1 to 12.
    val hours = remember { (1..12).toList() }
    val minutes = remember(minuteStep) { (0 until 60 step minuteStep).toList() }
    val amPmOptions = remember { listOf("AM", "PM") }

    // An hour outside 1–12 falls back to index 0, which shows as hour 1.
    val initialHourIndex = remember(hour) { hours.indexOf(hour).coerceAtLeast(0) }
    val initialMinuteIndex = remember(minute, minuteStep) { minutes.indexOf((minute / minuteStep) * minuteStep).coerceAtLeast(0) }
    val initialAmPmIndex = remember(isAm) { if (isAm) 0 else 1 }

    // Unlike the date-time picker, no effect pushes later changes of hour, minute or isAm into
    // these indices, so the caller's inputs only seed the wheels.
    var selectedHourIndex by remember { mutableIntStateOf(initialHourIndex) }
    var selectedMinuteIndex by remember { mutableIntStateOf(initialMinuteIndex) }
    var selectedAmPmIndex by remember { mutableIntStateOf(initialAmPmIndex) }

    val selectedIsAm = selectedAmPmIndex == 0
    val selectedHour = hours.getOrNull(selectedHourIndex) ?: 12
    // The minimum applies only when both minHour and minIsAm are given. A missing minMinute counts
    // as 0, so 6 AM with no minute gives 360.
    val minTotalMinutes = if (minHour != null && minIsAm != null) timeToMinutes(minHour, minMinute ?: 0, minIsAm) else null

    // Disable AM if min time is at or after noon
    val disabledAmPm = remember(minTotalMinutes) {
        // 720 is noon. With a minimum of 1 PM (780), index 0 (AM) is disabled and only PM can be
        // chosen.
        if (minTotalMinutes != null && minTotalMinutes >= 720) setOf(0) else emptySet()
    }

    // An hour is disabled when every minute step of it is at or before the minimum. For a minimum
    // of 6:00 AM (360) with AM selected, hour 5 (300–345) is disabled, but hour 6 (360–405) is
    // kept because 6:15 comes later.
    val disabledHourIndices = remember(minTotalMinutes, selectedIsAm, minIsAm) {
        // Returns empty when no minimum was given. Also returns empty when the minimum is in the
        // afternoon and AM is selected, because the AM column is disabled then and the wheel moves
        // off it.
        if (minTotalMinutes == null || minIsAm == null) emptySet()
        else if (minTotalMinutes >= 720 && selectedIsAm) emptySet()
        else hours.indices.filter { hi ->
            minutes.all { mi -> timeToMinutes(hours[hi], mi, selectedIsAm) <= minTotalMinutes }
        }.toSet()
    }

    // For each minute of the selected hour, a time at or before the minimum is disabled. With a
    // 6:00 AM minimum and 6 AM selected, only :00 is blocked, so the minimum itself can never be
    // picked.
    val disabledMinuteIndices = remember(minTotalMinutes, selectedHour, selectedIsAm, minIsAm) {
        if (minTotalMinutes == null || minIsAm == null) emptySet()
        else if (minTotalMinutes >= 720 && selectedIsAm) emptySet()
        else minutes.indices.filter { mi -> timeToMinutes(selectedHour, minutes[mi], selectedIsAm) <= minTotalMinutes }.toSet()
    }

    // Reports the initial time once, then every change of any of the three wheels.
    LaunchedEffect(selectedHourIndex, selectedMinuteIndex, selectedAmPmIndex) {
        val h = hours.getOrNull(selectedHourIndex) ?: 12
        val m = minutes.getOrNull(selectedMinuteIndex) ?: 0
        val am = selectedAmPmIndex == 0
        onTimeSelected(h, m, am)
    }

    val colors = LocalAppColors.current
    val maskColor = if (colors.useDarkSystemUI) colors.koala70 else colors.koala10

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(39.dp)
                .padding(horizontal = 4.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(maskColor)
        )

        // Fixed 56dp columns with 19dp gaps, centred as a group, instead of the weighted split
        // used by the date-time picker.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(19.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            WheelColumn(
                modifier = Modifier.width(56.dp),
                items = hours.map { it.toString() },
                selectedIndex = selectedHourIndex,
                disabledIndices = disabledHourIndices,
                onItemSelected = { if (it !in disabledHourIndices) selectedHourIndex = it }
            )
            WheelColumn(
                modifier = Modifier.width(56.dp),
                items = minutes.map { it.toString().padStart(2, '0') },
                selectedIndex = selectedMinuteIndex,
                disabledIndices = disabledMinuteIndices,
                onItemSelected = { if (it !in disabledMinuteIndices) selectedMinuteIndex = it }
            )
            // The AM/PM wheel gets disabledAm, so a minimum in the afternoon leaves only PM
            // selectable.
            WheelColumn(
                modifier = Modifier.width(56.dp),
                items = amPmOptions,
                selectedIndex = selectedAmPmIndex,
                disabledIndices = disabledAmPm,
                onItemSelected = { if (it !in disabledAmPm) selectedAmPmIndex = it }
            )
        }
    }
}

/**
 * Each wheel is a LazyColumn five rows high with snapping. The list itself is the source of truth
 * for which row is centred, and selectedIndex only seeds the scroll position or pushes it later.
 * Selection is reported only after scrolling stops, and rows in disabledIndices are skipped.
 */
@Composable
private fun WheelColumn(
    items: List<String>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit,
    disabledIndices: Set<Int> = emptySet(),
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Every row is 36dp. The list is five rows tall and has two rows of padding above and below,
    // so the first and last items can still scroll to the middle row.
    val itemHeight = 36.dp
    // Starts scrolled to the selected index. Later changes arrive through the sync effect below.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
    val flingBehavior = rememberSnapFlingBehavior(listState)
    val scope = androidx.compose.runtime.rememberCoroutineScope()

    // Index of the visible item whose center is closest to the viewport center.
    val centeredIndex by remember {
        // derivedStateOf recomputes only when the layout changes and only triggers recomposition
        // when the resulting index changes, not on every scroll pixel.
        androidx.compose.runtime.derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // This is the midpoint of the viewport in pixels. For a viewport from 0 to 500, the
            // centre is 250.
            val viewportCenter = layoutInfo.viewportStartOffset + (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset) / 2

            // Picks the visible row whose own centre is closest. A row at offset 220 with size 72
            // has its centre at 256, which is 6px away from a centre of 250.
            val centerItem = layoutInfo.visibleItemsInfo.minByOrNull { item ->
                val itemCenter = item.offset + item.size / 2
                abs(itemCenter - viewportCenter)
            }

            // When nothing is laid out yet, the selected index passed in is used as the centre.
            centerItem?.index ?: selectedIndex
        }
    }
    
    // Latest values, read by the scroll effect below without restarting it
    val selectedIndexState = androidx.compose.runtime.rememberUpdatedState(selectedIndex)
    // Holding the callback and sets in updated state lets the long-lived scroll collector always
    // read the current ones, and the effect does not need to restart, which would lose its flow.
    val onItemSelectedState = androidx.compose.runtime.rememberUpdatedState(onItemSelected)
    val disabledIndicesState = androidx.compose.runtime.rememberUpdatedState(disabledIndices)

    // Auto-scroll to the nearest valid item on scroll stop
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the scrolling flag changes, so this block runs once each
        // time a drag or fling finishes.
        snapshotFlow { listState.isScrollInProgress }.collect { isScrolling ->
            if (isScrolling) return@collect
            val index = centeredIndex
            val disabled = disabledIndicesState.value
            // When the row that came to rest is disabled, the nearest enabled row is chosen
            // instead. If none exists, the wheel falls back to the current selection.
            val target = if (index in disabled) {
                findNearestValidIndex(index, items.size, disabled) ?: selectedIndexState.value
            } else {
                index
            }
            if (target != index) {
                // Launched in its own job so the animated scroll does not suspend the collector.
                // The programmatic scroll then toggles isScrollInProgress, and when it ends the
                // block runs again on the target row and finds nothing more to do.
                scope.launch { listState.animateScrollToItem(target) }
            }
            // The parent is told only when the index really changes, which prevents a feedback
            // loop through selectedIndex.
            if (target != selectedIndexState.value) {
                onItemSelectedState.value(target)
            }
        }
    }

    // Keep the wheel in sync with external selectedIndex changes
    LaunchedEffect(selectedIndex) {
        if (!listState.isScrollInProgress) {
            val firstVisible = listState.firstVisibleItemIndex
            if (firstVisible != selectedIndex) {
                listState.animateScrollToItem(selectedIndex)
            }
        }
    }

    // The padding is two rows at the top and bottom, so item 0 can rest in the centre slot. The
    // snap fling behaviour makes each fling end on a row boundary.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .height(itemHeight * 5),
        state = listState,
        contentPadding = PaddingValues(vertical = itemHeight * 2),
        horizontalAlignment = Alignment.CenterHorizontally,
        flingBehavior = flingBehavior,
    ) {
        items(items.size) { index ->
            val isItemSelected = index == centeredIndex
            val isItemDisabled = index in disabledIndices
            val distance = abs(index - centeredIndex)
            
            // Scale and alpha based on distance from the centered item
            val targetScale = when (distance) {
                0 -> 1.0f
                1 -> 0.8f
                2 -> 0.65f
                else -> 0.5f
            }
            // Each row animates toward its new scale over 150ms instead of jumping when
            // centredIndex changes.
            val smoothedScale by animateFloatAsState(
                targetValue = targetScale,
                animationSpec = tween(durationMillis = 150),
                label = "scale"
            )
            
            val stableAlpha = when (distance) {
                0 -> 1.0f
                1 -> 0.5f
                2 -> 0.3f
                else -> 0.2f
            }
            
            // A disabled row is dimmed further by multiplying its alpha. A disabled row two away
            // from the centre ends up at 0.3 × 0.4 = 0.12, and a disabled centred row at 0.4.
            val baseAlpha = if (isItemDisabled) 0.4f else 1.0f
            val targetAlpha = stableAlpha * baseAlpha
            
            val smoothedAlpha by animateFloatAsState(
                targetValue = targetAlpha,
                animationSpec = tween(durationMillis = 150),
                label = "alpha"
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(itemHeight)
                    // scaleX is kept equal to scaleY. With clipping off, a scaled row is not cropped
                    // to the bounds of its layer.
                    .graphicsLayer(
                        scaleX = smoothedScale,
                        scaleY = smoothedScale,
                        clip = false,
                    )
                    .alpha(smoothedAlpha),
                contentAlignment = Alignment.Center
            ) {
                LocalizedText(
                    text = items[index],
                    style = if (isItemSelected) {
                        AppTheme.typography.bodyLBold.copy(
                            fontWeight = FontWeight.Medium,
                            fontSize = 26.sp,
                            letterSpacing = (-0.52).sp
                        )
                    } else {
                        AppTheme.typography.bodyMRegular.copy(
                            fontSize = 16.sp,
                            letterSpacing = (-0.49).sp
                        )
                    },
                    color = if (isItemDisabled) colors.koala40 else colors.panther,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Builds one item per day, starting with today in the given zone. daysInAdvance = 3 gives today,
 * tomorrow and the day after. A count of 0 or less gives an empty list.
 */
fun createDateWheelItems(daysInAdvance: Int, zone: ZoneId = ZoneId.systemDefault()): List<DateWheelItem> {
    val today = LocalDate.now(zone)

    return (0 until daysInAdvance).map { daysFromToday ->
        val targetDate = today.plusDays(daysFromToday.toLong())
        // The label is formatted from the start of that day in the same zone, so the weekday shown
        // matches the date stored in the item.
        val zonedDate = targetDate.atStartOfDay(zone)
        val displayText = DateFormatters.Localized.formatE_MMM_d(zonedDate)

        DateWheelItem(date = targetDate, displayText = displayText)
    }
}

/**
 * Searches outward from currentIndex in steps of growing size. At each distance the later index is
 * tried before the earlier one, so ties go downward in the list. Returns null when every other
 * index is disabled or out of range.
 */
private fun findNearestValidIndex(currentIndex: Int, totalItems: Int, disabledIndices: Set<Int>): Int? {
    for (offset in 1 until totalItems) {
        val upper = currentIndex + offset
        val lower = currentIndex - offset

        // Example: current 3, disabled {2, 3, 4}, 12 items. At offset 1, both 4 and 2 are
        // disabled. At offset 2, index 5 is enabled and is returned.
        if (upper < totalItems && upper !in disabledIndices) return upper
        if (lower >= 0 && lower !in disabledIndices) return lower
    }
    return null
}

/**
 * Shows a minimum of 6:00 AM with 8:30 AM selected. Hours 12 through 5 AM appear disabled.
 */
@Composable
@ScreenClasses
private fun RoutinesWheelTimePickerPreview() {
    PreviewDependencyProvider {
        RoutinesWheelTimePicker(
            hour = 8,
            minute = 30,
            isAm = true,
            minuteStep = 15,
            minHour = 6,
            minMinute = 0,
            minIsAm = true,
            onTimeSelected = { _, _, _ -> }
        )
    }
}

/**
 * Here the selected time equals the minimum. Under the "at or before" rule, 10:00 is disabled and
 * the wheel settles on the nearest enabled minute once a scroll stops.
 */
@Composable
@ScreenClasses
private fun RoutinesWheelTimePickerWithMinTimePreview() {
    PreviewDependencyProvider {
        RoutinesWheelTimePicker(
            hour = 10,
            minute = 0,
            isAm = true,
            minuteStep = 15,
            minHour = 10,
            minMinute = 0,
            minIsAm = true,
            onTimeSelected = { _, _, _ -> }
        )
    }
}

/**
 * With no minimum, nothing is disabled.
 */
@Composable
@ScreenClasses
private fun RoutinesWheelTimePickerDarkModePreview() {
    PreviewDependencyProvider {
        RoutinesWheelTimePicker(
            hour = 5,
            minute = 45,
            isAm = false,
            minuteStep = 15,
            minHour = null,
            minMinute = null,
            minIsAm = null,
            onTimeSelected = { _, _, _ -> }
        )
    }
}

/**
 * Shows a 14-day window starting today, with 8:30 AM selected.
 */
@Composable
@ScreenClasses
private fun RoutinesWheelDateTimePickerPreview() {
    PreviewDependencyProvider {
        RoutinesWheelDateTimePicker(
            initialDate = LocalDate.now(),
            hour = 8,
            minute = 30,
            isAm = true,
            daysInAdvance = 14,
            minuteStep = 15,
            onDateTimeSelected = { _, _, _, _ -> }
        )
    }
}

/**
 * With a 7-day window and an initial date two days ahead, the date wheel starts at index 2.
 */
@Composable
@ScreenClasses
private fun RoutinesWheelDateTimePickerSevenDaysPreview() {
    PreviewDependencyProvider {
        RoutinesWheelDateTimePicker(
            initialDate = LocalDate.now().plusDays(2),
            hour = 10,
            minute = 15,
            isAm = true,
            daysInAdvance = 7,
            minuteStep = 15,
            onDateTimeSelected = { _, _, _, _ -> }
        )
    }
}

@Composable
@ScreenClasses
private fun RoutinesWheelDateTimePickerAfternoonPreview() {
    PreviewDependencyProvider {
        RoutinesWheelDateTimePicker(
            initialDate = LocalDate.now(),
            hour = 4,
            minute = 45,
            isAm = false,
            daysInAdvance = 14,
            minuteStep = 15,
            onDateTimeSelected = { _, _, _, _ -> }
        )
    }
}

@Composable
@ScreenClasses
private fun RoutinesWheelDateTimePickerDarkModePreview() {
    PreviewDependencyProvider {
        RoutinesWheelDateTimePicker(
            initialDate = LocalDate.now().plusDays(5),
            hour = 5,
            minute = 45,
            isAm = false,
            daysInAdvance = 14,
            minuteStep = 15,
            onDateTimeSelected = { _, _, _, _ -> }
        )
    }
}

/**
 * Wraps the Material TimePicker. It converts the 12-hour inputs to the 24-hour state and back
 * again, and passes initialDate through unchanged.
 */
@Composable
private fun RoutinesNativeTimePicker(
    initialDate: LocalDate,
    hour: Int,
    minute: Int,
    isAm: Boolean,
    onTimeSelected: (LocalDate, Int, Int, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses the same 12→24 mapping as timeToMinutes: 12 AM → 0, 12 PM → 12, and 3 PM → 15.
    val initialHour24 = when {
        isAm && hour == 12 -> 0
        !isAm && hour == 12 -> 12
        !isAm -> hour + 12
        else -> hour
    }

    val state = rememberTimePickerState(
        initialHour = initialHour24,
        initialMinute = minute,
        is24Hour = false
    )

    // Report the selection on hour/minute change
    LaunchedEffect(state.hour, state.minute) {
        // Changing hour or minute restarts this effect and cancels the pending delay, so only a
        // value that holds for 100ms is reported.
        kotlinx.coroutines.delay(100) // Short debounce before reporting the selection
        val hour24 = state.hour
        // Maps back to 12-hour form: 0 → 12 AM, 12 → 12 PM, and 15 → 3 PM.
        val displayHour = when {
            hour24 == 0 -> 12
            hour24 > 12 -> hour24 - 12
            else -> hour24
        }
        val displayIsAm = hour24 < 12
        onTimeSelected(initialDate, displayHour, state.minute, displayIsAm)
    }

    val colors = LocalAppColors.current

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        TimePicker(
            state = state,
            colors = TimePickerDefaults.colors(
                clockDialColor = colors.dove,
                clockDialSelectedContentColor = colors.pureWhite,
                clockDialUnselectedContentColor = colors.panther,
                selectorColor = colors.panther,
                containerColor = colors.pureWhite,
                periodSelectorBorderColor = colors.panther,
                periodSelectorSelectedContainerColor = colors.panther,
                periodSelectorUnselectedContainerColor = colors.pureWhite,
                periodSelectorSelectedContentColor = colors.pureWhite,
                periodSelectorUnselectedContentColor = colors.panther,
                timeSelectorSelectedContainerColor = colors.dove,
                timeSelectorUnselectedContainerColor = colors.dove,
                timeSelectorSelectedContentColor = colors.panther,
                timeSelectorUnselectedContentColor = colors.panther
            )
        )
    }
}

/**
 * This overload has the same parameters as the time-only picker plus a date, and delegates to it.
 */
@Composable
fun RoutinesWheelTimePicker(
    initialDate: LocalDate,
    hour: Int,
    minute: Int,
    isAm: Boolean,
    minuteStep: Int = 15,
    minHour: Int? = null,
    minMinute: Int? = null,
    minIsAm: Boolean? = null,
    onTimeSelected: (LocalDate, Int, Int, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    RoutinesWheelTimePicker(
        hour = hour,
        minute = minute,
        isAm = isAm,
        minuteStep = minuteStep,
        minHour = minHour,
        minMinute = minMinute,
        minIsAm = minIsAm,
        onTimeSelected = { h, m, am -> onTimeSelected(initialDate, h, m, am) },
        modifier = modifier
    )
}
