/*
 * Holds a My Plans tab tooltip model, two actions and a changed value. On invoke it forwards them,
 * with the cast Composer and Integer, to one of two renderers picked by classId.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MyPlansTabTooltipComposable implements Function2 {
    public final int classId;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final MyPlansTabTooltipModel tooltipModel;
    public final int changed;

    /**
     * The fourth argument i is stored as changed and the fifth, i2, as classId; swapping them
     * would change both the renderer chosen and the value passed on.
     */
    public MyPlansTabTooltipComposable(MyPlansTabTooltipModel myPlansTabTooltipModel, Function0 function0, Function0 function02, int i, int i2) {
        this.classId = i2;
        this.tooltipModel = myPlansTabTooltipModel;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return LandingRouteKt.restartMyPlansTabTooltip(this.tooltipModel, this.firstAction, this.secondAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LandingRouteKt.redrawMyPlansTabTooltip(this.tooltipModel, this.firstAction, this.secondAction, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
