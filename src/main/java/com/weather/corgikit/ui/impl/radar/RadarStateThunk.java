/*
 * Turns a stored State into a no-argument call. Kind 0 passes it to isStickyAdInForeground, and
 * any other kind passes it to invokeBackCallback.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class RadarStateThunk implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;
    public final State state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RadarKt.isStickyAdInForeground(this.state);
            default:
                return RadarKt.invokeBackCallback(this.state);
        }
    }

    /**
     * kind is not validated, so every value other than 0 takes the second branch.
     */
    public RadarStateThunk(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
