/*
 * Captures the arguments of a composable call so that Compose can run it again as a two-argument
 * function that takes a Composer and a change mask. The kind field is set by whichever constructor
 * runs, and it picks the target. Kind 0 calls BreathingMapKt.recomposeTickLabels and kind 1 calls
 * ChicletSubTabsKt.replayChicletSubTabs. Both targets get the same captured modifier, items,
 * selected index and callback, then the two captured masks, then the Composer and the mask passed
 * in at invoke time.
 */
package com.weather.corgikit.sdui.modules.riskindexchart.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.tabs.ChicletSubTabsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class BreathingMapLambda implements Function2 {
    /**
     * $changed and $default are captured once, when the instance is built. They are passed through
     * unchanged on every invoke and are separate from the per-call mask that arrives in p2.
     */
    public final int $changed;
    public final int $default;
    public final Modifier modifier;
    public final ImmutableList items;
    public final int selectedIndex;
    public final Function1 onSelected;
    public final int kind;

    public BreathingMapLambda(Modifier modifier, ImmutableList items, int selectedIndex, Function1 onSelected, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelected = onSelected;
        this.$changed = changed;
        this.$default = defaults;
    }

    /**
     * Stores the same fields as the first constructor but takes them in a different parameter
     * order. invoke reads fields by name, so only callers depend on this order.
     */
    public BreathingMapLambda(ImmutableList items, int selectedIndex, Function1 onSelected, Modifier modifier, int changed, int defaults) {
        this.kind = 1;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelected = onSelected;
        this.modifier = modifier;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                // p2 arrives boxed and is unboxed through Number, so any boxed numeric mask is
                // accepted.
                int changed = ((Number) p2).intValue();
                Modifier modifier = this.modifier;
                ImmutableList items = this.items;
                int selectedIndex = this.selectedIndex;
                Function1 onSelected = this.onSelected;
                return BreathingMapKt.recomposeTickLabels(modifier, items, selectedIndex, onSelected, this.$changed, this.$default, composer, changed);
            default:
                Composer tabsComposer = (Composer) p1;
                int tabsChanged = ((Number) p2).intValue();
                ImmutableList tabItems = this.items;
                int tabIndex = this.selectedIndex;
                return ChicletSubTabsKt.replayChicletSubTabs(this.modifier, tabItems, tabIndex, this.onSelected, this.$changed, this.$default, tabsComposer, tabsChanged);
        }
    }
}
