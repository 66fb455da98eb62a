/*
 * Wraps an ImmutableList and a kind into a one-argument callback. Kinds 0 and 1 receive a
 * LazyListScope and add list items, for the golf forecast strip and the location alerts screen
 * respectively. Every other kind receives an Integer and asks MibeTraKt.dayLabel for a label from
 * the list.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.foundation.lazy.LazyListScope;

import com.weather.corgikit.sdui.designlib.mibetra.MibeTraKt;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenKt;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class LazyListScopeLambda implements Function1 {
    public final int kind;
    public final ImmutableList items;

    public LazyListScopeLambda(ImmutableList immutableList, int i) {
        this.kind = i;
        this.items = immutableList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return GolfDailyForecastStripKt.addStripItems(this.items, (LazyListScope) obj);
            case 1:
                return LocationAlertsScreenKt.populateAlerts(this.items, (LazyListScope) obj);
            // In this branch the argument is treated as an Integer rather than a LazyListScope, so
            // callers must pass an index here. Passing a scope throws ClassCastException.
            default:
                {
                    int intValue = (Integer) obj;
                    return MibeTraKt.dayLabel(this.items, intValue);
                }
        }
    }
}
