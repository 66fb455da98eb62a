/*
 * Tab position callback: each call takes a LayoutCoordinates and passes it, with the captured tab
 * index and shared MutableState, to one of two record helpers.
 */
package com.weather.corgikit.sdui.rendernodes.tabs;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.weather.corgikit.ui.stateless.pillpager.PillPagerContainerKt;

import kotlin.jvm.functions.Function1;

// Layout callback for a tab at a given index; variant selects the tab row it belongs to.
public final class TabLayoutCoordinatesFunction implements Function1 {

    public final int variant;
    public final int index;
    public final MutableState state;

    /**
     * index comes before variant here, the reverse of the field order. Swapping the two arguments
     * records a different index or picks the other helper.
     */
    public TabLayoutCoordinatesFunction(int index, int variant, MutableState state) {
        this.variant = variant;
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0: {
                MutableState state = this.state;
                LayoutCoordinates it = (LayoutCoordinates) obj;
                return ChicletSubTabsKt.recordChicletTabPosition(index, state, it);
            }
            // Every variant other than 0 lands here, not only 1, and goes to the pill pager
            // helper.
            default: {
                MutableState state = this.state;
                LayoutCoordinates it = (LayoutCoordinates) obj;
                return PillPagerContainerKt.recordTabPosition(index, state, it);
            }
        }
    }
}
