/*
 * Produces a no-argument callback over one captured value whose runtime type depends on the
 * selector. Selector 0 treats the value as a PagerState and asks whether a scroll is in progress.
 * Any other selector treats it as OnboardingValuePropScreenData and returns the slide count.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

public final class PagerStateDispatcher implements Function0 {
    public final int switching_field;
    /**
     * This field is typed Object because its real type differs by branch. Pairing a value with the
     * wrong selector throws ClassCastException on the first invoke, not at construction.
     */
    public final Object var$pagerState;

    public PagerStateDispatcher(Object obj, int i) {
        this.switching_field = i;
        this.var$pagerState = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return OnboardingValuePropScreenKt$OnboardingValuePropScreen$1$1.isPagerScrollInProgress((PagerState) this.var$pagerState);
            // This branch requires var$pagerState to be an OnboardingValuePropScreenData, even
            // though the field name suggests a pager state.
            default:
                return OnboardingValuePropScreenKt.slideCount((OnboardingValuePropScreenData) this.var$pagerState);
        }
    }
}
