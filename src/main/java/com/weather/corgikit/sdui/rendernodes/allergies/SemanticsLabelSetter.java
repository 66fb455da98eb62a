/*
 * Applies a fixed label to a SemanticsPropertyReceiver on behalf of one of three pollen chart
 * semantics blocks, chosen by the caller-supplied caseIndex. 0 selects the historical chart, 1 the
 * hourly bar chart, and any other value the gated overlay. The single invoke argument must be a
 * SemanticsPropertyReceiver.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Applies the held label to semantics; caseIndex selects which chart's semantics are set.
 */
public final class SemanticsLabelSetter implements Function1 {
    public final String label;
    public final int caseIndex;

    public SemanticsLabelSetter(String label, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.label = label;
    }

    @Override
    public Object invoke(Object object) {
        switch(this.caseIndex) {
            case 0:
            return HistoricalPollenChartV2Kt.applyHistoricalPollenChartSemantics(this.label, (SemanticsPropertyReceiver)object);
            case 1:
            return HourlyPollenBarChartKt.applyHourlyPollenBarChartSemantics(this.label,(SemanticsPropertyReceiver)object);
            default:
            return HourlyPollenGatedOverlayKt.applyHourlyPollenGatedOverlaySemantics(this.label,(SemanticsPropertyReceiver)object);
        }
    }
}
