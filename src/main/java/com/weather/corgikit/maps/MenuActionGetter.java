/*
 * Turns a captured value into a zero-argument Kotlin Function0. The target is stored as Object,
 * and invoke casts it to a StaticAssetsActionsRepo, a String or a Function0, depending on the
 * variant, before calling the matching static action.
 */
package com.weather.corgikit.maps;

import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;

import kotlin.jvm.functions.Function0;

public final class MenuActionGetter implements Function0 {
    // Selects which action the lambda forwards to.
    public final int variant;
    public final Object target;

    public MenuActionGetter(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ConsolidatedMapMenuKt.onStaticAssetsAction((StaticAssetsActionsRepo) this.target);
            case 1:
                return ConsolidatedMapMenuKt.onLabelAction((String) this.target);
            // Variant 2 and any other unmatched value treat the target as a Function0, so the
            // variant passed to the constructor and the target must agree.
            default:
                return MapMenuKt.invokeMenuCallback((Function0) this.target);
        }
    }
}
