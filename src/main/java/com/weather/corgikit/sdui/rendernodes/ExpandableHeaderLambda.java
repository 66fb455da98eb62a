/*
 * Zero-argument function that forwards a captured header state and collapsed height to one of
 * three module helpers. The helper is picked by the case number given at construction, and its
 * result is returned.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;
import com.weather.corgikit.sdui.rendernodes.im.IMAdKt;

import kotlin.jvm.functions.Function0;

/** Merged header lambdas; {@code $caseIndex} selects the module. */
public final class ExpandableHeaderLambda implements Function0 {
    /**
     * Not range-checked: 0 and 1 select the first two helpers, and any other value, including
     * negatives, reaches the default helper.
     */
    public final int $caseIndex;
    public final ExpandableHeaderState $expandableHeaderState;
    public final float $collapsedHeight;

    public ExpandableHeaderLambda(float collapsedHeight, int caseIndex, ExpandableHeaderState expandableHeaderState) {
        this.$caseIndex = caseIndex;
        this.$expandableHeaderState = expandableHeaderState;
        this.$collapsedHeight = collapsedHeight;
    }

    /**
     * Every branch receives the same two captured values in the same order, state first, then
     * height.
     */
    @Override
    public final Object invoke() {
        switch (this.$caseIndex) {
            case 0:
                return TitleHeaderModuleKt.expandableHeaderLambda(this.$expandableHeaderState, this.$collapsedHeight);
            case 1:
                return CurrentConditionsHeaderModuleKt.expandableHeaderLambda(this.$expandableHeaderState, this.$collapsedHeight);
            default:
                return IMAdKt.expandableHeaderLambda(this.$expandableHeaderState, this.$collapsedHeight);
        }
    }
}
