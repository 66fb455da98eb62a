/*
 * Wraps two captured values as a one-argument function, and kind picks the target. Kind 0 applies
 * a feature override from a Boolean and a FeatureData to the Diagnostics argument. Any other kind
 * reports a filter's checked change to a captured Function2, passing a String key and the Boolean
 * argument.
 */
package com.weather.corgikit.diagnostics.ui.featureoverride;

import com.weather.corgikit.diagnostics.store.Diagnostics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CloseCallbackWrapper implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public CloseCallbackWrapper(Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // kotlin.jvm.functions.Function1
    public final java.lang.Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // firstArg and secondArg are untyped, so the constructor's argument order must
                // match these casts, or invoke() throws ClassCastException.
                return FeatureFilterOverrideViewModel$override$1.applyOverride((Boolean) this.firstArg, (FeatureFilterOverrideViewModel.FeatureData) this.secondArg, (Diagnostics) obj);
            default:
                return FeatureFilterOverrideKt.onFilterCheckedChange((Function2) this.firstArg, (String) this.secondArg, (Boolean) obj);
        }
    }
}
