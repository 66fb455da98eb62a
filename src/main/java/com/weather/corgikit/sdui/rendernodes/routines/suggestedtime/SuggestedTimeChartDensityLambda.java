/*
 * Computes chart label offsets from a Density. The index selects either a score-label or an
 * axis-label offset function. The pivot, spacing and label captured at construction are passed to
 * that function along with the Density supplied to invoke.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class SuggestedTimeChartDensityLambda implements Function1 {
    public final int index;
    public final float pivot;
    public final Object label;
    public final float spacing;

    /**
     * Parameters arrive in pivot, spacing, index, label order. The label must be a ScoreLabel when
     * index is 0 and an AxisTextLabel otherwise, and only the cast in invoke checks this.
     */
    public SuggestedTimeChartDensityLambda(float pivot, float spacing, int i, Object label) {
        this.index = i;
        this.pivot = pivot;
        this.label = label;
        this.spacing = spacing;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object density) {
        switch (this.index) {
            case 0:
                ScoreLabel label = (ScoreLabel) this.label;
                float spacing = this.spacing;
                return SuggestedTimeChartKt.scoreLabelOffset(pivot, label, spacing, (Density) density);
            default:
                AxisTextLabel label2 = (AxisTextLabel) this.label;
                float spacing2 = this.spacing;
                return SuggestedTimeChartKt.axisLabelOffset(pivot, label2, spacing2, (Density) density);
        }
    }
}
