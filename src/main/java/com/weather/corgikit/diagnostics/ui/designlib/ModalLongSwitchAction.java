/*
 * Wraps a captured Modal and a long value as a no-argument action. Each invoke passes both to the
 * action function chosen by variant and returns that function's result. The targets span the font
 * viewer, profile diagnostics, calendar import, add-flight and forecast customization code.
 * Nothing is computed here beyond the dispatch.
 */
package com.weather.corgikit.diagnostics.ui.designlib;

import com.weather.corgikit.diagnostics.ui.profile.ProfileDiagnosticsPageKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportLauncherKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelAddFlightLauncherKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;

import kotlin.jvm.functions.Function0;

public final class ModalLongSwitchAction implements Function0 {
    public final int variant;
    public final Modal hostModal;
    /**
     * Passed unchanged as the second argument to whichever action runs.
     */
    public final long value;

    /**
     * The long comes second and the variant last, which is the reverse of the field declarations.
     */
    public ModalLongSwitchAction(Modal modal, long j, int i) {
        this.variant = i;
        this.hostModal = modal;
        this.value = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 through 7 are explicit. Any other selector, for example 8 or -1, runs
        // customizeForecastModalSecondActionWithValue.
        switch (this.variant) {
            case 0:
                return FontStyleViewerKt.fontStyleModalActionWithValue(this.hostModal, this.value);
            case 1:
                return ProfileDiagnosticsPageKt.profileDiagnosticsModalAction1(this.hostModal, this.value);
            case 2:
                return ProfileDiagnosticsPageKt.profileDiagnosticsModalAction2(this.hostModal, this.value);
            case 3:
                return ProfileDiagnosticsPageKt.profileDiagnosticsModalAction3(this.hostModal, this.value);
            case 4:
                return ProfileDiagnosticsPageKt.profileDiagnosticsModalAction4(this.hostModal, this.value);
            case 5:
                return CalendarImportLauncherKt.calendarImportModalActionWithValue(this.hostModal, this.value);
            case 6:
                return TravelAddFlightLauncherKt.travelAddFlightModalAction(this.hostModal, this.value);
            case 7:
                return CustomizeYourForecastModalKt.customizeForecastModalFirstActionWithValue(this.hostModal, this.value);
            default:
                return CustomizeYourForecastModalKt.customizeForecastModalSecondActionWithValue(this.hostModal, this.value);
        }
    }
}
