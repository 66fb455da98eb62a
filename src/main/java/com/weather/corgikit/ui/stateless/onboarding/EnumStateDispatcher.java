/*
 * Produces a no-argument callback that moves a step counter through a list of enum entries. The
 * enum entries and a MutableIntState are captured when the object is built. Selector 0 calls the
 * forward-step function, and any other selector calls the backward-step function, so both
 * directions share the same captured state.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.runtime.MutableIntState;

import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;

public final class EnumStateDispatcher implements Function0 {
    public final EnumEntries $steps;
    public final MutableIntState $state;
    public final int switching_field;

    /**
     * One MutableIntState is meant to be shared by the forward and backward instances. If each
     * instance got its own state, stepping forward would not be undone by stepping back.
     */
    public EnumStateDispatcher(EnumEntries enumEntries, MutableIntState mutableIntState, int i) {
        this.switching_field = i;
        this.$steps = enumEntries;
        this.$state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return OnboardingPreviewKt.stepToNextFlowStep(this.$steps, this.$state);
            // Every selector other than 0 steps backward, including negative values.
            default:
                return OnboardingPreviewKt.stepToPreviousFlowStep(this.$steps, this.$state);
        }
    }
}
