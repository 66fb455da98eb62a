/*
 * Holds three captured values in untyped slots and forwards them, together with the two invoke
 * arguments, to one of three targets chosen by variant. The targets are an outbound link renderer,
 * an accordion item toggle and a place selection handler. Only variant 0 receives a Composer.
 * Variant 1 receives an Integer and a String, and the default receives a PlaceCardData and a
 * Boolean, so the meaning of both invoke arguments depends on variant.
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

public final class StateAwareComposableLambda implements Function2 {
    // Selects which target this lambda forwards to.
    public final int variant;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;

    /**
     * In this general constructor the variant is the second argument. The captures are not type
     * checked until invoke casts them, so a mismatched combination fails there with
     * ClassCastException.
     */
    public StateAwareComposableLambda(Object obj, int i, Object obj2, Object obj3) {
        this.variant = i;
        this.firstCapture = obj;
        this.secondCapture = obj2;
        this.thirdCapture = obj3;
    }

    /**
     * Fixes variant 1 and puts itemKey in firstCapture, the state in secondCapture and the logger
     * in thirdCapture, which is the slot order case 1 reads.
     */
    public StateAwareComposableLambda(MutableState expandedItems, AnalyticsLogger analyticsLogger, String itemKey) {
        this.variant = 1;
        this.secondCapture = expandedItems;
        this.thirdCapture = analyticsLogger;
        this.firstCapture = itemKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj2 is passed on as a boxed Integer rather than unboxed to int.
                return AccordionListKt.renderOutboundLink((String) this.firstCapture, (ResourceProvider) this.secondCapture, (OutboundLinkData) this.thirdCapture, (Composer) obj, (Integer) obj2);
            case 1:
                return AccordionListKt.toggleAccordionItem((MutableState) this.secondCapture, (AnalyticsLogger) this.thirdCapture, (String) this.firstCapture, (Integer) obj, (String) obj2);
            default:
                return LocationSearchKt.onPlaceSelected((SearchContext) this.firstCapture, (LocationSearchViewModel) this.secondCapture, (Function2) this.thirdCapture, (PlaceCardData) obj, (Boolean) obj2);
        }
    }
}
