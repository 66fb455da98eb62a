/*
 * Dispatches lazy list item content for the places search screen. The selector picks one of four
 * item bodies, each called with the captured value, the LazyItemScope, the Composer and the
 * changed flags, in that order.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Lazy list item lambdas of the places search screen that capture one value;
 * the selector picks which body is run.
 */
public final class PlacesLazyItemSwitch implements Function3<Object, Object, Object, Object> {

    public final int selector;
    /**
     * Must be PlacesSearchScreenData for selectors 0 to 2 and a Function2 for any other selector,
     * because invoke casts it without checking.
     */
    public final Object captured;

    public PlacesLazyItemSwitch(Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (selector) {
            case 0:
                return PlacesSearchScreenKt.addCurrentLocationItem(
                        (PlacesSearchScreenData) captured, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 1:
                return PlacesSearchScreenKt.addUseCurrentLocationItem(
                        (PlacesSearchScreenData) captured, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 2:
                return PlacesSearchScreenKt.addNoResultsItem(
                        (PlacesSearchScreenData) captured, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
            // Any selector besides 0, 1 and 2 lands here.
            default:
                return PlacesSearchScreenKt.addManageNotificationsItem(
                        (Function2) captured, (LazyItemScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}
