/*
 * A no-argument callback that holds a FocusManager and, when invoked, passes it to one of two
 * focus-clearing helpers picked by a selector that is fixed at construction.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.ui.focus.FocusManager;

import com.weather.corgikit.sdui.rendernodes.widgets.WidgetConfigurationKt;

import kotlin.jvm.functions.Function0;

public final class FocusManagerAction implements Function0 {
    public final int selector;
    public final FocusManager focusManager;

    public FocusManagerAction(FocusManager focusManager, int i) {
        this.selector = i;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke() {
        // Selector 0 goes to the location-search helper; every other value, negatives included,
        // goes to the widget helper.
        switch (this.selector) {
            case 0:
                return LocationSearchKt.clearSearchFocus(this.focusManager);
            default:
                return WidgetConfigurationKt.clearFocus(this.focusManager);
        }
    }
}
