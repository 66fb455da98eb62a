/*
 * Binds an analytics logger, a label and a follow-up Function0 to one of two PrecipRadarCardKt
 * functions. The function is chosen by the kind the caller passes last to the constructor. invoke
 * takes no arguments and returns that function's result.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function0;

public final class PhotoContentLambda implements Function0 {

    // Selects which function invoke() calls
    public final int kind;
    public final AnalyticsLogger logger;
    public final String label;
    public final Function0 action;

    public PhotoContentLambda(AnalyticsLogger analyticsLogger, String label, Function0 action, int kind) {
        this.kind = kind;
        this.logger = analyticsLogger;
        this.label = label;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects PrecipRadarCardKt.i; any other kind, including negatives, selects
        // PrecipRadarCardKt.b.
        switch (this.kind) {
            case 0:
                String label = this.label;
                Function0 action = this.action;
                return PrecipRadarCardKt.i(this.logger, label, action);
            default:
                String label2 = this.label;
                Function0 action2 = this.action;
                return PrecipRadarCardKt.b(this.logger, label2, action2);
        }
    }
}
