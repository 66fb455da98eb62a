/*
 * Selects one of nine stateless composable bodies in ComposableSingletons$OverrideContextKt from a
 * fixed case number, forwarding the scope, Composer and integer passed to invoke.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RowItemComposableAdapter implements Function3 {
    /**
     * The only state an instance holds, so two instances with the same caseId behave the same way.
     */
    public final int caseId;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument's expected type depends on the case: case 3 casts it to LazyItemScope
        // and every other case casts it to RowScope. Passing the wrong scope throws
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                return ComposableSingletons$OverrideContextKt.rowContent0((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$OverrideContextKt.rowContent1((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$OverrideContextKt.rowContent2((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$OverrideContextKt.lazyItemContent3((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$OverrideContextKt.rowContent4((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$OverrideContextKt.rowContent5((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$OverrideContextKt.rowContent6((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$OverrideContextKt.rowContent7((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Values above 7 and negative values all reach rowContent8.
            default:
                return ComposableSingletons$OverrideContextKt.rowContent8((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Stores the case number without range checks; out-of-range values fall to the default branch.
     */
    public RowItemComposableAdapter(int i) {
        this.caseId = i;
    }
}
