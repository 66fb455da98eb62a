/*
 * Captures a tab row's inputs and replays them, with a Composer and an Integer, into
 * breathingMapTabsContent or chicletSubTabsContent. The inputs are a Modifier, an ImmutableList of
 * tabs, the selected index, a selection callback and two flag ints. The two constructors take the
 * same values in different orders and differ only in the variant they set. So the call shape picks
 * the target: Modifier first gives the breathing-map tabs, Modifier after the callback gives the
 * chiclet sub-tabs.
 */
package com.weather.corgikit.sdui.modules.riskindexchart.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.tabs.ChicletSubTabsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class TabsContentLambda implements Function2 {
    // Selects which composable invoke forwards the captured arguments to.
    public final int variant;
    public TabsContentLambda(Modifier modifier, ImmutableList tabs, int selectedIndex, Function1 onTabSelected, int changedFlags, int changedFlags2) {
        this.variant = 0;
        this.modifier = modifier;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onTabSelected = onTabSelected;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public TabsContentLambda(ImmutableList tabs, int selectedIndex, Function1 onTabSelected, Modifier modifier, int changedFlags, int changedFlags2) {
        this.variant = 1;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onTabSelected = onTabSelected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    public final Modifier modifier;
    public final ImmutableList tabs;
    /**
     * Stored and forwarded unchecked; nothing here compares it with the size of tabs, so an index
     * out of range reaches the composable unchanged.
     */
    public final int selectedIndex;
    public final Function1 onTabSelected;
    public final int changedFlags;
    public final int changedFlags2;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return BreathingMapKt.breathingMapTabsContent(this.modifier, this.tabs, this.selectedIndex, this.onTabSelected, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
            default:
                // Both targets receive Modifier first and then tabs, index, callback and flags,
                // whichever constructor built the object.
                return ChicletSubTabsKt.chicletSubTabsContent(this.modifier, this.tabs, this.selectedIndex, this.onTabSelected, this.changedFlags, this.changedFlags2, (Composer) obj, (Integer) obj2);
        }
    }
}
