/*
 * Captures the activity provider, the marketing and general analytics loggers, the app-widget
 * analytics handler, the background location use case and two integer masks. On invoke it passes
 * them, followed by the Composer and integer, to one of two widgetConfiguration bodies in
 * WidgetConfigurationKt. The captured values are fixed at construction.
 */
package com.weather.corgikit.sdui.rendernodes.widgets;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger;
import com.weather.corgikit.analytics.util.AnalyticsAppWidgetsHandler;
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase;
import com.weather.corgikit.view.SafeActivityProvider;

import kotlin.jvm.functions.Function2;

// Composable lambda that runs one of two widget configuration bodies, chosen by dispatchIndex.
public final class WidgetConfigurationLambda implements Function2 {

    /**
     * 0 selects the first body; any other value selects the second.
     */
    public final int dispatchIndex;
    /**
     * changedFlags and defaultFlags are forwarded unchanged and in that order; this class never
     * reads their bits.
     */
    public final int changedFlags;
    public final SafeActivityProvider activityProvider;
    public final MarketingAnalyticsLogger marketingAnalyticsLogger;
    public final AnalyticsLogger analyticsLogger;
    public final AnalyticsAppWidgetsHandler appWidgetsHandler;
    public final BackgroundLocationUseCase backgroundLocationUseCase;
    public final int defaultFlags;

    /**
     * The three trailing ints are, in order, changedFlags, defaultFlags and dispatchIndex. For
     * example, (…, 3, 0, 1) stores changedFlags 3 and defaultFlags 0, and runs the second body.
     */
    public WidgetConfigurationLambda(SafeActivityProvider safeActivityProvider, MarketingAnalyticsLogger marketingAnalyticsLogger, AnalyticsLogger analyticsLogger, AnalyticsAppWidgetsHandler analyticsAppWidgetsHandler, BackgroundLocationUseCase backgroundLocationUseCase, int i, int i2, int i3) {
        this.dispatchIndex = i3;
        this.activityProvider = safeActivityProvider;
        this.marketingAnalyticsLogger = marketingAnalyticsLogger;
        this.analyticsLogger = analyticsLogger;
        this.appWidgetsHandler = analyticsAppWidgetsHandler;
        this.backgroundLocationUseCase = backgroundLocationUseCase;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer and Integer casts happen inside each branch, so a null second argument
        // throws whichever body is picked.
        switch (this.dispatchIndex) {
            case 0:
                return WidgetConfigurationKt.widgetConfiguration$lambda$0(this.activityProvider, this.marketingAnalyticsLogger, this.analyticsLogger, this.appWidgetsHandler, this.backgroundLocationUseCase, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WidgetConfigurationKt.widgetConfiguration$lambda$1(this.activityProvider, this.marketingAnalyticsLogger, this.analyticsLogger, this.appWidgetsHandler, this.backgroundLocationUseCase, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
