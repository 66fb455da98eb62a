/*
 * Holds one untyped target. On a no-argument invoke, it casts the target to the type the chosen
 * branch needs (PagerState, Modal, LottieAnimationState or ArrayList) and passes it to the
 * matching helper.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.foundation.pager.PagerState;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class YouTabsObjectSupplier implements Function0 {
    public final int branch;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A target of the wrong type is not detected at construction. It fails with
        // ClassCastException only when invoke runs.
        switch (this.branch) {
            case 0:
                // The helper's result is boxed with Integer.valueOf so it fits the Object return
                // type.
                return Integer.valueOf(AgendaZeroStateCarouselKt$AgendaZeroStateCarousel$3$1.settledPageOf((PagerState) this.target));
            case 1:
                return TravelDestinationSearchLauncherKt.dismissDestinationSearch((Modal) this.target);
            case 2:
                return TravelTripCardKt.tripCardLottieState((LottieAnimationState) this.target);
            default:
                return YouTabsModuleKt.youTabsModuleItems((ArrayList) this.target);
        }
    }

    public YouTabsObjectSupplier(Object obj, int i) {
        this.branch = i;
        this.target = obj;
    }
}
