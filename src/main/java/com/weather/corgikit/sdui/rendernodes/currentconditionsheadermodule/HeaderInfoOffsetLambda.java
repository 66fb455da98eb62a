/*
 * Binds a density and two floats so that a HeaderInfo passed to invoke can be turned into a result
 * by one call to computeHeaderOffset.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.ui.unit.Density;

import com.weather.corgikit.sdui.rendernodes.expandableheader.HeaderInfo;

import kotlin.jvm.functions.Function1;

// Combines the captured density and values with the HeaderInfo passed to invoke.
public final class HeaderInfoOffsetLambda implements Function1 {

    public final Density any0;
    public final float value0;
    public final float value1;

    public HeaderInfoOffsetLambda(final Density any0, final float value0, final float value1) {
        this.value0 = value0;
        this.any0 = any0;
        this.value1 = value1;
    }

    @Override
    public final Object invoke(final Object p0) {
        // value0 and value1 are both floats, so swapping them would still compile but change the
        // result. They must stay in the order value0, density, value1.
        return CurrentConditionsHeaderModuleKt$CurrentConditionsHeaderModule$2$1.computeHeaderOffset(value0, any0, value1, (HeaderInfo) p0);
    }
}
