/*
 * Reads from one captured State on demand. Mode 0 returns HourlyListModuleKt.stateValue(state),
 * and every other mode returns HourlyListModuleKt.stateFlag(state). The function is called afresh
 * on every invoke.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class HourlyStateGetter implements Function0 {
    public final int mode;
    public final State state;

    public HourlyStateGetter(State state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return HourlyListModuleKt.stateValue(this.state);
            default:
                return HourlyListModuleKt.stateFlag(this.state);
        }
    }
}
