/*
 * Renders a horizontal row of round, clickable day chips that slides and fades in or out with the
 * visible flag. The caller owns the selection. RoutinesDayChipsRow marks a chip selected when its
 * day is in selectedDays and reports a tap through onDayToggle with that chip's day, but changes
 * no state itself. So a chip only redraws once the caller passes back an updated set. DayChip
 * draws one chip and picks its colors from the selected flag.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import java.time.DayOfWeek
import java.util.Locale

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * All four enter and exit animations share this value, so expansion and fade run together, each
 * over 300 ms.
 */
private const val ANIMATION_DURATION_MS = 300

/**
 * Animated row of day-of-week toggle chips for weekly routines.
 */
@Composable
fun RoutinesDayChipsRow(
    visible: Boolean,
    selectedDays: Set<DayOfWeek>,
    dayItems: ImmutableList<DayChipItem>,
    onDayToggle: (DayOfWeek) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Entering pairs vertical expansion with fade-in, and exiting pairs shrinking with fade-out.
    // After the exit ends, the row takes no layout space.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter =
            expandVertically(
                animationSpec = tween(ANIMATION_DURATION_MS),
            ) + fadeIn(animationSpec = tween(ANIMATION_DURATION_MS)),
        exit =
            shrinkVertically(
                animationSpec = tween(ANIMATION_DURATION_MS),
            ) + fadeOut(animationSpec = tween(ANIMATION_DURATION_MS)),
    ) {
        // SpaceBetween puts the first and last 40 dp chips at the edges and spreads the rest
        // evenly. The 12 dp top padding is inside the animated content, so it appears and
        // disappears with the row.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagId("routinesDayChipsRow")
                    .padding(top = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Chips follow dayItems order, and an empty list gives an empty row. A day in
            // selectedDays that has no item is simply not shown.
            dayItems.forEach { item ->
                // e.g. MONDAY -> "Monday"
                val dayName = item.dayOfWeek.name.lowercase(Locale.ROOT).replaceFirstChar { it.uppercase(Locale.ROOT) }
                // For TUESDAY the tag becomes "dayChipTuesday". Locale.ROOT keeps tags the same
                // whatever the device locale. Each click reports only the item's day, and adding
                // or removing it is left to the caller.
                DayChip(
                    text = item.abbreviation,
                    selected = item.dayOfWeek in selectedDays,
                    onClick = { onDayToggle(item.dayOfWeek) },
                    testTag = "dayChip$dayName",
                )
            }
        }
    }
}

@Composable
private fun DayChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // A selected chip uses the selected background and text colors. An unselected chip uses the
    // unselected background with koala90 text.
    val backgroundColor = if (selected) DayOfWeekColors.SelectedBackground else DayOfWeekColors.UnselectedBackground
    val textColor = if (selected) DayOfWeekColors.SelectedText else appColors.koala90

    // Modifier order matters here. Clipping before background and clickable makes the fill and
    // click feedback circular. The semantics entry exposes the selected state to accessibility
    // services. The test tag is applied only when one is given.
    Box(
        modifier =
            modifier
                .size(40.dp)
                .run { if (testTag != null) testTagId(testTag) else this }
                .semantics { this.selected = selected }
                .clip(CircleShape)
                .background(backgroundColor)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The 14 sp medium text with slightly tightened letter spacing is centered in the 40 dp
        // circle.
        LocalizedText(
            text = text,
            style =
                AppTheme.typography.bodyMRegular.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.28).sp,
                ),
            color = textColor,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Sunday to Saturday with the default abbreviation keys of RoutinesDayTexts, as the setup screen
 * builds them.
 */
private val allDayChipItems: ImmutableList<DayChipItem> = RoutinesDayTexts().let { texts ->
    persistentListOf(
        DayChipItem(DayOfWeek.SUNDAY, texts.sundayAbbrev),
        DayChipItem(DayOfWeek.MONDAY, texts.mondayAbbrev),
        DayChipItem(DayOfWeek.TUESDAY, texts.tuesdayAbbrev),
        DayChipItem(DayOfWeek.WEDNESDAY, texts.wednesdayAbbrev),
        DayChipItem(DayOfWeek.THURSDAY, texts.thursdayAbbrev),
        DayChipItem(DayOfWeek.FRIDAY, texts.fridayAbbrev),
        DayChipItem(DayOfWeek.SATURDAY, texts.saturdayAbbrev),
    )
}

/**
 * Preview with every day selected, so all chips use the selected colors.
 */
@ScreenClasses
@Composable
private fun RoutinesDayChipsRowAllSelectedPreview() {
    PreviewDependencyProvider {
        RoutinesDayChipsRow(
            visible = true,
            selectedDays = DayOfWeek.entries.toSet(),
            dayItems = allDayChipItems,
            onDayToggle = {},
        )
    }
}

/**
 * Preview with an empty selection, so every chip uses the unselected colors.
 */
@ScreenClasses
@Composable
private fun RoutinesDayChipsRowNoneSelectedPreview() {
    PreviewDependencyProvider {
        RoutinesDayChipsRow(
            visible = true,
            selectedDays = emptySet(),
            dayItems = allDayChipItems,
            onDayToggle = {},
        )
    }
}

/**
 * Preview with a single selected day, Monday.
 */
@ScreenClasses
@Composable
private fun RoutinesDayChipsRowSingleDayPreview() {
    PreviewDependencyProvider {
        RoutinesDayChipsRow(
            visible = true,
            selectedDays = setOf(DayOfWeek.MONDAY),
            dayItems = allDayChipItems,
            onDayToggle = {},
        )
    }
}

/**
 * Preview with Monday, Wednesday and Friday selected, mixing both chip states.
 */
@ScreenClasses
@Composable
private fun RoutinesDayChipsRowVisiblePreview() {
    PreviewDependencyProvider {
        RoutinesDayChipsRow(
            visible = true,
            selectedDays = setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY),
            dayItems = allDayChipItems,
            onDayToggle = {},
        )
    }
}
