/*
 * Wraps a MarketingAnalyticsLogger in a no-argument function that either sets up or tears down
 * marketing analytics through FlagshipDiModuleKt, depending on the index given at construction.
 */
package com.weather.Weather.di;

import com.weather.corgikit.analytics.marketing.MarketingAnalyticsLogger;

import kotlin.jvm.functions.Function0;

public final class MarketingLoggerProvider implements Function0 {
    public final int index;
    public final MarketingAnalyticsLogger marketingAnalyticsLogger;

    public MarketingLoggerProvider(MarketingAnalyticsLogger marketingAnalyticsLogger, int index) {
        this.index = index;
        this.marketingAnalyticsLogger = marketingAnalyticsLogger;
    }

    @Override
    public final Object invoke() {
        // Index 0 sets up, and every other value tears down, so setup requires exactly 0.
        switch (this.index) {
            case 0:
                return FlagshipDiModuleKt.setUpMarketingAnalytics(this.marketingAnalyticsLogger);
            default:
                return FlagshipDiModuleKt.tearDownMarketingAnalytics(this.marketingAnalyticsLogger);
        }
    }
}
