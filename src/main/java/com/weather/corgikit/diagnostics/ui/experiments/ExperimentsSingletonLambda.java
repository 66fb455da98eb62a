/*
 * Three-argument function with no captured data that dispatches by switching_field to one of three
 * content bodies of ComposableSingletons$ExperimentsPageKt. Two are sticky header bodies taking a
 * LazyItemScope, and one is a snackbar body taking SnackbarData. Each call casts the receiver, the
 * Composer and the boxed int and passes them through.
 */
package com.weather.corgikit.diagnostics.ui.experiments;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ExperimentsSingletonLambda implements Function3 {
    // Selects which singleton lambda body this instance runs.
    public final int switching_field;

    public ExperimentsSingletonLambda(int i) {
        this.switching_field = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Cases 0 and 1 need a LazyItemScope first, and the default needs SnackbarData. With no
        // captured state, instances sharing a selector behave identically.
        switch (this.switching_field) {
            case 0:
                LazyItemScope stickyHeader = (LazyItemScope) obj;
                Composer __composer = (Composer) obj2;
                int $changed = ((Integer) obj3).intValue();
                return ComposableSingletons$ExperimentsPageKt.bucketedHeaderContent(stickyHeader, __composer, $changed);
            case 1:
                LazyItemScope stickyHeader2 = (LazyItemScope) obj;
                Composer __composer2 = (Composer) obj2;
                int $changed2 = ((Integer) obj3).intValue();
                return ComposableSingletons$ExperimentsPageKt.otherHeaderContent(stickyHeader2, __composer2, $changed2);
            // Any selector other than 0 or 1 shows the snackbar.
            default:
                SnackbarData it = (SnackbarData) obj;
                Composer __composer3 = (Composer) obj2;
                int $changed3 = ((Integer) obj3).intValue();
                return ComposableSingletons$ExperimentsPageKt.snackbarContent(it, __composer3, $changed3);
        }
    }
}
