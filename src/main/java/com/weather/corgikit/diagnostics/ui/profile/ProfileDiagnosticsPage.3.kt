/*
 * Builds one diagnostics card for a Routine and supplies small helpers that pass purchase,
 * registration and upsell calls on to other components with fixed arguments. RoutineCard keeps
 * only one piece of local state, whether its action menu is open. Each menu item closes the menu
 * and then calls the caller's callback with the routine's id. The card body is a header row
 * followed by label/value detail lines. Optional sections are left out when their data is null or
 * empty, and single missing fields show "N/A".
 */
package com.weather.corgikit.diagnostics.ui.profile

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.purchases.api.Product
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * Takes the id and the offer token from the same Product, so the two always stay paired when they
 * reach the view model along with the activity.
 */
private fun launchPurchase(
    model: SubscriptionsTestViewModel,
    product: Product,
    activity: Activity,
) {
    model.launchPurchaseFlow(product.id, product.offerToken, activity)
}

/**
 * The registration key is fixed here, so callers pass only the view model.
 */
private fun submitSpotify(model: RegistrationViewModel) {
    model.submit("spotify")
}

// Accepts both values and does nothing with them.
private fun ignoreStrings(previous: String, next: String) {
}

/**
 * The four upsell launchers differ only in the pageKey string. Each passes the modal and the
 * background color to launchUpsells unchanged.
 */
private fun launchGlobal72HourUpsell(
    modal: Modal,
    backgroundColor: Color,
) {
    launchUpsells(
        pageKey = "Global Purchase 72 Hour Radar Content Module",
        bottomSheetModal = modal,
        backgroundColor = backgroundColor,
    )
}

private fun launchGlobal48HourSnowfallUpsell(
    modal: Modal,
    backgroundColor: Color,
) {
    launchUpsells(
        pageKey = "Global Purchase 48 Hour Snawfall Content Module",
        bottomSheetModal = modal,
        backgroundColor = backgroundColor,
    )
}

private fun launchGlobalWindstreamUpsell(
    modal: Modal,
    backgroundColor: Color,
) {
    launchUpsells(
        pageKey = "Global Purchase Windstream Content Module",
        bottomSheetModal = modal,
        backgroundColor = backgroundColor,
    )
}

private fun launchGlobalVideoUpsell(
    modal: Modal,
    backgroundColor: Color,
) {
    launchUpsells(
        pageKey = "Global Purchase Video Content Module",
        bottomSheetModal = modal,
        backgroundColor = backgroundColor,
    )
}

/**
 * Every callback receives routine.id rather than the Routine itself, so handlers must find the
 * routine by its id.
 */
@Composable
private fun RoutineCard(
    routine: Routine,
    onStart: (String) -> Unit,
    onEdit: (String) -> Unit,
    onDelete: (String) -> Unit,
    onClearAllData: (String) -> Unit,
    onSetBaselineValues: (String) -> Unit,
) {
    // The state is remembered per card. It starts closed whenever the card enters composition and
    // is lost when the card leaves it.
    var expandMenu by remember { mutableStateOf(false) }

    // The first padding acts as an outer margin and the second as inner spacing. Swapping them
    // around the background would paint the background into the margin.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .background(color = appColors.elephant30, shape = RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The weight makes the name take all leftover row width, which pushes the status
                // badge and the menu to the row's end.
                LocalizedText(
                    text = routine.eventName,
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.panther,
                    fontSize = 14.sp,
                )

                // The same isActive choice sets both the text color and the badge fill. The fill
                // is that color at 10% alpha, so text and background always match.
                LocalizedText(
                    text = if (routine.isActive) "Active" else "Inactive",
                    style = AppTheme.typography.bodyMBold,
                    color = if (routine.isActive) Color(0xFF008000) else Color.Red,
                    modifier = Modifier
                        .background(
                            color = (if (routine.isActive) Color(0xFF008000) else Color.Red)
                                .copy(alpha = 0.1f),
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    fontSize = 11.sp,
                )

                // Putting the button and the menu in one Box makes the DropdownMenu open anchored
                // at the button's position.
                Box {
                    IconButton(
                        onClick = { expandMenu = true },
                        modifier = Modifier.size(32.dp),
                    ) {}
                    DropdownMenu(
                        expanded = expandMenu,
                        onDismissRequest = { expandMenu = false },
                        modifier = Modifier.background(appColors.elephant30),
                    ) {
                        // Each item sets expandMenu to false before calling its callback, so the
                        // menu closes whatever the callback then does.
                        DropdownMenuItem(
                            text = { Text("Start") },
                            onClick = {
                                expandMenu = false
                                onStart(routine.id)
                            },
                        )
                        DropdownMenuItem(
                            text = { Text("Edit") },
                            onClick = {
                                expandMenu = false
                                onEdit(routine.id)
                            },
                        )
                        DropdownMenuItem(
                            text = { Text("Delete") },
                            onClick = {
                                expandMenu = false
                                onDelete(routine.id)
                            },
                        )
                        DropdownMenuItem(
                            text = { Text("Clear All Data") },
                            onClick = {
                                expandMenu = false
                                onClearAllData(routine.id)
                            },
                        )
                        DropdownMenuItem(
                            text = { Text("Set Baseline Values") },
                            onClick = {
                                expandMenu = false
                                onSetBaselineValues(routine.id)
                            },
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(4.dp))
            RoutineDetailLine("ID", routine.id)
            RoutineDetailLine(
                "Activity",
                "${routine.activity.name} (${routine.activity.id})",
            )

            // The whole location block is skipped when location is null. Inside it, displayName,
            // latitude and longitude each fall back to "N/A" on their own, and the timezone line
            // is left out when there is no timezone.
            routine.location?.let { location ->
                RoutineDetailLine("Location", location.displayName ?: "N/A")
                RoutineDetailLine(
                    "Lat/Lon",
                    "${location.latitude ?: "N/A"}, ${location.longitude ?: "N/A"}",
                )
                location.ianaTimeZone?.let { timezone ->
                    RoutineDetailLine("Timezone", timezone)
                }
            }

            val weatherWindow = routine.weatherWindow
            // Comparing with == true makes a null isAllDay count as not all-day, so null takes the
            // time-range branch.
            if (weatherWindow.isAllDay == true) {
                RoutineDetailLine("Weather Window", "All Day")
            } else {
                val timeRange =
                    "${formatTime(weatherWindow.startHour, weatherWindow.startMinute)} - " +
                        formatTime(weatherWindow.endHour, weatherWindow.endMinute)
                RoutineDetailLine("Weather Window", timeRange)
                // The raw start and end millis appear only in the timed branch, shown next to the
                // formatted range for comparison.
                RoutineDetailLine(
                    "Raw millis",
                    "${weatherWindow.startDateMillis ?: "N/A"} - ${weatherWindow.endDateMillis ?: "N/A"}",
                )
            }

            // Each enum name is lowercased and its first letter capitalised. With the default ", "
            // separator, [MONDAY, FRIDAY] becomes "Monday, Friday".
            val repeatDaysString = if (routine.repeatDaysOfWeek.isNotEmpty()) {
                routine.repeatDaysOfWeek.joinToString { dayOfWeek ->
                    dayOfWeek.name.lowercase().replaceFirstChar { char -> char.uppercase() }
                }
            } else {
                ""
            }
            // The " - " separator is added only when days exist, so a frequency with no days
            // prints just its name, with no trailing dash.
            RoutineDetailLine(
                "Repeat",
                routine.repeatFrequency.name +
                    if (repeatDaysString.isNotEmpty()) " - $repeatDaysString" else "",
            )

            // The Notifications and Data Points lines are left out entirely when their lists are
            // empty, rather than shown blank.
            if (routine.notificationTimings.isNotEmpty()) {
                RoutineDetailLine(
                    "Notifications",
                    routine.notificationTimings.joinToString { notificationTiming ->
                        notificationTiming.name
                    },
                )
            }

            if (routine.selectedWeatherDataPointIds.isNotEmpty()) {
                RoutineDetailLine(
                    "Data Points",
                    routine.selectedWeatherDataPointIds.joinToString(),
                )
            }

            // Created and Updated are always shown, because formatMillis receives the raw
            // timestamps with no null fallback here.
            RoutineDetailLine("Created", formatMillis(routine.createdAt))
            RoutineDetailLine("Updated", formatMillis(routine.updatedAt))
        }
    }
}
