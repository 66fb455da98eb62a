/*
 * Supplies navigation option setup as a one-argument callback. invoke receives a NavOptionsBuilder
 * and passes it with the captured navigator to the clear-to-root setup for index 0 or to the
 * pop-page setup for any other index.
 */
package com.weather.corgikit.navigation;

import androidx.navigation.NavOptionsBuilder;

import com.weather.corgikit.sdui.actions.PopAction;

import kotlin.jvm.functions.Function1;

/** Nav options lambda that forwards the builder together with the captured navigator. */
public final class NavOptionsRouter implements Function1 {
    public final int routeIndex;

    public final MainNavigation navigator;

    public NavOptionsRouter(MainNavigation navigator, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object a1) {
        switch (this.routeIndex) {
            case 0:
                return MainNavigation.clearStackToRootOptions(this.navigator, (NavOptionsBuilder) a1);
            default:
                // Every index other than 0 lands here, including negative ones, and an argument
                // that is not a NavOptionsBuilder throws ClassCastException.
                return PopAction.popPageNavigation(this.navigator, (NavOptionsBuilder) a1);
        }
    }
}
