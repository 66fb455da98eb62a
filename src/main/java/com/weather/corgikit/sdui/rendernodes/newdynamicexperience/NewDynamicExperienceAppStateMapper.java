/*
 * A one-argument mapper with no captured state, where the variant decides which module or view
 * model helper gets the argument and what type it must be. Variants 0, 1 and the fallback expect
 * an AppState, while variant 2 expects a PagerState, so the same class serves both app-state
 * transforms and a pager callback.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import androidx.compose.foundation.pager.PagerState;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class NewDynamicExperienceAppStateMapper implements Function1 {
    public final int variant;

    public NewDynamicExperienceAppStateMapper(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object shouldShowSwipeOnboarding;
        switch (this.variant) {
            case 0:
                shouldShowSwipeOnboarding = NewDynamicExperienceViewModel$markSwipeOnboardingDisplayed$1.markDisplayed((AppState) obj);
                break;
            case 1:
                shouldShowSwipeOnboarding = NewDynamicExperienceModuleKt.needsSubscriptionPrompt((AppState) obj);
                break;
            case 2:
                // Passing an AppState when the variant is 2, or a PagerState for any other
                // variant, throws ClassCastException at call time.
                shouldShowSwipeOnboarding = NewDynamicExperienceModuleKt.ignorePagerState((PagerState) obj);
                break;
            default:
                shouldShowSwipeOnboarding = NewDynamicExperienceViewModel.shouldShowSwipeOnboarding((AppState) obj);
                break;
        }
        return shouldShowSwipeOnboarding;
    }
}
