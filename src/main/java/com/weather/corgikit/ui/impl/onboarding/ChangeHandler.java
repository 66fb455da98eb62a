/*
 * Binds a SocialLoginLoader to a one-argument callback that takes a DisposableEffectScope and
 * hands both to one of two OnboardingOverlayHostKt effect functions.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * Forwarding lambda to loader composable.
 */
public final class ChangeHandler implements Function1 {
    public final SocialLoginLoader loader;
    public final int kind;

    public ChangeHandler(SocialLoginLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object param) {
        // Kind 0 routes to loaderDisposableEffect and any other value to submitLoaderEffect; in
        // both cases the argument must be a DisposableEffectScope.
        switch (kind) {
            case 0: return OnboardingOverlayHostKt.loaderDisposableEffect(
                    loader, (DisposableEffectScope) param);
            default: return OnboardingOverlayHostKt.submitLoaderEffect(
                    loader, (DisposableEffectScope) param);
        }
    }
}
