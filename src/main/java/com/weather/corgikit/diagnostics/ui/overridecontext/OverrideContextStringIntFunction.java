/*
 * Converts its two arguments to a String and an int and forwards them, after a captured AppState
 * and Function1, to one of five OverrideContextKt functions chosen by index.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OverrideContextStringIntFunction implements Function2 {
    public final int index;
    public final AppState appState;
    public final Function1 callback;

    public OverrideContextStringIntFunction(int i, AppState appState, Function1 function1) {
        this.index = i;
        this.appState = appState;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Both conversions run before the switch, so every branch gets the same pair. A non-String
        // first argument throws ClassCastException, and a null or non-Integer second argument
        // fails on unboxing, all before any target is called.
        String text = (String) obj;
        int color = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return OverrideContextKt.o0(this.appState, this.callback, text, color);
            case 1:
                return OverrideContextKt.f1(this.appState, this.callback, text, color);
            case 2:
                return OverrideContextKt.E(this.appState, this.callback, text, color);
            case 3:
                return OverrideContextKt.j(this.appState, this.callback, text, color);
            // Index 4 and every value outside 0 through 3, negatives included, reach n.
            default:
                return OverrideContextKt.n(this.appState, this.callback, text, color);
        }
    }
}
