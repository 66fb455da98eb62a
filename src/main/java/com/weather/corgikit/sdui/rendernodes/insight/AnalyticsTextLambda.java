/*
 * Wraps an analytics logger and a text so that a later no-argument call logs that text through one
 * of two event functions, with the id fixed at construction choosing which.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeModuleKt;

import kotlin.jvm.functions.Function0;

public final class AnalyticsTextLambda implements Function0 {
    public final int id;
    public final AnalyticsLogger analyticsLogger;
    public final String text;

    public AnalyticsTextLambda(AnalyticsLogger analyticsLogger, String text, int id) {
        this.id = id;
        this.analyticsLogger = analyticsLogger;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 logs an insight event; every other id, including a negative one, goes to the
        // suggested time event function.
        switch (this.id) {
            case 0:
                return InsightModuleKt.logInsightEvent(this.analyticsLogger, this.text);
            default:
                return SuggestedTimeModuleKt.logSuggestedTimeEvent(this.analyticsLogger, this.text);
        }
    }
}
