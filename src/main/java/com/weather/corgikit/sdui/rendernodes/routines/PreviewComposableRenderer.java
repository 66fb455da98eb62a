/*
 * Uses the same scheme for thirty more preview composables: it stores one int and a selector, and
 * on each Compose call passes the int, the Composer and the unboxed Integer to the selected
 * preview. The targets cover the input screen, loading view, monitor-conditions section,
 * more-options modal, notifications modal, registration modal, screen layout, activity selection,
 * tab bar, time picker modal and wheel time picker. All targets take (int, Composer, int), so one
 * cast block before the switch serves every branch.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Adapter for PreviewComposableRenderer lambda: (composer, changed) -> ... */
public final class PreviewComposableRenderer implements Function2 {
    /**
     * Forwarded as-is as the first argument. The class neither reads nor checks its value.
     */
    public final int intArg;
    /**
     * The explicit cases run 0 to 28. Anything else renders the wheel time picker's dark-mode
     * preview.
     */
    public final int kind;

    public PreviewComposableRenderer(int intArg, int kind) {
        this.kind = kind;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Because the casts come before the switch, a wrong composerArg or changedArg type fails
        // whatever kind is set.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Grouping by source: 0 input screen, 1 to 3 loading view, 4 to 6 monitor
                // conditions, 7 more options, 8 to 12 notifications modal, 13 to 16 registration
                // modal, 17 to 21 screen layout, 22 and 23 activity selection, 24 and 25 tab bar,
                // 26 and 27 time picker modal, 28 onward wheel time picker.
                return RoutinesInputScreenKt.previewScheduleError(this.intArg, composer, intValue);
            case 1:
                return RoutinesLoadingViewKt.previewLoadingView(this.intArg, composer, intValue);
            case 2:
                return RoutinesLoadingViewKt.previewLoadingViewDark(this.intArg, composer, intValue);
            case 3:
                return RoutinesLoadingViewKt.previewLoadingViewCompact(this.intArg, composer, intValue);
            case 4:
                return RoutinesMonitorConditionsSectionKt.invokeMaxWeatherPreview(this.intArg, composer, intValue);
            case 5:
                return RoutinesMonitorConditionsSectionKt.invokeSelectedPreview(this.intArg, composer, intValue);
            case 6:
                return RoutinesMonitorConditionsSectionKt.invokeEmptyPreview(this.intArg, composer, intValue);
            case 7:
                return RoutinesMoreOptionsModalKt.previewMoreOptionsModal(this.intArg, composer, intValue);
            case 8:
                return RoutinesNotificationsModalKt.previewNotificationsSingleSelection(this.intArg, composer, intValue);
            case 9:
                // Example: kind 9 with changedArg as the Integer 1 calls
                // previewSingleAlertPickerWithNoAlert(intArg, composer, 1).
                return RoutinesNotificationsModalKt.previewSingleAlertPickerWithNoAlert(this.intArg, composer, intValue);
            case 10:
                return RoutinesNotificationsModalKt.previewNotificationsNoneSelected(this.intArg, composer, intValue);
            case 11:
                return RoutinesNotificationsModalKt.previewSingleAlertPicker(this.intArg, composer, intValue);
            case 12:
                return RoutinesNotificationsModalKt.previewNotificationsMultiSelection(this.intArg, composer, intValue);
            case 13:
                return RoutinesRegistrationModalKt.invokeSaveGatePreview(this.intArg, composer, intValue);
            case 14:
                return RoutinesRegistrationModalKt.invokeDarkPreview(this.intArg, composer, intValue);
            case 15:
                return RoutinesRegistrationModalKt.invokePreview(this.intArg, composer, intValue);
            case 16:
                return RoutinesRegistrationModalKt.invokeYouHubPreview(this.intArg, composer, intValue);
            case 17:
                return RoutinesScreenLayoutKt.previewRoutinesScreen(this.intArg, composer, intValue);
            case 18:
                return RoutinesScreenLayoutKt.previewRoutinesScreenLongText(this.intArg, composer, intValue);
            case 19:
                return RoutinesScreenLayoutKt.previewRoutinesCards(this.intArg, composer, intValue);
            case 20:
                return RoutinesScreenLayoutKt.previewRoutinesScreenNoTabs(this.intArg, composer, intValue);
            case 21:
                return RoutinesScreenLayoutKt.RoutinesScreenPreview22(this.intArg, composer, intValue);
            case 22:
                return RoutinesSetupKt.renderActivitySelectionDarkPreview(this.intArg, composer, intValue);
            case 23:
                return RoutinesSetupKt.renderActivitySelectionPreview(this.intArg, composer, intValue);
            case 24:
                return RoutinesTabBarKt.previewTabBar(this.intArg, composer, intValue);
            case 25:
                return RoutinesTabBarKt.previewTabBarDark(this.intArg, composer, intValue);
            case 26:
                return RoutinesTimePickerModalKt.previewTimePickerModal(this.intArg, composer, intValue);
            case 27:
                return RoutinesTimePickerModalKt.previewTimePickerModalDark(this.intArg, composer, intValue);
            case 28:
                return RoutinesWheelTimePickerKt.invokeDateTimePickerAfternoonPreview(this.intArg, composer, intValue);
            default:
                return RoutinesWheelTimePickerKt.invokeDateTimePickerDarkModePreview(this.intArg, composer, intValue);
        }
    }
}
