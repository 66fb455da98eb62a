/*
 * Defers reading a captured Compose State until invoke runs. Kind 0 returns its current value
 * through one helper, and every other kind returns a value derived from it through another, so
 * each call sees the state as it is at that moment.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/**
 * Thunks over a captured androidx.compose.runtime.State.
 */
public final class StateThunk implements Function0 {

    public final int kind;
    public final State state;


    public StateThunk(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return NewSharedContentSubtabModuleKt.currentValue(state);

            }
            default: {
                return NewSharedContentSubtabModuleKt.derivedValue(state);

            }
        }
    }
}
