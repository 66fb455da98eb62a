/*
 * Renders two modal pickers for alert timing options, both built on ModalScaffold with a close
 * action on the left and the title in the center. The multi-select modal reads the current choices
 * from an immutable set and reports each tap through onTimingToggled. It leaves the caller to add
 * or remove that timing and to act when the right-hand save action calls onSave. The single-select
 * picker compares rows against one NotificationTiming, reports taps through onTimingSelected, has
 * no save action, and can put a None row first. Both draw every row with the private
 * AlertTimingOptionButton, which owns all selected-state styling, while the callers own the
 * selection state.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

/**
 * Draws one full-width tappable row whose selection is decided entirely by the caller; the row
 * only changes its colors and adds a checkmark when selected is true. Tapping always calls
 * onClick, whether or not the row is already selected, so any deselect or replace logic lives in
 * the caller's callback.
 */
@Composable
private fun AlertTimingOptionButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background depends on both selection and theme: a selected row in dark system UI gets white,
    // a selected row otherwise gets appColors.whale4, and unselected rows stay transparent so only
    // the label shows.
    val backgroundColor =
        when {
            selected && appColors.useDarkSystemUI -> Color.White
            selected -> appColors.whale4
            else -> Color.Transparent
        }
    // Text color follows the same three cases so the label contrasts with the fill: a fixed color
    // literal on the white dark-mode fill, white on the whale4 fill, and the primary text color
    // when unselected.
    val textColor =
        when {
            selected && appColors.useDarkSystemUI -> Color(0xFF252422)
            selected -> Color.White
            else -> appColors.textPrimary
        }

    // The checkmark is drawn only for selected rows, so its tint checks the theme alone and not
    // selected; it matches the selected text color in both themes.
    val checkmarkTint =
        if (appColors.useDarkSystemUI) {
            Color(0xFF252422)
        } else {
            Color.White
        }
    // Modifier order matters here: clip runs before background, so the fill gets the 6 dp rounded
    // corners, and clickable runs before padding, so the whole padded row, not just the text,
    // takes taps and its ripple is clipped to the same shape.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(backgroundColor)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Letter spacing is tightened by 0.28 sp on top of the theme's bodySRegular style;
            // every other property comes from the theme.
            LocalizedText(
                text = text,
                style =
                    AppTheme.typography.bodySRegular.copy(
                        letterSpacing = (-0.28).sp,
                    ),
                color = textColor,
            )
            // The 8 dp spacer and the 16 dp icon are added only when selected. Because the Row is
            // centered, an unselected label sits alone in the middle, while a selected one shifts
            // left by half of the 24 dp it gains.
            if (selected) {
                Spacer(modifier = Modifier.width(8.dp))
                // contentDescription is null, so accessibility services get no separate label for
                // the checkmark icon.
                Icon(
                    painter = painterResource(R.drawable.ic_checkmark),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = checkmarkTint,
                )
            }
        }
    }
}

/**
 * Multi-select alert modal that holds no state of its own: a tap only reaches the caller through
 * onTimingToggled, and a changed selectedTimings must be passed back in before the checkmark
 * appears. The modifier parameter goes to the inner Column, not to ModalScaffold, so it styles
 * only the list of rows.
 */
@Composable
fun RoutinesNotificationsModal(
    texts: RoutinesNotificationsTexts,
    selectedTimings: ImmutableSet<NotificationTiming>,
    onTimingToggled: (NotificationTiming) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The shelf has three actions: close on the left calls onDismiss, the centered title has no
    // click handler, and the save text on the right calls onSave. Nothing here commits or discards
    // the toggled set. Bottom padding is 34 dp plus the decorations' safe bottom inset, so an
    // inset of 20 dp leaves 54 dp below the last row.
    ModalScaffold(
        shelfConfig =
            ModalShelfConfig(
                leading =
                    ShelfAction.CloseShelfAction(
                        onClick = onDismiss,
                    ),
                center =
                    ShelfAction.TextAction(
                        text = texts.title,
                        textStyle = AppTheme.typography.bodyMBold.copy(color = appColors.panther),
                    ),
                trailing =
                    ShelfAction.TextAction(
                        text = texts.saveButton,
                        textStyle = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
                        onClick = onSave,
                    ),
            ),
        testTag = "routinesNotifications",
        contentPadding =
            PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = 34.dp + LocalModalDecorations.current.safeBottomPadding,
            ),
        content = {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(13.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows are listed in ascending lead time, and each checks membership in
                // selectedTimings on its own, so anywhere from zero to six rows can be checked; an
                // empty set shows none.
                AlertTimingOptionButton(
                    text = texts.fifteenMinutesBefore,
                    selected = selectedTimings.contains(NotificationTiming.FifteenMinutesBefore),
                    onClick = { onTimingToggled(NotificationTiming.FifteenMinutesBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.oneHourBefore,
                    selected = selectedTimings.contains(NotificationTiming.OneHourBefore),
                    onClick = { onTimingToggled(NotificationTiming.OneHourBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.threeHoursBefore,
                    selected = selectedTimings.contains(NotificationTiming.ThreeHoursBefore),
                    onClick = { onTimingToggled(NotificationTiming.ThreeHoursBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.sixHoursBefore,
                    selected = selectedTimings.contains(NotificationTiming.SixHoursBefore),
                    onClick = { onTimingToggled(NotificationTiming.SixHoursBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.twelveHoursBefore,
                    selected = selectedTimings.contains(NotificationTiming.TwelveHoursBefore),
                    onClick = { onTimingToggled(NotificationTiming.TwelveHoursBefore) },
                )
                // NotificationTiming.None has no row in this modal, so it is never shown as
                // checked even if the set contains it.
                AlertTimingOptionButton(
                    text = texts.oneDayBefore,
                    selected = selectedTimings.contains(NotificationTiming.OneDayBefore),
                    onClick = { onTimingToggled(NotificationTiming.OneDayBefore) },
                )
            }
        },
    )
}

/**
 * Preview with an empty set, where every row renders with a transparent background and no
 * checkmark.
 */
@ScreenClasses
@Composable
private fun RoutinesNotificationsModalNoneSelectedPreview() {
    // All callbacks in the previews are no-ops, so tapping a row in a preview changes nothing.
    PreviewDependencyProvider {
        RoutinesNotificationsModal(
            texts =
                RoutinesNotificationsTexts(
                    title = "Alerts",
                    fifteenMinutesBefore = "15 minutes before",
                    oneHourBefore = "1 hour before",
                    threeHoursBefore = "3 hours before",
                    sixHoursBefore = "6 hours before",
                    twelveHoursBefore = "12 hours before",
                    oneDayBefore = "1 day before",
                    saveButton = "Save",
                ),
            selectedTimings = persistentSetOf(),
            onTimingToggled = {},
            onSave = {},
            onDismiss = {},
        )
    }
}

/**
 * Preview with only FifteenMinutesBefore in the set, showing one filled row with its checkmark
 * above five unselected ones.
 */
@ScreenClasses
@Composable
private fun RoutinesNotificationsModalSingleSelectionPreview() {
    PreviewDependencyProvider {
        RoutinesNotificationsModal(
            texts =
                RoutinesNotificationsTexts(
                    title = "Alerts",
                    fifteenMinutesBefore = "15 minutes before",
                    oneHourBefore = "1 hour before",
                    threeHoursBefore = "3 hours before",
                    sixHoursBefore = "6 hours before",
                    twelveHoursBefore = "12 hours before",
                    oneDayBefore = "1 day before",
                    saveButton = "Save",
                ),
            selectedTimings = persistentSetOf(NotificationTiming.FifteenMinutesBefore),
            onTimingToggled = {},
            onSave = {},
            onDismiss = {},
        )
    }
}

/**
 * Preview with two timings selected together, showing that the multi-select modal fills and checks
 * every member of the set.
 */
@ScreenClasses
@Composable
private fun RoutinesNotificationsModalMultiSelectionPreview() {
    PreviewDependencyProvider {
        RoutinesNotificationsModal(
            texts =
                RoutinesNotificationsTexts(
                    title = "Alerts",
                    fifteenMinutesBefore = "15 minutes before",
                    oneHourBefore = "1 hour before",
                    threeHoursBefore = "3 hours before",
                    sixHoursBefore = "6 hours before",
                    twelveHoursBefore = "12 hours before",
                    oneDayBefore = "1 day before",
                    saveButton = "Save",
                ),
            selectedTimings =
                persistentSetOf(
                    NotificationTiming.FifteenMinutesBefore,
                    NotificationTiming.OneHourBefore,
                ),
            onTimingToggled = {},
            onSave = {},
            onDismiss = {},
        )
    }
}

/**
 * Single-select picker: selection is an equality check against one selectedTiming, so at most one
 * row is checked. A tap reports its timing through onTimingSelected, and nothing here closes the
 * modal or waits for a save. Unlike the multi-select modal, it has no right-hand action and sets
 * its own dividerPadding of 24 dp on each side, 28 dp on top and 20 dp below.
 */
@Composable
fun RoutinesSingleAlertPickerModal(
    texts: RoutinesNotificationsTexts,
    selectedTiming: NotificationTiming,
    onTimingSelected: (NotificationTiming) -> Unit,
    onDismiss: () -> Unit,
    showNone: Boolean = false,
    modifier: Modifier = Modifier,
) {
    ModalScaffold(
        shelfConfig =
            ModalShelfConfig(
                leading =
                    ShelfAction.CloseShelfAction(
                        onClick = onDismiss,
                    ),
                center =
                    ShelfAction.TextAction(
                        text = texts.title,
                        textStyle = AppTheme.typography.bodyMBold.copy(color = appColors.panther),
                    ),
            ),
        testTag = "routinesSingleAlert",
        modifier =
            PaddingValues(
                start = 24.dp,
                end = 24.dp,
                top = 28.dp,
                bottom = 20.dp,
            ),
        contentPadding =
            PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = 34.dp + LocalModalDecorations.current.safeBottomPadding,
            ),
        content = {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(13.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The None row appears first only when showNone is true. If it is hidden and
                // selectedTiming is None, no row is checked at all.
                if (showNone) {
                    AlertTimingOptionButton(
                        text = texts.noAlert,
                        selected = selectedTiming == NotificationTiming.None,
                        onClick = { onTimingSelected(NotificationTiming.None) },
                    )
                }
                // The remaining rows follow the same order as the multi-select modal, from fifteen
                // minutes up to one day.
                AlertTimingOptionButton(
                    text = texts.fifteenMinutesBefore,
                    selected = selectedTiming == NotificationTiming.FifteenMinutesBefore,
                    onClick = { onTimingSelected(NotificationTiming.FifteenMinutesBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.oneHourBefore,
                    selected = selectedTiming == NotificationTiming.OneHourBefore,
                    onClick = { onTimingSelected(NotificationTiming.OneHourBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.threeHoursBefore,
                    selected = selectedTiming == NotificationTiming.ThreeHoursBefore,
                    onClick = { onTimingSelected(NotificationTiming.ThreeHoursBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.sixHoursBefore,
                    selected = selectedTiming == NotificationTiming.SixHoursBefore,
                    onClick = { onTimingSelected(NotificationTiming.SixHoursBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.twelveHoursBefore,
                    selected = selectedTiming == NotificationTiming.TwelveHoursBefore,
                    onClick = { onTimingSelected(NotificationTiming.TwelveHoursBefore) },
                )
                AlertTimingOptionButton(
                    text = texts.oneDayBefore,
                    selected = selectedTiming == NotificationTiming.OneDayBefore,
                    onClick = { onTimingSelected(NotificationTiming.OneDayBefore) },
                )
            }
        },
    )
}

/**
 * Preview with the default showNone of false and FifteenMinutesBefore checked, so six rows show.
 */
@ScreenClasses
@Composable
private fun RoutinesSingleAlertPickerModalPreview() {
    PreviewDependencyProvider {
        RoutinesSingleAlertPickerModal(
            texts =
                RoutinesNotificationsTexts(
                    title = "Alerts",
                    fifteenMinutesBefore = "15 minutes before",
                    oneHourBefore = "1 hour before",
                    threeHoursBefore = "3 hours before",
                    sixHoursBefore = "6 hours before",
                    twelveHoursBefore = "12 hours before",
                    oneDayBefore = "1 day before",
                    saveButton = "Save",
                ),
            selectedTiming = NotificationTiming.FifteenMinutesBefore,
            onTimingSelected = {},
            onDismiss = {},
        )
    }
}

/**
 * Preview with showNone enabled and None selected, so the no-alert row at the top is the only one
 * checked. The texts omit noAlert, so that row shows whatever default RoutinesNotificationsTexts
 * gives it.
 */
@ScreenClasses
@Composable
private fun RoutinesSingleAlertPickerModalWithNoAlertPreview() {
    PreviewDependencyProvider {
        RoutinesSingleAlertPickerModal(
            texts =
                RoutinesNotificationsTexts(
                    title = "Alerts",
                    fifteenMinutesBefore = "15 minutes before",
                    oneHourBefore = "1 hour before",
                    threeHoursBefore = "3 hours before",
                    sixHoursBefore = "6 hours before",
                    twelveHoursBefore = "12 hours before",
                    oneDayBefore = "1 day before",
                    saveButton = "Save",
                ),
            selectedTiming = NotificationTiming.None,
            showNone = true,
            onTimingSelected = {},
            onDismiss = {},
        )
    }
}
