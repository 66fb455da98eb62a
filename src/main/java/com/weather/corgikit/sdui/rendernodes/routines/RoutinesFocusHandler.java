/*
 * Function1 holding a FocusManager that forwards its single argument, either an Offset or a
 * KeyboardActionScope, to a focus-aware helper in the input screen or location selector code.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class RoutinesFocusHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final FocusManager focusManager;

    public RoutinesFocusHandler(FocusManager focusManager, int kind) {
        this.kind = kind;
        this.focusManager = focusManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Kind 0 expects an Offset and any other kind expects a KeyboardActionScope. The argument
        // type must therefore agree with the kind given at construction.
        switch (this.kind) {
            case 0:
                return RoutinesInputScreenKt$RoutinesInputScreen$1$1.offsetWithFocus(this.focusManager, (Offset) p1);
            default:
                return RoutinesLocationSelectorModalKt.keyboardActionWithFocus(this.focusManager, (KeyboardActionScope) p1);
        }
    }
}
