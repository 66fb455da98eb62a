/*
 * Binds one float and forwards a single-argument call to one of six functions chosen by the
 * variant given to the constructor. In every branch the float goes first and invoke's argument
 * second, cast to Modifier, GraphicsLayerScope or Density, or unboxed as a Float, depending on the
 * branch.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;
import androidx.window.embedding.SplitAttributes;

import com.weather.corgikit.sdui.rendernodes.datetimepicker.timepicker.WheelViewKt;
import com.weather.corgikit.sdui.rendernodes.im.IMAdKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereIndexRingKt;

import kotlin.jvm.functions.Function1;

public final class FloatArgLambda implements Function1 {
    // Selects the function that invoke delegates to.
    public final int variant;
    public final float value;

    public FloatArgLambda(float value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Variants 0 to 4 pick a named target; any other value, such as 5, 7 or -1, falls to the
        // default SplitType call, which unboxes p1 as a Float and throws NullPointerException if
        // it is null.
        switch (this.variant) {
            case 0:
                return FilterPillListKt.pillSpacingModifier(this.value, (Modifier) p1);
            case 1:
                return WheelViewKt.applyItemRotation$lambda$168$lambda$167$lambda$166(this.value, (GraphicsLayerScope) p1);
            case 2:
                return IMAdKt.toAdPixels(this.value, (Density) p1);
            case 3:
                return SuggestedTimeChartKt.verticalOffset$lambda$116(this.value, (Density) p1);
            case 4:
                return SevereIndexRingKt.ringRotationLayer(this.value, (GraphicsLayerScope) p1);
            default:
                return SplitAttributes.SplitType.Companion.a(this.value, ((Float) p1).floatValue());
        }
    }
}
