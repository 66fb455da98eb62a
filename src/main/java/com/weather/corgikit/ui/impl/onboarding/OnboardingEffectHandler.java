/*
 * One-argument callback capturing a single value, $value, whose type is fixed by caseId; invoke
 * casts both it and the call argument and forwards them. Cases 0 and 1 match a Subscription
 * against one Product or against a Collection of products. Case 2 runs an active-screen disposable
 * effect keyed by a String, case 3 applies a PersistentMap of selections to AppState, and any
 * other caseId closes a shelf.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.DisposableEffectScope;

import com.weather.corgikit.context.AppState;
import com.weather.purchases.api.Product;
import com.weather.purchases.api.Subscription;

import java.util.Collection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.PersistentMap;

public final class OnboardingEffectHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final Object $value;

    public OnboardingEffectHandler(Object obj, int i) {
        this.caseId = i;
        this.$value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return MainOnboardingEffects.matchesProduct((Product) this.$value, (Subscription) obj);
            case 1:
                return MainOnboardingEffects.matchesAnyProduct((Collection) this.$value, (Subscription) obj);
            case 2:
                return OnboardingActiveScreenKt.onActiveScreenEffect((String) this.$value, (DisposableEffectScope) obj);
            case 3:
                return OnboardingNotificationSelections.applySelections((PersistentMap) this.$value, (AppState) obj);
            default:
                // The argument order flips here: the call argument is the String and goes first,
                // and the captured $value is the Function0 and goes second.
                return OnboardingOverlayHostKt.closeShelf((String) obj, (Function0) this.$value);
        }
    }
}
