/*
 * Builds admin diagnostic views for routines: a dropdown of test actions for one routine (the
 * section that shows the remote routines cache now stands in ProfileDiagnosticsPage.kt). The menu content receives a routine and a
 * MutableState holding the menu's expanded flag, which it shares with whatever draws the menu.
 * Each menu item first collapses the menu through setMenuExpanded and then passes the routine's id
 * to its own callback. Small helpers format day names, timing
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
