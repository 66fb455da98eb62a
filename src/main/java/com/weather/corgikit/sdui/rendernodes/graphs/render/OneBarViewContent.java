/*
 * Binds one OneBarViewGraphModel and, when called with a Composer and an Integer, renders it
 * through BarChartKt. Mode 0 calls oneBarViewContent and every other mode calls oneBarViewLayout,
 * both with the model first and the two call arguments after.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.graphs.OneBarViewGraphModel;

import kotlin.jvm.functions.Function2;

public final class OneBarViewContent implements Function2 {
    public final int mode;
    public final OneBarViewGraphModel model;

    public OneBarViewContent(OneBarViewGraphModel oneBarViewGraphModel, int mode) {
        this.mode = mode;
        this.model = oneBarViewGraphModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both casts happen before the switch, so a wrong argument type fails the same way in
        // either mode.
        int mode = this.mode;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (mode) {
            case 0:
                return BarChartKt.oneBarViewContent(this.model, composer, intValue);
            default:
                return BarChartKt.oneBarViewLayout(this.model, composer, intValue);
        }
    }
}
