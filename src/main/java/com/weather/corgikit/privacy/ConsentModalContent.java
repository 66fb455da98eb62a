/*
 * Supplies composable content for a consent modal from four captured values. Kind 0 renders the
 * modal itself and receives the shown Modal as its first call argument. Kind 1 renders the body
 * inside a ColumnScope. Both pass the captured outcome, purpose, flag and modal along with the
 * call's Composer and Integer.
 */
package com.weather.corgikit.privacy;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class ConsentModalContent implements Function3 {
    // Selects which target method invoke() calls; set by the constructor used.
    public final /* synthetic */ int kind;
    public final /* synthetic */ ConsentModalOutcome outcome;
    public final /* synthetic */ Purpose purpose;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ Modal modal;

    /**
     * This constructor takes the outcome first and always sets kind 0.
     */
    public /* synthetic */ ConsentModalContent(ConsentModalOutcome consentModalOutcome, Purpose purpose, boolean z, Modal modal) {
        this.kind = 0;
        this.outcome = consentModalOutcome;
        this.purpose = purpose;
        this.flag = z;
        this.modal = modal;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return MainPrivacyScreenRepository.consentModal(this.outcome, this.purpose, this.flag, this.modal, (Modal) obj, (Composer) obj2, (Integer) obj3);
            default:
                return MainPrivacyScreenRepository.consentModalBody(this.purpose, this.flag, this.outcome, this.modal, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }

    /**
     * The same four types in a different order give a distinct signature, so parameter order alone
     * selects kind 1.
     */
    public /* synthetic */ ConsentModalContent(Purpose purpose, boolean z, ConsentModalOutcome consentModalOutcome, Modal modal) {
        this.kind = 1;
        this.purpose = purpose;
        this.flag = z;
        this.outcome = consentModalOutcome;
        this.modal = modal;
    }
}
