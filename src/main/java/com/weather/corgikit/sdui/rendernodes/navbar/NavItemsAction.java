/*
 * Serves as a callback for profile-button taps in the nav items: on a no-argument invoke, it
 * passes the captured logger, route, navigation and label to one of two tap handlers chosen by
 * kind.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;

import kotlin.jvm.functions.Function0;

public final class NavItemsAction implements Function0 {
    public final String label;

    public final Navigation navigation;

    public final AnalyticsLogger logger;

    public final int kind;

    public final String route;

    /**
     * Constructor order is logger, route, navigation, label, kind; kind 0 selects the plain tap
     * handler and any other value the registered-user handler.
     */
    public NavItemsAction(AnalyticsLogger analyticsLogger, String str, Navigation navigation, String str2, int i) {
        this.kind = i;
        this.logger = analyticsLogger;
        this.route = str;
        this.navigation = navigation;
        this.label = str2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NavItemsKt.onNavProfileButtonTap(this.logger, this.route, this.navigation, this.label);
            default:
                return NavItemsKt.onNavProfileButtonRegisteredTap(this.logger, this.route, this.navigation, this.label);
        }
    }
}
