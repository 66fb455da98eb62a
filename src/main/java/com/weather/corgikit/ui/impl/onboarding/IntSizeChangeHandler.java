/*
 * Size-change callback holding one MutableIntState. Each invoke passes that state and the reported
 * IntSize to a layout handler: caseId 0 goes to the premium signup form and any other value goes
 * to the registration divider.
 */
package com.weather.corgikit.ui.impl.onboarding;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class IntSizeChangeHandler implements Function1 {
    // Selects which lambda body this instance runs.
    public final int caseId;
    public final MutableIntState $sizeState;

    /**
     * caseId is the last argument. The same state object is handed to the handler on every call.
     */
    public IntSizeChangeHandler(MutableIntState mutableIntState, int i) {
        this.caseId = i;
        this.$sizeState = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return PremiumOnboardingSignupFormKt.onFormSizeChanged(this.$sizeState, (IntSize) obj);
            default:
                return RegistrationFormFieldsKt.onDividerSizeChanged(this.$sizeState, (IntSize) obj);
        }
    }
}
