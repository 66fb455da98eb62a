/*
 * Captures a label list, a Modifier and two ints, and re-runs either the golf daily forecast strip
 * (kind 0) or the pollen peak rows (any other kind) when called with a Composer and an Integer.
 * Both targets take the same arguments in the same order, so one class serves both.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHistoricalModuleKt;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class GraphModifierComposable implements Function2 {
    public final int kind;
    public final ImmutableList labels;
    public final Modifier modifier;
    public final int scrollableHeight;
    public final int tableWidth;

    /**
     * The last argument is kind. The two before it become scrollableHeight and tableWidth, in that
     * order.
     */
    public GraphModifierComposable(ImmutableList immutableList, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.labels = immutableList;
        this.modifier = modifier;
        this.scrollableHeight = i;
        this.tableWidth = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The Composer and Integer are unpacked before the switch because both branches use them,
        // and a null second argument fails at the unboxing.
        switch (this.kind) {
            case 0:
                return GolfDailyForecastStripKt.recomposeStrip(this.labels, this.modifier, this.scrollableHeight, this.tableWidth, composer, intValue);
            default:
                return HealthAllergyHistoricalModuleKt.invokePollenPeakRows(this.labels, this.modifier, this.scrollableHeight, this.tableWidth, composer, intValue);
        }
    }
}
