/*
 * Packs an int argument and a selector into one Function2, so a single class can stand in for
 * thirty different composable calls. A caller fixes resId and kind at construction. Later, invoke
 * receives a Composer and a boxed Integer, unboxes the integer, and forwards resId, the Composer
 * and that integer to the static function that kind picks. No field changes after construction, so
 * every call on one instance goes to the same target, and that target's return value is handed
 * back unchanged.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.lists.modules.AccordionListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.FilterPillListKt;
import com.weather.corgikit.sdui.designlib.lists.modules.SearchResultListsKt;
import com.weather.corgikit.sdui.designlib.lists.modules.VideoPlayerPlaylistKt;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.designlib.navigation.elements.NavBarKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ModalShelfKt;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCarouselKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.places.EditPlacesKt;

import kotlin.jvm.functions.Function2;

public final class AdNavigationAction implements Function2 {

    // Selects which composable invoke() calls
    public final int kind;
    /**
     * Passed as the first argument to whichever function kind selects; this class never reads or
     * checks it.
     */
    public final int resId;

    /**
     * The parameters are ordered (resId, kind), so callers pass the selector second: new
     * AdNavigationAction(7, 3) calls AccordionListKt.m with 7.
     */
    public AdNavigationAction(int resId, int kind) {
        this.kind = kind;
        this.resId = resId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the first argument is not a Composer or the second
        // is not an Integer. Unboxing a null second argument throws NullPointerException. All of
        // this happens before any target runs.
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Cases 0 through 28 each map to one function. Any other value, including 29, negatives
        // and anything larger, falls to the default branch. For example, kind 12 calls
        // LocationSelectionModalKt.u, while kind 29 or -1 calls EditPlacesKt.k.
        switch (this.kind) {
            case 0:
                return SunMoonGraphKt.h(this.resId, composer, changed);
            case 1:
                return ModalKt.e(this.resId, composer, changed);
            case 2:
                return ModalKt.G(this.resId, composer, changed);
            case 3:
                return AccordionListKt.m(this.resId, composer, changed);
            case 4:
                return FilterPillListKt.e(this.resId, composer, changed);
            case 5:
                return FilterPillListKt.i(this.resId, composer, changed);
            case 6:
                return FilterPillListKt.k(this.resId, composer, changed);
            case 7:
                return SearchResultListsKt.g(this.resId, composer, changed);
            case 8:
                return SearchResultListsKt.f(this.resId, composer, changed);
            case 9:
                return SearchResultListsKt.h(this.resId, composer, changed);
            case 10:
                return SearchResultListsKt.e(this.resId, composer, changed);
            case 11:
                return VideoPlayerPlaylistKt.b(this.resId, composer, changed);
            case 12:
                return LocationSelectionModalKt.u(this.resId, composer, changed);
            case 13:
                return LocationSelectionModalKt.x(this.resId, composer, changed);
            case 14:
                return LocationSelectionModalKt.o(this.resId, composer, changed);
            case 15:
                return LocationSelectionModalKt.a(this.resId, composer, changed);
            case 16:
                return LocationSelectionModalKt.d(this.resId, composer, changed);
            case 17:
                return NavBarKt.c(this.resId, composer, changed);
            case 18:
                return ModalShelfKt.b(this.resId, composer, changed);
            case 19:
                return SubtabShelfKt.i(this.resId, composer, changed);
            case 20:
                return NewsNearYouCardKt.f(this.resId, composer, changed);
            case 21:
                return NewsNearYouCardKt.e(this.resId, composer, changed);
            case 22:
                return NewsNearYouCardKt.i(this.resId, composer, changed);
            case 23:
                return NewsNearYouCardKt.j(this.resId, composer, changed);
            case 24:
                return NewsNearYouCardKt.d(this.resId, composer, changed);
            case 25:
                return NewsNearYouCarouselKt.a(this.resId, composer, changed);
            case 26:
                return NewsNearYouCarouselKt.d(this.resId, composer, changed);
            case 27:
                return NewsNearYouCarouselKt.c(this.resId, composer, changed);
            case 28:
                return OngoingNotificationListKt.h(this.resId, composer, changed);
            // There is no range check on kind, so any value outside 0..28 renders this target
            // instead of failing.
            default:
                return EditPlacesKt.k(this.resId, composer, changed);
        }
    }
}
