/*
 * Routes a visibility event to one of two asset-logging calls, bundling it with the picked-for-you
 * model, analytics logger and name captured at construction.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.util.VisibleEvent;
import com.weather.corgikit.sdui.rendernodes.cardstack.PickedForYouModel;
import com.weather.corgikit.sdui.rendernodes.newsherogroup.NewsHeroGroupModuleKt;

import kotlin.jvm.functions.Function1;

public final class VisibleEventAnalyticsHandler implements Function1 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final PickedForYouModel model;
    public final AnalyticsLogger analyticsLogger;
    public final String name;

    public VisibleEventAnalyticsHandler(PickedForYouModel model, AnalyticsLogger analyticsLogger, String name, int variant) {
        this.variant = variant;
        this.model = model;
        this.analyticsLogger = analyticsLogger;
        this.name = name;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 logs through the editorial carousel and every other value through the news
        // hero group. Both expect a VisibleEvent and throw ClassCastException otherwise.
        switch (this.variant) {
            case 0:
                return EditorialCarouselKt.logAssetViewed(this.model, this.analyticsLogger, this.name, (VisibleEvent) obj);
            default:
                return NewsHeroGroupModuleKt.logHeroItemVisible(this.model, this.analyticsLogger, this.name, (VisibleEvent) obj);
        }
    }
}
