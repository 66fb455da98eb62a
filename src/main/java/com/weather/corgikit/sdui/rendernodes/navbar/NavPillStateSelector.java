/*
 * Maps an AppState through one of three functions chosen by the variant and returns whatever the
 * callee returns.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class NavPillStateSelector implements Function1 {
    public final /* synthetic */ int variant;

    public NavPillStateSelector(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object appState) {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 call methods of the same name on two different classes. Variant
                // 2, and any larger or negative value, goes to NavItemsKt.
                return NavPillViewModel$1.selectViewedLocation((AppState) appState);
            case 1:
                return NavPillViewModel$onDataChanged$1.selectViewedLocation((AppState) appState);
            default:
                return NavItemsKt.selectNavItemsState((AppState) appState);
        }
    }
}
