/*
 * Captures what a driver click needs (driver data, analytics logger, destination, source label,
 * navigation and logger) and runs it later as a no-argument callback. invoke forwards all six to
 * onActivityDriverClick when selector is 0 and to onActivityDriverCardClick otherwise, and returns
 * whatever that call returns.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

public final class ActivityDriverClickAction implements Function0 {
    // Chooses which click handler this action dispatches to.
    public final int selector;
    public final AnalyticsLogger analyticsLogger;

    public final ActivityDriverData driverData;

    public final Logger logger;
    public final Navigation navigation;
    public final String sourceLabel;
    public final String destination;

    /**
     * Parameter names do not match the fields they fill: logger goes to analyticsLogger, selector2
     * to navigation and selector3 to logger. Keep the argument order when adding call sites.
     */
    public ActivityDriverClickAction(ActivityDriverData driverData, AnalyticsLogger logger, String destination, String sourceLabel, Navigation selector2, Logger selector3, int selector) {
        this.selector = selector;
        this.driverData = driverData;
        this.analyticsLogger = logger;
        this.destination = destination;
        this.logger = selector3;
        this.navigation = selector2;
        this.sourceLabel = sourceLabel;
    }

    @Override
    public Object invoke() {
        switch (this.selector) {
            case 0:
                return ActivityHubDriverModuleKt.onActivityDriverClick(this.driverData, this.analyticsLogger, this.destination, this.sourceLabel, this.navigation, this.logger);
            default:
                return ActivityHubDriverModuleKt.onActivityDriverCardClick(this.driverData, this.analyticsLogger, this.destination, this.sourceLabel, this.navigation, this.logger);
        }
    }
}
