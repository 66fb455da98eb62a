/*
 * Turns an AppState into a derived value through one of two module functions, picked by the kind
 * fixed at construction, so the object can be passed wherever a one-argument Kotlin function is
 * expected.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateMapper implements Function1 {
    // Selects which wrapped function invoke() calls.
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        // kind 0 goes to the view-model helper; any other value, not just 1, falls to
        // customizedActivitiesOf. The argument must be an AppState, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return DynamicExperiencePageViewModel$1.appState$lambda0((AppState) obj);
            default:
                return DynamicExperienceModuleKt.customizedActivitiesOf((AppState) obj);
        }
    }

    public AppStateMapper(int i) {
        this.kind = i;
    }
}
