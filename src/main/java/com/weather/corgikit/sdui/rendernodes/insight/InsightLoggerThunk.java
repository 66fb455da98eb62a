/*
 * Captures an analytics logger and a label and, on a no-argument invoke, forwards both to one of
 * two logging functions chosen by kind: the insight chevron-click handler, or the suggested-time
 * event logger from the routines package.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeModuleKt;

import kotlin.jvm.functions.Function0;

public final class InsightLoggerThunk implements Function0 {
    public final AnalyticsLogger logger;

    public final int kind;

    public final String label;

    public InsightLoggerThunk(AnalyticsLogger analyticsLogger, String str, int i) {
        this.kind = i;
        this.logger = analyticsLogger;
        this.label = str;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 takes the default branch.
        switch (this.kind) {
            case 0:
                return InsightModuleKt.invokeOutlookChevronClick(this.logger, this.label);
            default:
                return SuggestedTimeModuleKt.logSuggestedTimeEvent(this.logger, this.label);
        }
    }
}
