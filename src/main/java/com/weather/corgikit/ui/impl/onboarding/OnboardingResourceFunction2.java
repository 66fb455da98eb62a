/*
 * Uses one captured object and the two invoke arguments for three different call shapes: two
 * composable calls and one plain two-Integer call. The captured object is a LoginUiState, a
 * ResourceProvider or an OnboardingViewModel, depending on the selector.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.profile.LoginUiState;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class OnboardingResourceFunction2 implements Function2 {
    public final Object captured;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return LoginFormFieldsKt.composeLoginUiState((LoginUiState) this.captured, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Unlike the other cases, neither argument is treated as a Composer. Both are
                // forwarded as boxed Integer objects to resolveResourceString.
                return OnboardingKt.resolveResourceString((ResourceProvider) this.captured, (Integer) obj, (Integer) obj2);
            default:
                return OnboardingOverlayHostKt.recomposeOnboardingOverlayHost((OnboardingViewModel) this.captured, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public OnboardingResourceFunction2(Object obj, int i) {
        this.selector = i;
        this.captured = obj;
    }
}
