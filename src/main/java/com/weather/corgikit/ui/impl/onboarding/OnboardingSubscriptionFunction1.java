/*
 * Covers five one-argument callbacks whose single captured value means something different for
 * each selector. It is a Product or a Collection checked against a Subscription argument, or a
 * screen context for an active-screen disposable effect. It can also be a PersistentMap applied to
 * AppState, or a Function0 passed along with overlay text.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.DisposableEffectScope;

import com.weather.corgikit.analytics.constants.MoEngageScreenContext;
import com.weather.corgikit.context.AppState;
import com.weather.purchases.api.Product;
import com.weather.purchases.api.Subscription;

import java.util.Collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.PersistentMap;

public final class OnboardingSubscriptionFunction1 implements Function1 {
    public final Object captured;
    // Chooses which lambda body invoke() runs
    public final int selector;

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return MainOnboardingEffects.subscriptionMatchesProduct((Product) this.captured, (Subscription) obj);
            case 1:
                return MainOnboardingEffects.subscriptionInProducts((Collection) this.captured, (Subscription) obj);
            case 2:
                return OnboardingActiveScreenKt.activeScreenEffect((MoEngageScreenContext) this.captured, (DisposableEffectScope) obj);
            case 3:
                return OnboardingNotificationSelections.applyNotificationSelections((PersistentMap) this.captured, (AppState) obj);
            default:
                // The argument order flips here: the incoming String goes first and the captured
                // Function0 second, while in every other case the capture comes first.
                return OnboardingOverlayHostKt.handleOverlayText((String) obj, (Function0) this.captured);
        }
    }

    public OnboardingSubscriptionFunction1(Object obj, int i) {
        this.selector = i;
        this.captured = obj;
    }
}
