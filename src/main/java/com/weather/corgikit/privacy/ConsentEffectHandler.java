/*
 * Creates disposable-effect callbacks over a consent outcome. invoke() passes the received
 * DisposableEffectScope and the outcome to the outcome effect for kind 0, or to the dismiss effect
 * for any other kind.
 */
package com.weather.corgikit.privacy;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class ConsentEffectHandler implements Function1 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    /**
     * Shared by both branches; only kind changes which effect is set up.
     */
    public final /* synthetic */ ConsentModalOutcome outcome;

    public /* synthetic */ ConsentEffectHandler(ConsentModalOutcome consentModalOutcome, int i) {
        this.kind = i;
        this.outcome = consentModalOutcome;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainPrivacyScreenRepository.consentOutcomeEffect(this.outcome, (DisposableEffectScope) obj);
            default:
                return MainPrivacyScreenRepository.consentDismissEffect(this.outcome, (DisposableEffectScope) obj);
        }
    }
}
