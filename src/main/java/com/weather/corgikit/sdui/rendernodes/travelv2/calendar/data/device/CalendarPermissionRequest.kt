package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.CalendarAccessState

/**
 * A request for the calendar read permission: the returned action shows the system prompt, and
 * its answer reaches [onResult] as [CalendarAccessState.Granted] or [CalendarAccessState.Denied].
 */
@Composable
fun rememberCalendarPermissionRequest(onResult: (CalendarAccessState) -> Unit): () -> Unit {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onResult(if (granted) CalendarAccessState.Granted else CalendarAccessState.Denied)
    }
    return remember(launcher) { { launchPermissionRequest(launcher) } }
}

/** Shows the system prompt for the calendar read permission through [launcher]. */
fun launchPermissionRequest(launcher: ManagedActivityResultLauncher<String, Boolean>) {
    launcher.launch(Manifest.permission.READ_CALENDAR)
}
