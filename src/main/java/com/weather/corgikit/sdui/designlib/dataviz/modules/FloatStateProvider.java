/*
 * Produces a Float on demand from a captured float and a Compose State, for use wherever a
 * no-argument provider is expected. Kind 0 computes the offset through the hourly/daily table
 * helper. Every other kind uses the daily header helper. Both receive the same two values.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderModuleKt;

import kotlin.jvm.functions.Function0;

public final class FloatStateProvider implements Function0 {
    public final int kind;
    /**
     * Despite its name, state holds the plain float, while value holds the State object.
     */
    public final float state;
    public final State value;

    public FloatStateProvider(float f, State state, int i) {
        this.kind = i;
        this.state = f;
        this.value = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        State state = this.value;
        float f = this.state;
        // For example, kind 0 calls HourlyDailyTableKt.scaledOffset, while kind 1 or any other
        // value calls DailyHeaderModuleKt.headerScaledOffset.
        switch (i) {
            case 0:
                return Float.valueOf(HourlyDailyTableKt.scaledOffset(f, state));
            default:
                return Float.valueOf(DailyHeaderModuleKt.headerScaledOffset(f, state));
        }
    }
}
