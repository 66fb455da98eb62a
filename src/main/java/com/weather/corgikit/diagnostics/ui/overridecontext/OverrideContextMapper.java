/*
 * Ignores captured state and uses its index to decide how to read the argument: as an AppState for
 * OverrideContextViewModel$1.a, or as a String for H0.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class OverrideContextMapper implements Function1 {
    public final int index;

    public OverrideContextMapper(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return OverrideContextViewModel$1.a((AppState) obj);
            // Every index except 0 takes this branch, so the argument must be a String here.
            default:
                return OverrideContextKt.H0((String) obj);
        }
    }
}
