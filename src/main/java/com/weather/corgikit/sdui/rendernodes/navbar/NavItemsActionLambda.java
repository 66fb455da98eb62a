/*
 * Holds a logger, a label, a Navigation and a route so a no-argument click callback can pass all
 * four, in that order, to one of two NavItemsKt handlers picked by variant.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;

import kotlin.jvm.functions.Function0;

public final class NavItemsActionLambda implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ AnalyticsLogger logger;
    public final /* synthetic */ String label;
    public final /* synthetic */ Navigation navigation;
    public final /* synthetic */ String route;

    /**
     * variant comes last in the parameter list but is stored first; the four captured values are
     * passed the same way to both targets.
     */
    public NavItemsActionLambda(AnalyticsLogger $logger, String $label, Navigation $navigation, String $route, int variant) {
        this.variant = variant;
        this.logger = $logger;
        this.label = $label;
        this.navigation = $navigation;
        this.route = $route;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NavItemsKt.onNavItemPrimaryClick(this.logger, this.label, this.navigation, this.route);
            default:
                return NavItemsKt.onNavItemSecondaryClick(this.logger, this.label, this.navigation, this.route);
        }
    }
}
