/*
 * Provides one Function2 that restarts one of thirty places or radar composables, each taking a
 * captured int plus the Composer and a changed-flags int. The constructor stores both ints. invoke
 * unboxes the Composer and the flags, then passes the stored argument first and the flags last to
 * the selected function. Cases 0 to 13 target places composables and 14 onward radar ones; the
 * default covers the last radar target and any unmatched selector.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.radar.RadarCollapsibleLegendKt;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerKt;
import com.weather.corgikit.ui.stateless.radar.RadarFloatingButtonsKt;
import com.weather.corgikit.ui.stateless.radar.RadarLayerChicletRowKt;
import com.weather.corgikit.ui.stateless.radar.RadarMapMenuKt;

// Shared recompose lambda; the selector picks which composable to restart with the captured argument.
public final class PlacesComposeDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Passed unchanged as the first argument on every call. What it means is decided by the target
     * function, not here.
     */
    public final int argument;
    public final int selector;

    /**
     * Parameter order is argument then selector, the reverse of how they are assigned. Swapping
     * them at a call site silently picks a different composable: new PlacesComposeDispatcher(3, 0)
     * runs case 0 with argument 3.
     */
    public PlacesComposeDispatcher(int i, int i2) {
        this.selector = i2;
        this.argument = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // A null flags object makes the intValue calls below throw NullPointerException, and a
        // non-Composer first argument fails at the cast above.
        Integer i = (Integer) o1;
        // Example: selector 7 with argument 5 and flags 1 calls recomposeSearchField(5, composer,
        // 1).
        switch (this.selector) {
            case 0:
                return MyPlacesHeaderKt.recomposeHeaderPreview(this.argument, composer, i.intValue());
            case 1:
                return MyPlacesHeaderKt.recomposeHeader(this.argument, composer, i.intValue());
            case 2:
                return PlaceSearchResultsKt.recomposeResultsPreview(this.argument, composer, i.intValue());
            case 3:
                return PlaceSearchResultsKt.recomposeResultRow(this.argument, composer, i.intValue());
            case 4:
                return PlaceSearchResultsKt.recomposeResultsList(this.argument, composer, i.intValue());
            case 5:
                return PlacesSearchFieldKt.recomposeSearchFieldPreview(this.argument, composer, i.intValue());
            case 6:
                return PlacesSearchFieldKt.recomposeFilledSearchFieldPreview(this.argument, composer, i.intValue());
            case 7:
                return PlacesSearchFieldKt.recomposeSearchField(this.argument, composer, i.intValue());
            case 8:
                return PlacesSearchScreenKt.recomposeSearchScreenPreview(this.argument, composer, i.intValue());
            case 9:
                return PlacesSearchScreenKt.recomposeSearchScreenEmptyPreview(this.argument, composer, i.intValue());
            case 10:
                return PlacesSearchScreenKt.recomposeSearchScreen(this.argument, composer, i.intValue());
            case 11:
                return SavedPlacesEmptyCardKt.recomposeEmptyCardPreview(this.argument, composer, i.intValue());
            case 12:
                return SavedPlacesEmptyCardKt.recomposeEmptyCardAlternatePreview(this.argument, composer, i.intValue());
            case 13:
                return SavedPlacesEmptyCardKt.recomposeEmptyCard(this.argument, composer, i.intValue());
            // From here on the targets live in the radar package, imported above, even though this
            // class sits in places.
            case 14:
                return RadarCollapsibleLegendKt.invokeSecondaryPreview(this.argument, composer, i.intValue());
            case 15:
                return RadarCollapsibleLegendKt.invokeExpandedPreview(this.argument, composer, i.intValue());
            case 16:
                return RadarCollapsibleLegendKt.invokeCollapsedPreview(this.argument, composer, i.intValue());
            case 17:
                return RadarDrawerKt.invokeContentPreview(this.argument, composer, i.intValue());
            case 18:
                return RadarDrawerKt.invokeContentLoadingPreview(this.argument, composer, i.intValue());
            case 19:
                return RadarDrawerKt.invokeLoadingPlaceholder(this.argument, composer, i.intValue());
            case 20:
                return RadarDrawerKt.invokeContentEmptyPreview(this.argument, composer, i.intValue());
            case 21:
                return RadarFloatingButtonsKt.replayCollapsedPreview(this.argument, composer, i.intValue());
            case 22:
                return RadarFloatingButtonsKt.replayPreview(this.argument, composer, i.intValue());
            case 23:
                return RadarFloatingButtonsKt.replayFullScreenPreview(this.argument, composer, i.intValue());
            case 24:
                return RadarLayerChicletRowKt.rerenderMiddleSelectedPreview(this.argument, composer, i.intValue());
            case 25:
                return RadarLayerChicletRowKt.rerenderFirstSelectedPreview(this.argument, composer, i.intValue());
            case 26:
                return RadarLayerChicletRowKt.rerenderLockedPreview(this.argument, composer, i.intValue());
            case 27:
                return RadarMapMenuKt.renderPremiumProPreview(this.argument, composer, i.intValue());
            case 28:
                return RadarMapMenuKt.renderSignedOutPreview(this.argument, composer, i.intValue());
            // Selector 29 and every unmatched value end up here, so a new target needs an explicit
            // case before this branch.
            default:
                return RadarMapMenuKt.renderFreePreview(this.argument, composer, i.intValue());
        }
    }
}
