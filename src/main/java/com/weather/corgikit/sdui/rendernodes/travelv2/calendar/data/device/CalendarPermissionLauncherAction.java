/*
 * Wraps a ManagedActivityResultLauncher in a no-argument Function0 so it can be handed out as an
 * action. invoke passes the stored launcher to the calendar-permission request when variant is 0,
 * and otherwise to the boarding-pass picker request. It returns that call's result.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.data.device;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.BoardingPassImageCaptureKt;

import kotlin.jvm.functions.Function0;

public final class CalendarPermissionLauncherAction implements Function0<Object> {
    // Selects which launch action is run with the launcher.
    public final int variant;
    public final ManagedActivityResultLauncher launcher;

    public CalendarPermissionLauncherAction(ManagedActivityResultLauncher managedActivityResultLauncher, int i) {
        this.variant = i;
        this.launcher = managedActivityResultLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CalendarPermissionRequestKt.launchPermissionRequest(this.launcher);
            default:
                return BoardingPassImageCaptureKt.launchPickerRequest(this.launcher);
        }
    }
}
