/*
 * Gives about thirty composables that take nothing beyond the Compose arguments one shared
 * Function2 type, so each needs only a small object instead of its own class. The object holds
 * only the caller's change mask and an index. invoke casts its arguments to a Composer and an
 * Integer and routes all three values to the restart function the index names. Ids 0 to 28 each
 * have a case, and every other id, 29 included, falls to the last PlacesCardSkeletonKt target.
 */
package com.weather.corgikit.sdui.designlib.location;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.navigation.elements.NavBarKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ModalShelfKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCarouselKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt;
import com.weather.corgikit.sdui.designlib.places.ListCardOnGoingNotificationKt;
import com.weather.corgikit.sdui.designlib.places.PlacesCardKt;
import com.weather.corgikit.sdui.designlib.places.PlacesCardSkeletonKt;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for parameterless composables; {@code id} selects which one is recomposed.
 */
public final class IndexedComposableLambda implements Function2 {
    /**
     * Picks the target in invoke; it is fixed at construction and never checked against a range,
     * so an unknown value quietly runs the default target.
     */
    public final int id;
    /**
     * Passed unchanged as the first argument of every target, separate from the Integer that
     * invoke receives at call time.
     */
    public final int changed;

    /**
     * Argument order is the reverse of field order: the first int is the change mask and the
     * second is the id, so new IndexedComposableLambda(5, 2) sets changed to 5 and id to 2, and
     * later calls NavBarKt.parameterlessRestart(5, composer, mask).
     */
    public IndexedComposableLambda(int i, int i2) {
        this.id = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        // Both casts run before the switch, so a wrong argument type or a null Integer fails the
        // same way for every id, before any target is chosen.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Each id is tied to exactly one target; renumbering a case changes which composable every
        // existing caller with that id restarts.
        switch (id) {
            case 0:
                return LocationSelectionModalKt.firstParameterlessRestart(this.changed, composer, intValue);
            case 1:
                return LocationSelectionModalKt.secondParameterlessRestart(this.changed, composer, intValue);
            case 2:
                return NavBarKt.parameterlessRestart(this.changed, composer, intValue);
            case 3:
                return ModalShelfKt.parameterlessRestart(this.changed, composer, intValue);
            case 4:
                return SubtabShelfKt.parameterlessRestart(this.changed, composer, intValue);
            case 5:
                return NewsNearYouCardKt.firstParameterlessRestart(this.changed, composer, intValue);
            case 6:
                return NewsNearYouCardKt.secondParameterlessRestart(this.changed, composer, intValue);
            case 7:
                return NewsNearYouCardKt.thirdParameterlessRestart(this.changed, composer, intValue);
            case 8:
                return NewsNearYouCardKt.fourthParameterlessRestart(this.changed, composer, intValue);
            case 9:
                return NewsNearYouCardKt.fifthParameterlessRestart(this.changed, composer, intValue);
            case 10:
                return NewsNearYouCarouselKt.firstParameterlessRestart(this.changed, composer, intValue);
            case 11:
                return NewsNearYouCarouselKt.secondParameterlessRestart(this.changed, composer, intValue);
            case 12:
                return NewsNearYouCarouselKt.thirdParameterlessRestart(this.changed, composer, intValue);
            case 13:
                return OngoingNotificationListKt.parameterlessRestart(this.changed, composer, intValue);
            case 14:
                return EditPlacesKt.firstParameterlessRestart(this.changed, composer, intValue);
            case 15:
                return EditPlacesKt.secondParameterlessRestart(this.changed, composer, intValue);
            case 16:
                return EditPlacesKt.thirdParameterlessRestart(this.changed, composer, intValue);
            case 17:
                return EditPlacesKt.fourthParameterlessRestart(this.changed, composer, intValue);
            case 18:
                return ListCardOnGoingNotificationKt.firstParameterlessRestart(this.changed, composer, intValue);
            case 19:
                return ListCardOnGoingNotificationKt.secondParameterlessRestart(this.changed, composer, intValue);
            case 20:
                return ListCardOnGoingNotificationKt.thirdParameterlessRestart(this.changed, composer, intValue);
            case 21:
                return ListCardOnGoingNotificationKt.fourthParameterlessRestart(this.changed, composer, intValue);
            case 22:
                return ListCardOnGoingNotificationKt.fifthParameterlessRestart(this.changed, composer, intValue);
            case 23:
                return ListCardOnGoingNotificationKt.sixthParameterlessRestart(this.changed, composer, intValue);
            case 24:
                return PlacesCardKt.firstParameterlessRestart(this.changed, composer, intValue);
            case 25:
                return PlacesCardKt.secondParameterlessRestart(this.changed, composer, intValue);
            case 26:
                return PlacesCardKt.thirdParameterlessRestart(this.changed, composer, intValue);
            case 27:
                return PlacesCardSkeletonKt.firstParameterlessRestart(this.changed, composer, intValue);
            case 28:
                return PlacesCardSkeletonKt.secondParameterlessRestart(this.changed, composer, intValue);
            // Catches 29 and any out-of-range id, including negative ones.
            default:
                return PlacesCardSkeletonKt.thirdParameterlessRestart(this.changed, composer, intValue);
        }
    }
}
