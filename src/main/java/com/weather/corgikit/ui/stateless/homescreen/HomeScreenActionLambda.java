/*
 * Wraps one of two no-argument actions over a HomeScreenState and a float. The selector, fixed at
 * construction, picks which static method of HomeScreenKt receives the two captured values.
 */
package com.weather.corgikit.ui.stateless.homescreen;

import kotlin.jvm.functions.Function0;

public final class HomeScreenActionLambda implements Function0 {
    public final int selector;
    public final HomeScreenState state;
    public final float fraction;

    public HomeScreenActionLambda(HomeScreenState state, float f, int selector) {
        this.selector = selector;
        this.state = state;
        this.fraction = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return HomeScreenKt.e(this.state, this.fraction);
            // Any selector other than 0, such as 1 or -1, lands here.
            default:
                return HomeScreenKt.h(this.state, this.fraction);
        }
    }
}
