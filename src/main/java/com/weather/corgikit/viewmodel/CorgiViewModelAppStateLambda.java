/*
 * Maps an AppState to a value through one of four selectors chosen by variant. Variant 0 returns
 * selectStartState, while 1, 2 and any other value return boxed booleans from
 * isOnboardingCompleted, readOnboardingCompleted and isLandingPageResetEnabled. The argument is
 * cast to AppState in every branch, so any other type throws ClassCastException.
 */
package com.weather.corgikit.viewmodel;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class CorgiViewModelAppStateLambda implements Function1 {
    public final int variant;

    public CorgiViewModelAppStateLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return CorgiViewModel$onStart$2.selectStartState((AppState) obj);
            case 1:
                return Boolean.valueOf(CorgiViewModel$setDeepLinkUri$1.isOnboardingCompleted((AppState) obj));
            case 2:
                return Boolean.valueOf(CorgiViewModel.readOnboardingCompleted((AppState) obj));
            default:
                return Boolean.valueOf(CorgiViewModel.isLandingPageResetEnabled((AppState) obj));
        }
    }
}
