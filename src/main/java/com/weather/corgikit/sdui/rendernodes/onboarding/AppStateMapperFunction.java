/*
 * Wraps one of five one-argument calls behind Function1, chosen by kind. Kinds 0 and 1 take an
 * AppState and forward it to CompleteOnboardingUseCase$invoke$1; kinds 2 to 4 take a FocusState
 * and forward it to RegisterCommonKt.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import androidx.compose.ui.focus.FocusState;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateMapperFunction implements Function1 {
    public final int kind;

    @Override
    public final Object invoke(Object o) {
        // Any kind above 3 reaches RegisterCommonKt.i, and passing the wrong argument type for the
        // kind fails with ClassCastException.
        switch (kind) {
            case 0:
                return CompleteOnboardingUseCase$invoke$1.b((AppState) o);
            case 1:
                return CompleteOnboardingUseCase$invoke$1.a((AppState) o);
            case 2:
                return RegisterCommonKt.a((FocusState) o);
            case 3:
                return RegisterCommonKt.w((FocusState) o);
            default:
                return RegisterCommonKt.i((FocusState) o);
        }
    }

    public AppStateMapperFunction(int kind) {
        this.kind = kind;
    }
}
