/*
 * Three-argument composable lambda with two untyped captures. Invoke reads the second argument as
 * a Composer and the third as the changed integer, and kind decides how the captures and the first
 * argument are cast. Its cases serve a subscription modal, the overlay host and a row of partner
 * icons.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorFilter;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * Three-argument composable lambda dispatching on kind.
 */
public final class FeedAdModuleScopeUpdate implements Function3 {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Typed shortcut for kind 1: the registration model is stored as second and the onboarding
     * model as first, matching the casts in that case.
     */
    public FeedAdModuleScopeUpdate(RegistrationViewModel second, OnboardingViewModel first) {
        this.first = first;
        this.second = second;
        this.kind = 1;
    }

    // Note the order: the first argument is stored as "second".
    public FeedAdModuleScopeUpdate(Object second, Object first, int kind) {
        // Used for the other kinds. For kind 2, second must be the icon List and first the
        // ColorFilter; for kind 0, second is a Modal and first the OnboardingViewModel.
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            // Kind 0 takes a Modal as its first call argument in addition to the captured Modal in
            // second.
            case 0:
                return OnboardingOverlayHostKt.showSubscriptionModalContent(
                        (Modal) second, (OnboardingViewModel) first,
                        (Modal) p1, (Composer) p2, (Integer) p3);
            case 1:
                return OnboardingRouteKt.overlayHostContent(
                        (OnboardingViewModel) first, (RegistrationViewModel) second,
                        (OnboardingOverlay) p1, (Composer) p2, (Integer) p3);
            // Any kind other than 0 and 1 lands here, for example kind 2, and expects the first
            // call argument to be a FlowRowScope.
            default: {
                List icons = (List) second;
                ColorFilter filter = (ColorFilter) first;
                FlowRowScope scope = (FlowRowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                return PremiumOnboardingSignupFormKt.renderPartnerIconImages(
                        icons, filter, scope, composer, changed);
            }
        }
    }
}
