/*
 * Turns a boxed Boolean into a call that forwards it, with a captured callback, to one of four
 * static functions picked by variant. Values 0, 1 and 2 have their own cases, and every other
 * value uses forwardSelection.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import kotlin.jvm.functions.Function1;

public final class MarketingPreferenceBooleanLambda implements Function1 {
    public final int variant;

    public final Function1 callback;

    public MarketingPreferenceBooleanLambda(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        int selected = this.variant;
        Function1 function1 = this.callback;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean,
        // before anything is forwarded.
        boolean checked = ((Boolean) value).booleanValue();
        switch (selected) {
            case 0:
                return SaveMarketingPreferenceModuleKt.forwardToggle(function1, checked);
            case 1:
                return SaveMarketingPreferenceModuleKt.forwardCheckedChange(function1, checked);
            case 2:
                return SaveMarketingPreferenceModuleKt.forwardSwitchChange(function1, checked);
            default:
                return SaveMarketingPreferenceModuleKt.forwardSelection(function1, checked);
        }
    }
}
