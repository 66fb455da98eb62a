/*
 * Holds table styles and one float so that a graphics-layer block can be handed over now and run
 * later against a GraphicsLayerScope. The mode fixed at construction picks which of four
 * HourlyDailyColumnKt helpers receives the styles, the stored float and the scope.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class HourlyDailyGraphicsLayerBlock implements Function1 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ float value;
    public final /* synthetic */ HourlyDailyTableStyles styles;

    public /* synthetic */ HourlyDailyGraphicsLayerBlock(HourlyDailyTableStyles styles, float value, int mode) {
        this.mode = mode;
        this.styles = styles;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object layerScope) {
        // Each branch copies the float into a local first and passes the same three values; only
        // the helper called differs.
        switch (this.mode) {
            case 0:
                float f = this.value;
                return HourlyDailyColumnKt.m(this.styles, f, (GraphicsLayerScope) layerScope);
            case 1:
                float f2 = this.value;
                return HourlyDailyColumnKt.l(this.styles, f2, (GraphicsLayerScope) layerScope);
            case 2:
                float f3 = this.value;
                return HourlyDailyColumnKt.n(this.styles, f3, (GraphicsLayerScope) layerScope);
            // Any mode other than 0, 1 or 2, including negative values, ends up here.
            default:
                float f4 = this.value;
                return HourlyDailyColumnKt.c(this.styles, f4, (GraphicsLayerScope) layerScope);
        }
    }
}
