/*
 * A zero-argument callback that binds an item index to a Function1, so a later click can report
 * which page or hour was chosen. variant picks the pagination bar (0) or the hourly list (any
 * other value). invoke returns whatever the chosen handler returns.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaginationCallbackLambda implements Function0 {
    // Selects the target: 0 pagination bar, 1 hourly list.
    public final int variant;
    public final Function1 callback;
    public final int index;

    /**
     * variant is supplied by the caller here, and any value other than 0 routes to onHourClick.
     */
    public PaginationCallbackLambda(int index, int variant, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function1 pageCallback = this.callback;
                return PaginationBarsKt.onPageClick(this.index, pageCallback);
            default:
                Function1 hourCallback = this.callback;
                return HourlyListModuleKt.onHourClick(this.index, hourCallback);
        }
    }
}
