/*
 * Replays one of three carousel composables that share one argument list: title, subtitle, items,
 * modifier, analytics logger, click callback and two trailing ints. The first constructor always
 * selects the editorial carousel. The second takes its parameters in a different order and lets
 * the caller choose the variant. invoke() forwards the stored values, then the Composer and the
 * unboxed Integer it receives.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCarouselKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class NewsNearYouComposable implements Function2 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final String title;
    public final String subtitle;
    public final ImmutableList items;
    public final Modifier modifier;
    public final AnalyticsLogger analyticsLogger;
    public final Function1 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Fixes variant at 0, so objects built here always reach the editorial carousel.
     */
    public NewsNearYouComposable(String title, String subtitle, ImmutableList items, Modifier modifier, AnalyticsLogger analyticsLogger, Function1 onClick, int changed, int defaults) {
        this.variant = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.modifier = modifier;
        this.analyticsLogger = analyticsLogger;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 1 recomposes the news carousel, while 2 and any other value use the update call.
        // The second constructor given 0 also reaches the editorial branch.
        switch (this.variant) {
            case 0:
                return EditorialCarouselKt.invokeEditorialCarousel16_9(this.title, this.subtitle, this.items, this.modifier, this.analyticsLogger, this.onClick, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return NewsNearYouCarouselKt.recomposeCarousel(this.title, this.subtitle, this.items, this.modifier, this.analyticsLogger, this.onClick, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return NewsNearYouCarouselKt.recomposeCarouselUpdate(this.title, this.subtitle, this.items, this.modifier, this.analyticsLogger, this.onClick, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Items come first here, and the modifier sits between title and subtitle. The assignments put
     * each value in its named field, so invoke() behaves the same whichever constructor ran.
     */
    public NewsNearYouComposable(ImmutableList items, String title, Modifier modifier, String subtitle, AnalyticsLogger analyticsLogger, Function1 onClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.items = items;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.analyticsLogger = analyticsLogger;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }
}
