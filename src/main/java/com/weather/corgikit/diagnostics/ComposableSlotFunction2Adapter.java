/*
 * Routes sixteen composable content slots through one Function2 keyed by kind, and no other state
 * is captured. Compose passes a Composer and an Integer flags value, and invoke forwards both to a
 * static content function. Kinds 0 to 3 go to the instrumentation settings screen and the rest to
 * the main diagnostics screens.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableSlotFunction2Adapter implements Function2 {
    /**
     * Values 0 to 14 have explicit cases. Every other value, including 15, negatives and anything
     * larger, falls through to the weather alerts locations content.
     */
    public final int kind;

    public ComposableSlotFunction2Adapter(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed from Integer before the target runs, so a null throws
        // NullPointerException and a non-Integer throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$InstrumentationSettingsActivityKt.emailLabelContent$lambda$0((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$InstrumentationSettingsActivityKt.emailInputPreview$lambda$0((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$InstrumentationSettingsActivityKt.successScreenContent$lambda$11((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$InstrumentationSettingsActivityKt.errorScreenContent$lambda$14((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$MainDiagnosticsKt.homeContent$lambda$2((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$MainDiagnosticsKt.notificationsContent$lambda$3((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$MainDiagnosticsKt.designLibContent$lambda$4((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$MainDiagnosticsKt.sduiNodeInspectorContent$lambda$5((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$MainDiagnosticsKt.experimentsContent$lambda$6((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$MainDiagnosticsKt.privacyContent$lambda$7((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$MainDiagnosticsKt.testAutomationContent$lambda$8((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$MainDiagnosticsKt.viewModelOverridesContent$lambda$9((Composer) obj, ((Integer) obj2).intValue());
            // Kinds are neither alphabetical nor grouped by screen, with app state at 12 and
            // profile at 14. Look each one up here rather than inferring it from its neighbours.
            case 12:
                return ComposableSingletons$MainDiagnosticsKt.appStateContent$lambda$1((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$MainDiagnosticsKt.hostAndEnvironmentsContent$lambda$10((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$MainDiagnosticsKt.profileContent$lambda$0((Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposableSingletons$MainDiagnosticsKt.weatherAlertsLocationsContent$lambda$0((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
