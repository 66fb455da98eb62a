/*
 * Stateless Function2 that routes by kind alone to nine targets. Kinds 0 to 4 are composable
 * bodies taking a Composer and an Int; kinds 5 to 8 treat the two arguments as plain data, such as
 * an index with a PlaceCardData or a card with a Function0 callback. Because nothing is captured,
 * the kind is the whole state of an instance.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlacesComposableDispatcher implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;

    public PlacesComposableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj2 is unboxed from Integer here and in the next three branches, so it must not
                // be null.
                return ComposableSingletons$ListCardOnGoingNotificationKt.listCardContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$PlacesCardSkeletonKt.skeletonHeaderContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$PlacesCardSkeletonKt.skeletonTitleContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$PlacesCardSkeletonKt.skeletonDetailContent((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$PlacesCardSkeletonKt.skeletonFooterContent((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // From here on the Integers stay boxed, so nulls pass through to the targets.
                return EditPlacesKt.onItemMoved((Integer) obj, (Integer) obj2);
            case 6:
                return EditPlacesKt.placeItemKey((Integer) obj, (PlaceCardData) obj2);
            case 7:
                return PlacesCardKt.onPlaceCardAction((PlaceCardData) obj, (Function0) obj2);
            // Kind 8 and any other unlisted value land here and return a key built from the card's
            // index and data.
            default:
                return PlacesCardKt.placeCardKey((Integer) obj, (PlaceCardData) obj2);
        }
    }
}
