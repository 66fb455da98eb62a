/*
 * Defers a call that receives an analytics logger, a title and a list, choosing by kind between an
 * editorial list divider handler and a travel section title handler.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelSectionTitleModuleKt;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class EditorialListTitleThunk implements Function0 {
    // Selects which wrapped function invoke() calls.
    public final int kind;
    public final AnalyticsLogger analyticsLogger;
    public final ImmutableList list;
    public final String title;

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Both targets take analytics, title and then list, even though the constructor receives
        // the list after the title and the title second. Any kind other than 0 uses the travel
        // section title.
        return i != 0 ? TravelSectionTitleModuleKt.TravelSectionTitleContent$lambda$1$lambda$0(this.analyticsLogger, this.title, this.list) : EditorialListModuleKt.ListTopDivider$lambda$27$lambda$26(this.analyticsLogger, this.title, this.list);
    }

    public EditorialListTitleThunk(AnalyticsLogger analyticsLogger, String str, ImmutableList immutableList, int i) {
        this.kind = i;
        this.analyticsLogger = analyticsLogger;
        this.title = str;
        this.list = immutableList;
    }
}
