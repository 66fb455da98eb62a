/*
 * Builds the 'Your Plans' activity card by wrapping RoutinesDriverCard in one accessibility node.
 * Its spoken text is made in two steps: first a date/time string is resolved from the item's date
 * and times, then that string and the title fill the caller's description template. Previews
 * supply a fixed string table through PreviewDependencyProvider, so both steps run without real
 * resources.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverCard
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider

/**
 * Resource key for the card content description used by the previews.
 * Used for TalkBack accessibility. Expected format args: `{{activityName}}`, `{{dateTime}}`.
 */
private const val PreviewContentDescriptionKey = "Routine:yourPlansCardContentDescription"

/**
 * Preview-only templates keyed like the real resources. None of them uses the timezone arg, so the
 * timezone is dropped from preview output.
 */
private val previewStrings = mapOf(
    "Routine:nextDateTimeCompact" to "{{date}}, {{startTime}}-{{endTime}}",
    "Routine:timeRange" to "{{startTime}}-{{endTime}}",
    "Routine:checkBackSoonForecast" to "Check back soon for forecast data",
    "Routine:yourPlansCardContentDescription" to "{{activityName}}, {{dateTime}}"
)

/**
 * Activity card for 'Your Plans', built on [RoutinesDriverCard].
 *
 * The whole card is exposed to accessibility as one node whose description is resolved
 * from [contentDescriptionKey] with the activity name and its date/time range.
 */
@Composable
fun YourPlansActivityCard(
    data: RoutineDriverItemData,
    contentDescriptionKey: String,
    modifier: Modifier = Modifier
) {
    val resourceProvider = LocalResourceProvider.current
    // An empty nextDate selects the template without a date. For example, "" with 6:00 PM and 7:00
    // PM gives "6:00 PM-7:00 PM" in previews.
    val timeRangeKey = if (data.nextDate.isNotEmpty())
        "Routine:nextDateTimeCompact"
    else
        "Routine:timeRange"
    // All four args are always passed. A template uses only the placeholders it contains.
    val dateTime = resourceProvider.string(timeRangeKey, mapOf(
        "date" to data.nextDate,
        "startTime" to data.startTime,
        "endTime" to data.endTime,
        "timezone" to data.timezone
    ))
    // The already-resolved dateTime is nested into the second template. For example, "Walk the
    // Dog" on "Mon", 7:00 AM to 8:00 AM, gives "Walk the Dog, Mon, 7:00 AM-8:00 AM".
    val contentDescription = resourceProvider.string(contentDescriptionKey, mapOf(
        "activityName" to data.title,
        "dateTime" to dateTime
    ))

    // The caller's modifier comes first, so its own modifiers are applied before full width and
    // the replaced semantics.
    val cardModifier = modifier
        .fillMaxWidth()
        .clearAndSetSemantics {
            this.contentDescription = contentDescription
            // This copies onTap into a local value so the null check smart-casts it for the call
            // below.
            val onTap = data.onTap
            // Without onTap no click action is exposed, so the node is announced but not
            // actionable.
            if (onTap != null) {
                onClick {
                    onTap()
                    // Returning true reports that the accessibility click was handled.
                    true
                }
            }
        }

    // The modified semantics reach the card only through this modifier argument.
    RoutinesDriverCard(
        data = data,
        modifier = cardModifier,
    )
}

// region previews

@ScreenClasses
@Composable
private fun YourPlansActivityCardPopulatedPreview() {
    // Each preview gets its own resource provider built from previewStrings, so the keys resolve
    // to the sample templates.
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        YourPlansActivityCard(
            data = RoutineDriverItemData(
                id = "1",
                title = "Walk the Dog",
                location = "",
                temperature = "",
                weatherIconCode = null,
                precipitation = "",
                humidity = "",
                windSpeed = "",
                startTime = "7:00 AM",
                endTime = "8:00 AM",
                nextDate = "Mon",
                timezone = "PDT"
            ),
            contentDescriptionKey = PreviewContentDescriptionKey
        )
    }
}

/**
 * This preview differs from the populated one only in id, title and times. Both take the date
 * branch.
 */
@ScreenClasses
@Composable
private fun YourPlansActivityCardNoUvNoRiskPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        YourPlansActivityCard(
            data = RoutineDriverItemData(
                id = "2",
                title = "Morning Run",
                location = "",
                temperature = "",
                weatherIconCode = null,
                precipitation = "",
                humidity = "",
                windSpeed = "",
                startTime = "6:00 AM",
                endTime = "7:00 AM",
                nextDate = "Mon",
                timezone = "PDT"
            ),
            contentDescriptionKey = PreviewContentDescriptionKey
        )
    }
}

/**
 * Here the empty nextDate drives the time-range-only branch.
 */
@ScreenClasses
@Composable
private fun YourPlansActivityCardMissingDataPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        YourPlansActivityCard(
            data = RoutineDriverItemData(
                id = "3",
                title = "Evening Walk",
                location = "",
                temperature = "",
                weatherIconCode = null,
                precipitation = "",
                humidity = "",
                windSpeed = "",
                startTime = "6:00 PM",
                endTime = "7:00 PM",
                nextDate = "",
                timezone = "PDT"
            ),
            contentDescriptionKey = PreviewContentDescriptionKey
        )
    }
}

/**
 * The long title checks layout and a long spoken description; the rest is the date branch as
 * usual.
 */
@ScreenClasses
@Composable
private fun YourPlansActivityCardLongTitlePreview() {
    PreviewDependencyProvider(PreviewResourceProvider(strings = previewStrings)) {
        YourPlansActivityCard(
            data = RoutineDriverItemData(
                id = "4",
                title = "Morning Run Around the Neighborhood with the Dog",
                location = "",
                temperature = "",
                weatherIconCode = null,
                precipitation = "",
                humidity = "",
                windSpeed = "",
                startTime = "6:30 AM",
                endTime = "7:30 AM",
                nextDate = "Tue",
                timezone = "PDT"
            ),
            contentDescriptionKey = PreviewContentDescriptionKey
        )
    }
}

// endregion
