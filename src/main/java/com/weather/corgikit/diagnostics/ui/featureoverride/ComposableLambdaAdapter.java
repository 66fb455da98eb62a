/*
 * Turns one captured object into a one-argument function. Kind 0 looks up a Boolean for a String
 * key in a captured Map. Kind 1 writes a String into a MutableState, and any other kind writes an
 * Integer into a MutableIntState.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ComposableLambdaAdapter implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    /**
     * Its type depends on kind: Map, MutableState or MutableIntState. A mismatch is not caught at
     * construction and fails only when invoke() casts it.
     */
    public final Object captured;

    public ComposableLambdaAdapter(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FeatureFilterOverrideViewModel$features$2.lookupBoolean((String) obj, (Map) this.captured);
            case 1:
                return FeatureFilterOverrideKt.updateTextState((MutableState) this.captured, (String) obj);
            default:
                return FeatureFilterOverrideKt.updateIntState((MutableIntState) this.captured, (Integer) obj);
        }
    }
}
