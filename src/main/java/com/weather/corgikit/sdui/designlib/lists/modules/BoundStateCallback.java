/*
 * Bundles three captured values with a kind code into one two-argument callback. invoke reads the
 * kind and forwards the captured values, plus both call arguments, to one of three top-level
 * functions. Each Object field is cast to whatever type the chosen target expects, so the same
 * field holds different types under different kinds, and the caller must pair each kind with
 * matching field contents. The three-argument constructor always sets kind 1, the accordion-event
 * case; the four-argument constructor takes the kind as given.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.location.LocationSearchViewModel;
import com.weather.corgikit.sdui.designlib.places.PlaceCardData;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.rendernodes.OutboundLinkData;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class BoundStateCallback implements Function2 {
    public final Object state;
    public final Object logger;
    public final Object label;
    /**
     * Picks the target in invoke: 0 and 1 name specific functions, and every other value, not just
     * 2, falls through to the place-card handler.
     */
    public final int kind;

    public BoundStateCallback(MutableState mutableState, AnalyticsLogger analyticsLogger, String text) {
        this.kind = 1;
        this.state = mutableState;
        this.logger = analyticsLogger;
        this.label = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Object label = this.label;
        Object logger = this.logger;
        Object state = this.state;
        switch (kind) {
            case 0:
                // For kind 0, state is read as a ResourceProvider and logger as OutboundLinkData,
                // so the field names do not describe their contents here. Because the second
                // argument is unboxed, a null or non-Integer value throws.
                return AccordionListKt.recomposeOutboundLink((String) label, (ResourceProvider) state, (OutboundLinkData) logger, (Composer) first, ((Integer) second).intValue());
            case 1:
                return AccordionListKt.onAccordionItemEvent((MutableState) state, (AnalyticsLogger) logger, (String) label, ((Integer) first).intValue(), (String) second);
            default:
                // The default branch also takes kind values outside 0 and 1; here label holds the
                // SearchContext and logger holds a Function2.
                return LocationSearchKt.onPlaceCardChanged((SearchContext) label, (LocationSearchViewModel) state, (Function2) logger, (PlaceCardData) first, ((Boolean) second).booleanValue());
        }
    }

    public BoundStateCallback(Object label, int kind, Object state, Object logger) {
        this.kind = kind;
        this.label = label;
        this.state = state;
        this.logger = logger;
    }
}
