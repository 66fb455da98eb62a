/*
 * Builds admin diagnostic views for routines: a dropdown of test actions for one routine and a
 * section that shows the remote routines cache. The menu content receives a routine and a
 * MutableState holding the menu's expanded flag, which it shares with whatever draws the menu.
 * Each menu item first collapses the menu through setMenuExpanded and then passes the routine's id
 * to its own callback. The cache display switches on RoutinesCacheState, and on success it lists
 * each routine's name, active status, id and activity. Small helpers format day names, timing
 * names and label/value lines.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.routines.NotificationTiming
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesCacheState
import com.weather.corgikit.sdui.utils.DiagnosticSection
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import java.time.DayOfWeek

// Dropdown menu entries of a routine card; each entry closes the menu before calling its callback.
@Composable
private fun ColumnScope.routineCardMenuContent(
    onEvaSuccess: (id: String) -> Unit,
    adminEvaRoutine: Routine,
    onEvaFailure: (id: String) -> Unit,
    onEvaConfigInactive: (id: String) -> Unit,
    onEvaConfigActive: (id: String) -> Unit,
    onEvaCall: (id: String) -> Unit,
    adminEvaMenuExpanded: MutableState<Boolean>,
) {
    // Each onClick lambda is remembered with the callback and the routine as keys. A new lambda is
    // built only when one of them changes, so recompositions with the same inputs reuse the one
    // already built.
    DropdownMenuItem(
        text = @Composable {
            Text(text = "EVA: Set Success", fontSize = 11.sp)
        },
        onClick = remember(onEvaSuccess, adminEvaRoutine) {
            {
                // The flag is cleared before the callback runs, so the menu is already marked
                // closed by the time the callback acts on the id.
                setMenuExpanded(adminEvaMenuExpanded, false)
                onEvaSuccess(adminEvaRoutine.id)
            }
        },
    )
    DropdownMenuItem(
        text = @Composable {
            Text(text = "EVA: Set Failure", fontSize = 11.sp)
        },
        onClick = remember(onEvaFailure, adminEvaRoutine) {
            {
                setMenuExpanded(adminEvaMenuExpanded, false)
                onEvaFailure(adminEvaRoutine.id)
            }
        },
    )
    // Only one config item is shown, and it always offers the opposite of the current isActive
    // value. An active routine gets the INACTIVE item and an inactive one gets the ACTIVE item.
    if (adminEvaRoutine.isActive) {
        DropdownMenuItem(
            text = @Composable {
                Text(text = "EVA: Config INACTIVE", fontSize = 11.sp)
            },
            onClick = remember(onEvaConfigInactive, adminEvaRoutine) {
                {
                    setMenuExpanded(adminEvaMenuExpanded, false)
                    onEvaConfigInactive(adminEvaRoutine.id)
                }
            },
        )
    } else {
        DropdownMenuItem(
            text = @Composable {
                Text(text = "EVA: Config ACTIVE", fontSize = 11.sp)
            },
            onClick = remember(onEvaConfigActive, adminEvaRoutine) {
                {
                    setMenuExpanded(adminEvaMenuExpanded, false)
                    onEvaConfigActive(adminEvaRoutine.id)
                }
            },
        )
    }
    // This item is always present, whatever the routine's state, and it forwards the id the same
    // way as the others.
    DropdownMenuItem(
        text = @Composable {
            Text(text = "EVA: Call /users/me", fontSize = 11.sp)
        },
        onClick = remember(onEvaCall, adminEvaRoutine) {
            {
                setMenuExpanded(adminEvaMenuExpanded, false)
                onEvaCall(adminEvaRoutine.id)
            }
        },
    )
}

// Three-letter day label used when listing a routine's days.
private fun abbreviatedDayName(day: DayOfWeek): CharSequence = day.name.take(3)

/**
 * Returns the enum constant's declared name as it stands, with no reformatting, unlike the day
 * helper, which cuts the name to three letters.
 */
private fun notificationTimingName(timing: NotificationTiming): CharSequence = timing.name

/**
 * Joins the label and value with a colon and a space, so "Days" and "MON" become "Days: MON". It
 * uses the same 11sp regular style as the id and activity lines below.
 */
@Composable
private fun RoutineDetailLine(label: String, value: String) {
    LocalizedText(
        text = "$label: $value",
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther,
        fontSize = 11.sp,
    )
}

/**
 * Wraps the cache state in a section titled "Routines (Remote)". Loading, error and success each
 * produce their own content, and only the error text is red.
 */
@Composable
private fun RoutinesDataDisplay(state: RoutinesCacheState) {
    DiagnosticSection("Routines (Remote)") {
        when (state) {
            is RoutinesCacheState.Loading -> {
                LocalizedText(
                    text = "Loading routines...",
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                    fontSize = 13.sp,
                )
            }

            is RoutinesCacheState.Error -> {
                // The state's message is placed after "Error: " at the same 13sp size as the
                // loading text.
                LocalizedText(
                    text = "Error: ${state.message}",
                    style = AppTheme.typography.bodyMRegular,
                    color = Color.Red,
                    fontSize = 13.sp,
                )
            }

            is RoutinesCacheState.Success -> {
                // The map's keys are discarded. Routines are listed in the map's iteration order
                // by their values alone.
                val routines = state.routines.values.toList()
                // A successful load with an empty map shows "No routines saved" instead of an
                // empty section.
                if (routines.isEmpty()) {
                    LocalizedText(
                        text = "No routines saved",
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.panther,
                        fontSize = 13.sp,
                    )
                } else {
                    // Each routine gets its own full-width column with 4dp of vertical padding,
                    // which keeps consecutive entries apart.
                    for (routine in routines) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 4.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // SpaceBetween puts the event name at the left edge and the status
                            // label at the right edge of the same row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                LocalizedText(
                                    text = routine.eventName,
                                    style = AppTheme.typography.bodyMBold,
                                    color = appColors.panther,
                                    fontSize = 13.sp,
                                )
                                // Both the label and its color follow isActive: an active routine
                                // uses the fixed ARGB color below, and an inactive one uses
                                // Color.Red.
                                LocalizedText(
                                    text = if (routine.isActive) "Active" else "Inactive",
                                    style = AppTheme.typography.bodyMBold,
                                    color = if (routine.isActive) {
                                        Color(
                                            0xFF008000,
                                        )
                                    } else {
                                        Color.Red
                                    },
                                    fontSize = 11.sp,
                                )
                            }
                            // Shows the same id string that the menu callbacks receive, so an
                            // entry here can be matched to the id used by a menu action.
                            LocalizedText(
                                text = "ID: ${routine.id}",
                                style = AppTheme.typography.bodyMRegular,
                                color = appColors.panther,
                                fontSize = 11.sp,
                            )
                            LocalizedText(
                                text = "Activity: ${routine.activity.name}",
                                style = AppTheme.typography.bodyMRegular,
                                color = appColors.panther,
                                fontSize = 11.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
