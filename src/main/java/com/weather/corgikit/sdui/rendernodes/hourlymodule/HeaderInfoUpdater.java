/*
 * Supplies a layout measure function that takes a MeasureScope, a Measurable and Constraints, and
 * captures two int sizes. Variant 0 measures through HourlyListModuleKt.invokeLayoutMeasure, and
 * any other variant through TravelDestinationEntryActionsKt.measureCentredChipRow.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt;

import kotlin.jvm.functions.Function3;

public final class HeaderInfoUpdater implements Function3 {
    public final int variant;
    public final int primarySize;
    public final int secondarySize;

    public HeaderInfoUpdater(int primarySize, int secondarySize, int variant) {
        this.variant = variant;
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object measurableArg, Object constraintsArg) {
        int variant = this.variant;
        MeasureScope layout = (MeasureScope) scopeArg;
        Measurable measurable = (Measurable) measurableArg;
        // The three arguments arrive untyped, in the order scope, measurable, constraints, and are
        // cast before the switch. A wrong type therefore fails here for both variants alike.
        Constraints constraints = (Constraints) constraintsArg;
        switch (variant) {
            case 0:
                return HourlyListModuleKt.invokeLayoutMeasure(primarySize, secondarySize, layout, measurable, constraints);
            default:
                return TravelDestinationEntryActionsKt.measureCentredChipRow(primarySize, secondarySize, layout, measurable, constraints);
        }
    }
}
