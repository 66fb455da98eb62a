/*
 * Captures three lists, a boolean and an int, and, when called with a Composer and an Integer,
 * forwards them unchanged to one of three trending-graph functions: series, overlay or axis. The
 * last constructor argument selects the target, and every value except 0 and 1 goes to the axis
 * function. All three targets receive the same arguments in the same order, so only kind differs
 * between uses.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class TrendingGraphComposable implements Function2 {
    public final boolean flag;
    public final int changed;
    public final int kind;
    public final List primaryItems;
    public final List secondaryItems;
    public final List tertiaryItems;

    public TrendingGraphComposable(List list, List list2, List list3, boolean z, int i, int i2) {
        // kind comes from the constructor's last parameter, while changed comes from the one
        // before it. Swapping them would silently route to a different function.
        kind = i2;
        primaryItems = list;
        secondaryItems = list2;
        tertiaryItems = list3;
        flag = z;
        changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // For example, kind 1 calls recomposeTrendOverlay, while kind 5 reaches the default branch
        // and calls recomposeTrendAxis.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TrendingConditionsGraphKt.recomposeTrendSeries(primaryItems, secondaryItems, tertiaryItems, flag, changed, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TrendingConditionsGraphKt.recomposeTrendOverlay(primaryItems, secondaryItems, tertiaryItems, flag, changed, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TrendingConditionsGraphKt.recomposeTrendAxis(primaryItems, secondaryItems, tertiaryItems, flag, changed, composer, intValue);
                }
        }
    }
}
