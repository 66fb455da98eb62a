/*
 * Draws a rounded card with an icon, a title, a description and a switch that turns activity
 * notifications on or off, plus an alert-timing row that slides in below it.
 * ActivityNotificationToggle draws only from its parameters. ActivityNotificationToggleModule
 * connects it to ActivityNotificationToggleViewModel: the view model's state flows feed the card,
 * and switch flips and timing picks go back to the view model. Tapping the timing row opens a
 * picker through LocalModal, and the chosen timing returns to the view model as a one-element set.
 * For a routine whose event is far in the future, the module draws nothing and never obtains a
 * view model.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.Switch
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SwitchStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.DarkColors
import com.weather.resources.ForceLightTheme
import com.weather.resources.LocalAppColors
import com.weather.util.logging.Logger
import org.koin.androidx.compose.get

/**
 * Log tag that the module passes to each adapter's debug filter and debug call.
 */
private const val TAG = "ActivityNotificationToggle"

// ---------------------------------------------------------------------------
// Stateless composable
// ---------------------------------------------------------------------------

@Composable
@Suppress("LongParameterList")
fun ActivityNotificationToggle(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    iconResource: String,
    enabled: Boolean,
    isLoading: Boolean = false,
    alertTimingText: String? = null,
    alertLabel: String = "Alert",
    onToggle: (Boolean) -> Unit,
    onAlertClick: (() -> Unit)? = null,
) {
    val resources = LocalResourceProvider.current
    val colors = LocalAppColors.current
    // The comparison is by equality with DarkColors, so elephant20 is used only when the provided
    // palette equals DarkColors; any other palette, including a custom dark one, gets white.
    val containerColor = if (colors == DarkColors) colors.elephant20 else Color.White

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The weight of 1f gives the text column all the width left after the switch or
            // spinner, and the end padding keeps a 16dp gap between them, so long titles wrap
            // rather than push the control off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The icon is named by a string that resources.drawable turns into a drawable
                    // id, so callers pass names such as "ic_event" rather than R ids; the null
                    // content description marks it as decorative.
                    Icon(
                        painter = painterResource(resources.drawable(iconResource)),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colors.panther,
                    )
                    LocalizedText(
                        text = title,
                        color = colors.panther,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 25.2.sp,
                    )
                }
                LocalizedText(
                    text = description,
                    color = colors.koala50,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.4.sp,
                )
            }

            // While loading, the spinner takes the switch's place, so the user has no control to
            // flip again until isLoading goes back to false.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = colors.panther,
                    strokeWidth = 2.dp,
                )
            } else {
                ForceLightTheme {
                    // The switch reports the new checked value to onToggle but does not hold state
                    // of its own; it moves only when the caller passes a new enabled value.
                    Switch(
                        checked = enabled,
                        onCheckedChange = onToggle,
                        style = SwitchStyle.Routines,
                    )
                }
            }
        }

        // Both conditions must hold: enabled true with alertTimingText null keeps the row hidden,
        // and so does a timing text while disabled; changes animate by expanding and fading in, or
        // shrinking and fading out.
        AnimatedVisibility(
            visible = enabled && alertTimingText != null,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // AnimatedVisibility keeps its content composed while the exit animation runs, so
                // if alertTimingText turns null the row shrinks away showing an empty subtitle;
                // the elvis fallback covers that window.
                AlertTimingField(
                    title = alertLabel,
                    subtitle = alertTimingText ?: "",
                    onClick = onAlertClick,
                )
            }
        }
    }
}

/**
 * The five previews cover on, off, dark on, dark off and loading; the off previews pass no timing
 * text, so the alert row stays hidden.
 */
@ScreenClasses
@Composable
private fun ActivityNotificationToggleOnPreview() {
    PreviewDependencyProvider {
        ActivityNotificationToggle(
            title = "Activity Notifications",
            description = "Receive alerts for your scheduled activities",
            iconResource = "ic_event",
            enabled = true,
            alertTimingText = "15 minutes before",
            onToggle = {},
        )
    }
}

@ScreenClasses
@Composable
private fun ActivityNotificationToggleOffPreview() {
    PreviewDependencyProvider {
        ActivityNotificationToggle(
            title = "Activity Notifications",
            description = "Receive alerts for your scheduled activities",
            iconResource = "ic_event",
            enabled = false,
            onToggle = {},
        )
    }
}

@ScreenClasses
@Composable
private fun ActivityNotificationToggleOnDarkModePreview() {
    PreviewDependencyProvider {
        // Providing DarkColors here is what makes the containerColor check choose elephant20
        // instead of white.
        CompositionLocalProvider(LocalAppColors provides DarkColors) {
            ActivityNotificationToggle(
                title = "Activity Notifications",
                description = "Receive alerts for your scheduled activities",
                iconResource = "ic_event",
                enabled = true,
                alertTimingText = "15 minutes before",
                onToggle = {},
            )
        }
    }
}

@ScreenClasses
@Composable
private fun ActivityNotificationToggleOffDarkModePreview() {
    PreviewDependencyProvider {
        CompositionLocalProvider(LocalAppColors provides DarkColors) {
            ActivityNotificationToggle(
                title = "Activity Notifications",
                description = "Receive alerts for your scheduled activities",
                iconResource = "ic_event",
                enabled = false,
                onToggle = {},
            )
        }
    }
}

@ScreenClasses
@Composable
private fun ActivityNotificationToggleLoadingPreview() {
    PreviewDependencyProvider {
        // With enabled false and isLoading true, the preview shows the spinner and no alert row.
        ActivityNotificationToggle(
            title = "Activity Notifications",
            description = "Receive alerts for your scheduled activities",
            iconResource = "ic_event",
            enabled = false,
            isLoading = true,
            onToggle = {},
        )
    }
}

// ---------------------------------------------------------------------------
// Module (view model → toggle)
// ---------------------------------------------------------------------------

@Composable
fun ActivityNotificationToggleModule(
    _id: String,
    title: String,
    description: String,
    iconResource: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
) {
    // Debug logging of the incoming parameters for the module tag.
    val module = LoggingMetaTags.module
    // The any check skips building the message string when no adapter's filter accepts debug
    // output; the loop still checks each adapter, so only accepting adapters receive it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "title='$title' description='$description' iconResource='$iconResource'"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    val routineCtx = LocalRoutineTabContext.current
    // Returning here, before sduiViewModel runs, means far-future routines render nothing and
    // never create or look up a view model; a null routine does not return early.
    if (routineCtx.routine?.isFarFutureEvent() == true) return

    // Blank server values fall back to localization keys or a default icon name, e.g. a title of
    // "" becomes "Routine:activityNotificationsTitle", which LocalizedText then receives like any
    // other text.
    val effectiveTitle = title.ifBlank { "Routine:activityNotificationsTitle" }
    val effectiveDescription = description.ifBlank { "Routine:activityNotificationsDescription" }
    val effectiveIconResource = iconResource.ifBlank { "ic_event" }

    val routine = LocalRoutineTabContext.current.routine
    // Null when the tab context has no routine; the view model receives it as is.
    val routineId = routine?.id
    // The id, the initial enabled flag and the routine id are handed to sduiViewModel as the data
    // for this module's view model.
    val viewModelData = ActivityNotificationToggleViewModelData(
        id = _id,
        isEnabled = enabled,
        routineId = routineId,
    )
    val viewModel = sduiViewModel<ActivityNotificationToggleViewModel>(
        data = viewModelData,
    )

    // Keyed on routineId, so the view model is told the routine on first composition and again
    // whenever the routine changes, without re-running on other recompositions.
    LaunchedEffect(routineId) {
        viewModel.setRoutineId(routineId)
    }

    // Each flow is collected as state, so any change in the view model recomposes the card with
    // the new enabled, loading, timing text and selection values.
    val isEnabled by viewModel.isEnabled.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val alertTimingText by viewModel.alertTimingText.collectAsState()
    val selectedTimings by viewModel.selectedTimings.collectAsState()

    val localModal = LocalModal.current
    // Holds the raw localization keys and is built once; these are the texts passed to the modal
    // picker.
    val defaultTexts = remember {
        RoutinesNotificationsTexts(
            title = "Routine:alert",
            saveButton = "Routine:saveBtn",
            noAlert = "Routine:alertOptionNone",
            fifteenMinutesBefore = "Routine:alertOptionFifteenMinutes",
            oneHourBefore = "Routine:alertOptionOneHour",
            threeHoursBefore = "Routine:alertOptionThreeHour",
            sixHoursBefore = "Routine:alertOptionSixHour",
            twelveHoursBefore = "Routine:alertOptionTwelveHour",
            oneDayBefore = "Routine:alertOptionOneDay",
        )
    }
    val resourceProvider = LocalResourceProvider.current
    // Holds the same keys already resolved to strings, rebuilt only when the resource provider
    // changes; these go to the view model rather than to the modal.
    val resolvedTexts = remember(resourceProvider) {
        RoutinesNotificationsTexts(
            title = resourceProvider.string("Routine:alert"),
            saveButton = resourceProvider.string("Routine:saveBtn"),
            noAlert = resourceProvider.string("Routine:alertOptionNone"),
            fifteenMinutesBefore = resourceProvider.string("Routine:alertOptionFifteenMinutes"),
            oneHourBefore = resourceProvider.string("Routine:alertOptionOneHour"),
            threeHoursBefore = resourceProvider.string("Routine:alertOptionThreeHour"),
            sixHoursBefore = resourceProvider.string("Routine:alertOptionSixHour"),
            twelveHoursBefore = resourceProvider.string("Routine:alertOptionTwelveHour"),
            oneDayBefore = resourceProvider.string("Routine:alertOptionOneDay"),
        )
    }

    // Re-sends the texts only when a new resolvedTexts instance appears, i.e. after the resource
    // provider changes.
    LaunchedEffect(resolvedTexts) {
        viewModel.setNotificationsTexts(resolvedTexts)
    }

    val colors = LocalAppColors.current

    // The alert label is passed as the key "Routine:alert". Tapping the row opens a wrap-style
    // modal on pureWhite. A pick forwards the new timings to the view model and then dismisses the
    // modal, while the picker's own dismiss callback does nothing.
    ActivityNotificationToggle(
        modifier = modifier,
        title = effectiveTitle,
        description = effectiveDescription,
        iconResource = effectiveIconResource,
        enabled = isEnabled,
        isLoading = isLoading,
        alertTimingText = alertTimingText,
        alertLabel = "Routine:alert",
        onToggle = viewModel::onToggle,
        onAlertClick = {
            localModal.show(
                variant = ModalVariant.Wrap(),
                backgroundColor = colors.pureWhite,
                sheetContent = {
                    AlertTimingModalContent(
                        texts = defaultTexts,
                        set = selectedTimings,
                        onSelect = { finalTimings ->
                            viewModel.onAlertTimingsChanged(finalTimings)
                            localModal.dismiss()
                        },
                        onDismiss = {},
                    )
                },
            )
        },
    )
}

// ---------------------------------------------------------------------------
// Internal helpers
// ---------------------------------------------------------------------------

@Composable
private fun AlertTimingModalContent(
    texts: RoutinesNotificationsTexts,
    set: Set<NotificationTiming>,
    onSelect: (Set<NotificationTiming>) -> Unit,
    onDismiss: () -> Unit,
) {
    // Chooses the first non-None timing in the set's iteration order; an empty set or one holding
    // only None falls back to FifteenMinutesBefore, e.g. {None} opens the picker on
    // FifteenMinutesBefore.
    val currentTiming = set.firstOrNull { it != NotificationTiming.None }
        ?: NotificationTiming.FifteenMinutesBefore
    // The picker returns one timing, which is wrapped with setOf, so onSelect always receives
    // exactly one element.
    RoutinesSingleAlertPickerModal(
        texts,
        currentTiming,
        { selected -> onSelect(setOf(selected)) },
        onDismiss,
    )
}

/**
 * Draws the tappable alert row: a small label, the current timing with a chevron, and a divider
 * underneath.
 */
@Composable
private fun AlertTimingField(
    title: String,
    subtitle: String,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title passes through LocalizedText, which receives the key "Routine:alert" when the
        // module is the caller.
        LocalizedText(
            text = title,
            color = colors.panther,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 13.799999999999999.sp,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Turning off fillMaxWidth stops the subtitle from taking the whole row, so
            // SpaceBetween can keep the chevron at the right edge.
            LocalizedText(
                text = subtitle,
                color = colors.koala50,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 25.2.sp,
            )
            Icon(
                painter = painterResource(R.drawable.chevron_down),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.koala50,
            )
        }

        // The 1dp koala60 line under the timing makes the row read as a dropdown field.
        HorizontalDivider(
            thickness = 1.dp,
            color = colors.koala60,
        )
    }
}
