/*
 * Holds one untyped value and a variant, and on each call hands the value to one of four module
 * helpers, cast to the type that helper needs. The cast happens only at invoke time, so pairing a
 * variant with the wrong kind of value compiles but throws ClassCastException when the function is
 * called.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;

import com.weather.corgikit.sdui.viewdata.SubTab;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NewDynamicExperienceSupplier implements Function0 {
    public final int variant;
    /**
     * Its expected type depends on the variant: a Function1 for 0, a SubTab for 1, a
     * PullToRefreshState for 2, and a List for every other value.
     */
    public final Object value;

    public NewDynamicExperienceSupplier(Object obj, int i) {
        this.variant = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object tabCount;
        switch (this.variant) {
            case 0:
                tabCount = NewDynamicExperienceModuleKt.notifyTrue((Function1) this.value);
                break;
            case 1:
                tabCount = NewDynamicExperienceModuleKt.createStickyAdUnit((SubTab) this.value);
                break;
            case 2:
                tabCount = NewDynamicExperienceModuleKt.getPullDistanceFraction((PullToRefreshState) this.value);
                break;
            default:
                tabCount = NewDynamicExperienceModuleKt.tabCount((List) this.value);
                break;
        }
        return tabCount;
    }
}
