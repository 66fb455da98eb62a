/*
 * Each function here is a parameterless composable that renders one fixed sample, with hard-coded
 * text, styling and no-op click handlers. Most pass literal values to RoutineHeader or
 * ScheduleText, and two resolve their labels through LocalizedText message keys. The functions
 * share no state, so they can be called in any order or on their own.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.koala40

@Composable
internal fun runningHeader() {
    // The empty onClick lambda means tapping this header does nothing.
    RoutineHeader(
        title = "Running",
        subTitle = "M/W/F • 6-8AM",
        location = "Brooklyn, NY",
        onClick = {},
    )
}

@Composable
internal fun scheduleTimeText() {
    // Every ScheduleText sample uses the same bodySRegular style and koala40 color, so only the
    // text differs between them.
    ScheduleText(
        text = "9:00-10:30 AM",
        style = AppTheme.typography.bodySRegular,
        color = koala40,
    )
}

@Composable
internal fun deleteLabelText() {
    // The text comes from LocalizedText looking up this message key, not from a literal string.
    LocalizedText(text = "Routine:routineDeleteLabel")
}

@Composable
internal fun editLabelText() {
    LocalizedText(text = "Routine:routineEditLabel")
}

@Composable
internal fun moreOptionsIcon() {
    // The icon is fixed at 16dp and tinted black, and its content description is a literal English
    // string.
    Icon(
        painter = painterResource(id = R.drawable.ic_overflow_menu_horizontal),
        contentDescription = "More options",
        modifier = Modifier.size(16.dp),
        tint = Color.Black,
    )
}

@Composable
internal fun mwfScheduleText() {
    ScheduleText(
        text = "Monday, Wednesday, Friday • 6:00-8:30 AM (EDT)",
        style = AppTheme.typography.bodySRegular,
        color = koala40,
    )
}

@Composable
internal fun dailyScheduleText() {
    ScheduleText(
        text = "Daily • 9:00-10:30 AM",
        style = AppTheme.typography.bodySRegular,
        color = koala40,
    )
}

@Composable
internal fun soccerPracticeHeader() {
    // With both subTitle and location null, this header carries only a title.
    RoutineHeader(
        title = "Soccer Practice",
        subTitle = null,
        location = null,
        onClick = {},
    )
}

@Composable
internal fun bostonMarathonHeader() {
    RoutineHeader(
        title = "Boston Marathon",
        subTitle = "April 20, 2026 • 7:00 AM - 5:00 PM (EST)",
        location = "Boston, MA",
        onClick = {},
    )
}

@Composable
internal fun centralParkHeader() {
    // This header has the longest title and subtitle of these samples.
    RoutineHeader(
        title = "Morning Outdoor Running Exercise",
        subTitle = "Monday/Wednesday/Friday/Saturday • 6:00-8:00AM",
        location = "Central Park, New York, NY",
        onClick = {},
    )
}
