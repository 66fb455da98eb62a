/*
 * Binds the context of a module tap into a no-argument callback: a logger, an analytics logger,
 * source and label strings, and a Navigation. On invoke it picks one of several click handlers in
 * the Mississippi, Nile and Usumacinta module files by kind. Every handler receives all five
 * values in the same order.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

public final class NavigationModuleLauncher implements Function0 {
    /**
     * Kind 0 targets the Mississippi handler, 1 through 5 the Nile handlers, and any other value
     * the Usumacinta handler.
     */
    public final int kind;
    public final Logger logger;
    public final AnalyticsLogger analyticsLogger;
    public final String source;
    public final String label;
    public final Navigation navigation;

    public NavigationModuleLauncher(Logger logger, AnalyticsLogger analyticsLogger, String source, String label, Navigation navigation, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.analyticsLogger = analyticsLogger;
        this.source = source;
        this.label = label;
        this.navigation = navigation;
    }

    @Override
    public final Object invoke() {
        // Copying the fields into locals before the switch means every branch passes identical
        // values. route is the captured Navigation under a shorter name.
        int kind = this.kind;
        String label = this.label;
        Navigation route = this.navigation;
        String source = this.source;
        Logger log = this.logger;
        AnalyticsLogger analytics = this.analyticsLogger;
        switch (kind) {
            case 0:
                return MississippiModuleKt.onModuleClicked(log, analytics, source, label, route);
            case 1:
                return NileModuleKt.onModuleClicked(log, analytics, source, label, route);
            case 2:
                return NileModuleKt.onWeatherIconClicked(log, analytics, source, label, route);
            case 3:
                return NileModuleKt.onWeatherIconTapped(log, analytics, source, label, route);
            case 4:
                return NileModuleKt.onCtaTapped(log, analytics, source, label, route);
            case 5:
                return NileModuleKt.onCtaClicked(log, analytics, source, label, route);
            default:
                return UsumacintaModuleKt.onModuleClick(log, analytics, source, label, route);
        }
    }
}
