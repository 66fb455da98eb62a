/*
 * Stores a Navigation and exposes a no-argument back action. Rule 0 pops a page through the
 * routines screen module, and any other rule pops the activity selection page through the setup
 * code.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import com.weather.corgikit.navigation.Navigation;

import kotlin.jvm.functions.Function0;

public final class RoutineNavigationFunction implements Function0 {
    public final int $ruleType;
    public final Navigation navigation;

    public RoutineNavigationFunction(Navigation navigation, int i) {
        this.$ruleType = i;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        switch (this.$ruleType) {
            case 0:
                return RoutinesScreenModuleKt.popNavigationPage(this.navigation);
            default:
                return RoutinesSetupKt.popActivitySelectionPage(this.navigation);
        }
    }
}
