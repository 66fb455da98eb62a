/*
 * Picks one of three parameterless composable bodies in ComposableSingletons$OverrideContextKt by
 * case number, passing on the Composer and the unboxed integer given to invoke.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SingletonComposableAdapter implements Function2 {
    public final int caseId;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 and case 1 have their own branches; any other value, including negatives, renders
        // singletonContent2. A null second argument throws NullPointerException when it is
        // unboxed.
        switch (this.caseId) {
            case 0:
                return ComposableSingletons$OverrideContextKt.singletonContent0((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$OverrideContextKt.singletonContent1((Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposableSingletons$OverrideContextKt.singletonContent2((Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public SingletonComposableAdapter(int i) {
        this.caseId = i;
    }
}
