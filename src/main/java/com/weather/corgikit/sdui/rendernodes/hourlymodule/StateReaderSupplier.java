/*
 * Reads a Compose State through one of two HourlyListModuleKt getters chosen by variant: 0 returns
 * the visible header text, and any other value returns the state title.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateReaderSupplier implements Function0 {
    public final int variant;
    /**
     * The class keeps the State itself rather than its value, so each invoke reads the value
     * current at that moment, not the one at construction.
     */
    public final State state;

    public StateReaderSupplier(State state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                result = HourlyListModuleKt.getVisibleHeaderText(this.state);
                break;
            default:
                result = HourlyListModuleKt.getStateTitle(this.state);
                break;
        }
        return result;
    }
}
