/*
 * A no-argument callback that captures an index and a Function1 and hands both to one of two
 * static functions chosen by kind. Kind 0 goes to the pagination click handler and any other value
 * goes to the hourly forecast one.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchingThunk0 implements Function0 {
    // Selects which call invoke() dispatches to.
    public final int kind;
    public final Function1 callback;
    public final int index;

    /**
     * Index comes first and kind second; swapping them picks a different target without any error.
     */
    public SwitchingThunk0(int index, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return PaginationBarsKt.invokePageIndicatorClick$lambda$0(this.index, this.callback);
            default:
                return HourlyListModuleKt.HourlyForecast$lambda$9$lambda$6(this.index, this.callback);
        }
    }
}
