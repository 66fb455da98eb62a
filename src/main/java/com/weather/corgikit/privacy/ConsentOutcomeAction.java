/*
 * Binds a consent outcome and its Modal to a no-argument action passed to
 * MainPrivacyScreenRepository: kind 0 accepts, 1 declines, and any other value dismisses.
 */
package com.weather.corgikit.privacy;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class ConsentOutcomeAction implements Function0 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    public final /* synthetic */ ConsentModalOutcome outcome;
    public final /* synthetic */ Modal modal;

    public /* synthetic */ ConsentOutcomeAction(ConsentModalOutcome consentModalOutcome, Modal modal, int i) {
        this.kind = i;
        this.outcome = consentModalOutcome;
        this.modal = modal;
    }

    @Override
    public final Object invoke() {
        // Every branch gets the same pair, so instances built over one outcome and modal differ
        // only in kind.
        switch (this.kind) {
            case 0:
                return MainPrivacyScreenRepository.acceptConsent(this.outcome, this.modal);
            case 1:
                return MainPrivacyScreenRepository.declineConsent(this.outcome, this.modal);
            default:
                return MainPrivacyScreenRepository.dismissConsent(this.outcome, this.modal);
        }
    }
}
