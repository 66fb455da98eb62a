/*
 * Wraps one captured expanded flag in a Function1 whose selector routes it to the legend update,
 * the overlay column update or the semantics setter. The argument is cast to AppState for
 * selectors 0 and 1 and to a SemanticsPropertyReceiver otherwise.
 */
package com.weather.corgikit.maps;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class RadarExpandedSwitchLambda implements Function1 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ boolean expanded;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                return RadarViewModel$setLegendExpanded$1.applyLegendExpanded(this.expanded, (AppState) argument);
            case 1:
                return RadarViewModel$setOverlayColumnExpanded$1.applyOverlayColumnExpanded(this.expanded, (AppState) argument);
            default:
                return ConsolidatedMapMenuKt.expandedSemantics(this.expanded, (SemanticsPropertyReceiver) argument);
        }
    }

    /**
     * The selector is not checked: any value other than 0 or 1 picks the semantics branch, and the
     * argument must then be a SemanticsPropertyReceiver.
     */
    public RadarExpandedSwitchLambda(boolean expanded, int selector) {
        this.selector = selector;
        this.expanded = expanded;
    }
}
