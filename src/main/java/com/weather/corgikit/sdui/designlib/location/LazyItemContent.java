/*
 * A three-argument callback for lazy list item slots. It holds localized texts and, depending on
 * its selector, hands the texts, the LazyItemScope, the Composer and an int to one of three header
 * renderers in LocationSelectionModalKt.
 */
package com.weather.corgikit.sdui.designlib.location;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class LazyItemContent implements Function3 {
    public final int selector;
    public final LocationSelectionTexts $localTexts;

    public LazyItemContent(LocationSelectionTexts locationSelectionTexts, int i) {
        this.selector = i;
        this.$localTexts = locationSelectionTexts;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // 0 picks the recent-locations header, 1 the popular-cities header, and any other value
        // the general location header. obj must be a LazyItemScope, obj2 a Composer and obj3 a
        // boxed Integer, or the casts throw.
        switch (this.selector) {
            case 0:
                LocationSelectionTexts locationSelectionTexts = this.$localTexts;
                return LocationSelectionModalKt.renderRecentLocationsHeader(locationSelectionTexts, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return LocationSelectionModalKt.renderPopularCitiesHeader(this.$localTexts, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return LocationSelectionModalKt.renderLocationHeader(this.$localTexts, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
