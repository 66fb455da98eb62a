/*
 * Takes no arguments and, on invoke, returns the result of one of thirteen static functions chosen
 * by kind. These come from the setup, time picker modal, event name modal, registration modal,
 * screen layout and tab bar files, plus one from the setup view model.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import kotlin.jvm.functions.Function0;

public final class NoArgSupplier implements Function0 {
    /**
     * Values 0 to 11 match explicit cases; 12 and any value outside 0 to 11 reach
     * defaultSubTabBarMode.
     */
    public final int kind;

    public NoArgSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$RoutinesSetupKt.noOpVisibilityAction();
            case 1:
                return ComposableSingletons$RoutinesTimePickerModalKt.noOpFirstPreviewAction();
            case 2:
                return ComposableSingletons$RoutinesTimePickerModalKt.noOpSecondPreviewAction();
            case 3:
                return RoutinesEventNameModalKt.noOpEventNameAction();
            case 4:
                return RoutinesRegistrationModalKt.noOpRegistrationDismiss();
            case 5:
                return RoutinesRegistrationModalKt.noOpRegistrationAction();
            case 6:
                return RoutinesRegistrationModalKt.noOpRegistrationRetry();
            case 7:
                return RoutinesScreenLayoutKt.noOpScreenLayoutRefresh();
            case 8:
                return RoutinesScreenLayoutKt.noOpScreenLayoutBack();
            case 9:
                return RoutinesScreenLayoutKt.noOpScreenLayoutRetry();
            case 10:
                return RoutinesSetupKt.noOpSetupContinue();
            case 11:
                // The only case that calls into the setup view model rather than a file-level
                // function.
                return RoutinesSetupViewModel.nextSetupStep$lambda$16();
            default:
                return RoutinesTabBarKt.defaultSubTabBarMode();
        }
    }
}
