/*
 * Exposes three stateless PrivacyScreenRepository providers as no-argument functions: kind 0
 * yields the privacy screen state, 1 the purpose list, and any other value the consent outcome,
 * each forwarded directly.
 */
package com.weather.corgikit.privacy;

import kotlin.jvm.functions.Function0;

public final class PrivacyScreenSupplier implements Function0 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;

    public /* synthetic */ PrivacyScreenSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrivacyScreenRepository.providePrivacyScreenState();
            case 1:
                return PrivacyScreenRepository.providePurposeList();
            default:
                return PrivacyScreenRepository.provideConsentOutcome();
        }
    }
}
