/*
 * Wraps one of four single-argument handlers as a Function1. The three captured slots are cast to
 * different types for each selector, and the incoming value is always passed last. Case 0 expects
 * an Offset, case 1 a PlaceCardData, and case 2 and the default branch a String.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.ui.compose.DraggableLazyListState;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PlacesEditHandler implements Function1 {
    public final int selector;
    public final Object $onClickAction;
    public final Object $analytics;
    public final Object $clickHandler;

    /**
     * selector is the second parameter, between $onClickAction and $analytics. In the default
     * branch the slots hold, in order, AnalyticsLogger, a String and Action; the other selectors
     * store unrelated types in the same slots.
     */
    public PlacesEditHandler(Object $onClickAction, int selector, Object $analytics, Object $clickHandler) {
        this.selector = selector;
        this.$onClickAction = $onClickAction;
        this.$analytics = $analytics;
        this.$clickHandler = $clickHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                // Case 0 reads a DraggableLazyListState, a HapticFeedback and a MutableState from
                // the slots and passes them, with the Offset value, to
                // EditPlacesKt$EditPlacesScreen$3$1.b.
                return EditPlacesKt$EditPlacesScreen$3$1.b((DraggableLazyListState) this.$onClickAction, (HapticFeedback) this.$analytics, (MutableState) this.$clickHandler, (Offset) value);
            case 1:
                return EditPlacesKt.v((PlacesViewModel) this.$onClickAction, (Modal) this.$analytics, (SduiNodeDefinition) this.$clickHandler, (PlaceCardData) value);
            case 2:
                // Case 2 casts the slots to CoroutineScope, AppSnackbar and PlacesViewModel and
                // forwards the String value to PlacesModuleKt.u.
                return PlacesModuleKt.u((CoroutineScope) this.$onClickAction, (AppSnackbar) this.$analytics, (PlacesViewModel) this.$clickHandler, (String) value);
            default:
                return PlacesModuleKt.R((AnalyticsLogger) this.$onClickAction, (String) this.$analytics, (Action) this.$clickHandler, (String) value);
        }
    }
}
