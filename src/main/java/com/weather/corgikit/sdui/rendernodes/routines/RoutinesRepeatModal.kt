/*
 * Draws a modal for choosing how often a routine repeats: three radio-style rows (does not repeat,
 * daily, weekly) and, only for weekly, a row of seven day toggles. Every composable here is
 * stateless. The caller owns the selected frequency and days, receives each tap through a
 * callback, and must pass the new values back before anything on screen changes. The header shelf
 * routes close and save taps straight to the caller's onDismiss and onSave.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.panther

import java.time.DayOfWeek

import kotlinx.collections.immutable.ImmutableSet

/**
 * Picks colors only from isSelected and forwards taps, so a tap changes nothing visible until the
 * caller updates the selection it passes in.
 */
@Composable
private fun DayButton(
    dayAbbrev: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val backgroundColor = if (isSelected) DayOfWeekColors.SelectedBackground else DayOfWeekColors.UnselectedBackground
    val textColor = if (isSelected) DayOfWeekColors.SelectedText else DayOfWeekColors.UnselectedText
    val typography = AppTheme.typography.bodyMBold

    // Clipping before background and clickable rounds both the fill and the touch ripple to the
    // 8dp corners.
    Box(
        modifier = modifier
            .size(43.dp)  // Fixed 43x43dp button size
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The copy replaces size, weight and letter spacing from bodyMBold, so only the base
        // style's other attributes still apply.
        LocalizedText(
            text = dayAbbrev,
            style =
            typography.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.32).sp,
            ),
            color = textColor,
        )
    }
}

/**
 * Renders one toggle per day in a fixed Sunday-first order, whatever the locale. An empty
 * selectedDays shows every day unselected, and adding or removing a day is left to onDayToggled.
 */
@Composable
internal fun DayOfWeekSelector(
    texts: RoutinesRepeatTexts,
    selectedDays: ImmutableSet<DayOfWeek>,
    onDayToggled: (DayOfWeek) -> Unit,
    modifier: Modifier = Modifier,
) {
    val days =
        listOf(
            DayOfWeek.SUNDAY to texts.sundayAbbrev,
            DayOfWeek.MONDAY to texts.mondayAbbrev,
            DayOfWeek.TUESDAY to texts.tuesdayAbbrev,
            DayOfWeek.WEDNESDAY to texts.wednesdayAbbrev,
            DayOfWeek.THURSDAY to texts.thursdayAbbrev,
            DayOfWeek.FRIDAY to texts.fridayAbbrev,
            DayOfWeek.SATURDAY to texts.saturdayAbbrev,
        )

    // SpaceBetween puts the first and last buttons at the edges and splits the leftover width into
    // six equal gaps; at 343dp wide, 7 × 43 = 301dp, leaving 42dp, so each gap is 7dp.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Each button's state is a set lookup; with selectedDays = {MONDAY}, only the second
        // button is highlighted.
        days.forEach { (day, abbrev) ->
            DayButton(
                dayAbbrev = abbrev,
                isSelected = day in selectedDays,
                onClick = { onDayToggled(day) },
            )
        }
    }
}

/**
 * Makes the whole row one selectable target with the radio-button role, so accessibility services
 * read it as a single radio option.
 */
@Composable
internal fun RepeatOptionRow(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = AppTheme.typography.bodyMRegular
    Row(
        modifier =
        modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LocalizedText(
            text = label,
            style =
            typography.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = (-0.32).sp,
            ),
            color = panther,
        )

        // With a null onClick the radio is display-only; the row's selectable handles the tap, so
        // there is one target and one callback per tap.
        RadioButton(
            selected = isSelected,
            onClick = null, // Handled by Row click
            colors =
            RadioButtonDefaults.colors(
                selectedColor = panther,
                unselectedColor = panther,
            ),
        )
    }
}

/**
 * Each option row reports its fixed RepeatFrequency through onFrequencySelected; which row is
 * marked depends solely on the selectedFrequency the caller passes back.
 */
@Composable
fun RoutinesRepeatModal(
    texts: RoutinesRepeatTexts,
    selectedFrequency: RepeatFrequency,
    selectedDays: ImmutableSet<DayOfWeek>,
    onFrequencySelected: (RepeatFrequency) -> Unit,
    onDayToggled: (DayOfWeek) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val headerConfig =
        ModalShelfConfig(
            leading = ShelfAction.CloseShelfAction(onClick = onDismiss),
            center = ShelfAction.TextAction(text = texts.title, textStyle = AppTheme.typography.bodyMBold),
            trailing = ShelfAction.TextAction(text = texts.saveButton, textStyle = AppTheme.typography.bodyMBold, onClick = onSave),
        )

    // Bottom padding adds the modal's safe bottom inset to a fixed 34dp; an inset of 24dp gives
    // 58dp.
    ModalScaffold(
        shelfConfig = headerConfig,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = 34.dp + LocalModalDecorations.current.safeBottomPadding,
        ),
    ) {
        // The caller's modifier is applied to this inner Column, not to ModalScaffold, so it
        // cannot change the shelf or the scaffold's padding.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RepeatOptionRow(
                label = texts.doesNotRepeat,
                isSelected = selectedFrequency == RepeatFrequency.DoesNotRepeat,
                onClick = { onFrequencySelected(RepeatFrequency.DoesNotRepeat) },
            )

            RepeatOptionRow(
                label = texts.daily,
                isSelected = selectedFrequency == RepeatFrequency.Daily,
                onClick = { onFrequencySelected(RepeatFrequency.Daily) },
            )

            RepeatOptionRow(
                label = texts.weekly,
                isSelected = selectedFrequency == RepeatFrequency.Weekly,
                onClick = { onFrequencySelected(RepeatFrequency.Weekly) },
            )

            // The day row is shown only for Weekly. selectedDays is not cleared here for other
            // frequencies, so any days the caller keeps reappear when Weekly is chosen again.
            if (selectedFrequency == RepeatFrequency.Weekly) {
                Spacer(modifier = Modifier.height(16.dp))
                DayOfWeekSelector(
                    texts = texts,
                    selectedDays = selectedDays,
                    onDayToggled = onDayToggled,
                )
            }
        }
    }
}

@ScreenClasses
@Composable
private fun RoutinesRepeatModalDoesNotRepeatPreview() =
    PreviewDependencyProvider {
    }

@ScreenClasses
@Composable
private fun RoutinesRepeatModalWeeklyPreview() =
    PreviewDependencyProvider {
    }
