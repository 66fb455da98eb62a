/*
 * Maps an AppState to a derived value with one of three functions chosen by kind.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class NavPillStateMapper implements Function1 {
    public final int kind;

    public NavPillStateMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object state) {
        int i = this.kind;
        // The cast happens before the switch, so every kind rejects a non-AppState argument with
        // ClassCastException, while null passes the cast and reaches the chosen function.
        AppState it = (AppState) state;
        switch (i) {
            case 0:
                return NavPillViewModel$1.mapInitialAppState(it);
            case 1:
                return NavPillViewModel$onDataChanged$1.mapChangedAppState(it);
            default:
                return NavItemsKt.isUpsxUnregistered(it);
        }
    }
}
