/*
 * Routes an IntSize measurement into a shared MutableIntState through a Function1 used as a
 * size-change callback. Selector 0 serves the premium signup form and any other value the
 * registration fields. The captured state is passed first and the measured size second.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class OnboardingIntSizeFunction1 implements Function1 {
    public final MutableIntState sizeState;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return PremiumOnboardingSignupFormKt.onSignupFormSizeChanged(this.sizeState, (IntSize) obj);
            default:
                return RegistrationFormFieldsKt.onRegistrationFieldsSizeChanged(this.sizeState, (IntSize) obj);
        }
    }

    public OnboardingIntSizeFunction1(MutableIntState mutableIntState, int i) {
        this.selector = i;
        this.sizeState = mutableIntState;
    }
}
