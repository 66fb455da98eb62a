/*
 * Captures one float and applies it to a single receiver passed to invoke, with variant choosing
 * the target. The targets are a min-height modifier, two slide offsets computed from a Density,
 * two graphics layer transforms, a semantics traversal index, and a call on
 * SplitAttributes.SplitType.Companion. The target's result is returned unchanged, so its type
 * depends on variant.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import androidx.window.embedding.SplitAttributes;

import com.weather.corgikit.sdui.rendernodes.im.IMAdKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeChartKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereIndexRingKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.radar.RadarCollapsibleLegendKt;

import kotlin.jvm.functions.Function1;

public final class FloatDensityMapper implements Function1 {
    // Selects which function receives the captured value.
    public final int variant;
    /**
     * The value is fixed at construction, so a new instance is needed for each distinct float.
     */
    public final float value;

    /**
     * The float comes first and the variant second. The variant is not range checked.
     */
    public FloatDensityMapper(float f, int i) {
        this.variant = i;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FilterPillListKt.applyMinHeight(this.value, (Modifier) obj);
            case 1:
                return IMAdKt.adSlideOffset(this.value, (Density) obj);
            case 2:
                return SuggestedTimeChartKt.chartSlideOffset(this.value, (Density) obj);
            case 3:
                return SevereIndexRingKt.applyRingScale(this.value, (GraphicsLayerScope) obj);
            case 4:
                return LandingPageKt.applyTraversalIndex(this.value, (SemanticsPropertyReceiver) obj);
            case 5:
                return RadarCollapsibleLegendKt.applyLegendTransform(this.value, (GraphicsLayerScope) obj);
            default:
                // Variants 6 and above, and negatives, land here. The argument must be a Float; it
                // is unboxed and passed with value to Companion.a.
                Float f = (Float) obj;
                return SplitAttributes.SplitType.Companion.a(this.value, f.floatValue());
        }
    }
}
