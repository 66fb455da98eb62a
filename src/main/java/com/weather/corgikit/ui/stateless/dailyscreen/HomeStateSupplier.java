/*
 * Defers a call that passes a stored HomeScreenState to one of four functions chosen by variant: 0
 * uses DailyScreenKt.h, 1 and 2 use HomeScreenKt, and any other number uses HomeScreenState.a.
 */
package com.weather.corgikit.ui.stateless.dailyscreen;

import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState;

import kotlin.jvm.functions.Function0;

public final class HomeStateSupplier implements Function0 {
    public final int variant;
    public final HomeScreenState state;

    /**
     * The state comes first and the variant second in the parameter list.
     */
    public HomeStateSupplier(HomeScreenState homeScreenState, int i) {
        this.variant = i;
        this.state = homeScreenState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DailyScreenKt.h(this.state);
            case 1:
                return HomeScreenKt.b(this.state);
            case 2:
                return HomeScreenKt.g(this.state);
            default:
                return HomeScreenState.a(this.state);
        }
    }
}
