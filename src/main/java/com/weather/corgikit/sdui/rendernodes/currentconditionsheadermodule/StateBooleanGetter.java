/*
 * Turns a State plus a selector into a no-argument callback that hands that State to one of five
 * header background helpers.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

// Wraps a State read into a zero-arg Boolean-returning lambda.
public final class StateBooleanGetter implements Function0 {

    /**
     * The State object itself is kept, not a value read from it, so every invoke hands the helper
     * the State as it stands at call time.
     */
    public final State anyState;
    public final int arity;

    public StateBooleanGetter(final State anyState, final int arity) {
        this.anyState = anyState;
        this.arity = arity;
    }

    @Override
    public final Object invoke() {
        // arity values 0 to 3 pick a named case; any other value falls to isImBackgroundActive.
        switch (arity) {
            case 0:
                return CurrentConditionsHeaderModuleKt$IMBackground$5$1.isImBackgroundEnabled(anyState);
            case 1:
                return CurrentConditionsHeaderModuleKt.isImBackgroundShown(anyState);
            case 2:
                return CurrentConditionsHeaderModuleKt.isImBackgroundReady(anyState);
            case 3:
                return CurrentConditionsHeaderModuleKt.isBackfillVisible(anyState);
            default:
                return CurrentConditionsHeaderModuleKt.isImBackgroundActive(anyState);
        }
    }
}
