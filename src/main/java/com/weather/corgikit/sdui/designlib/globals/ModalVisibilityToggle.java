/*
 * Adapts a Boolean callback to a keyboard visibility helper in ModalKt, handing it the captured
 * MutableState and the unboxed flag on each invoke.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ModalVisibilityToggle implements Function1 {
    public final MutableState state;

    public ModalVisibilityToggle(MutableState mutableState) {
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Object result;
        // A null argument throws NullPointerException on unboxing before the helper runs.
        result = ModalKt.keyboardVisibilityState$lambda$32$lambda$31(this.state, ((Boolean) p1).booleanValue());
        return result;
    }
}
