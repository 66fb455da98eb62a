/*
 * Routes three composable functions through one Function3 chosen by kind. Each takes a layout or
 * animation scope, a Composer and an Integer. Kinds 0 and 1 belong to the instrumentation settings
 * screen, and every other kind goes to the modal diagnostics content.
 */
package com.weather.corgikit.diagnostics;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ComposableSlotFunction3Adapter implements Function3 {
    public final int kind;

    public ComposableSlotFunction3Adapter(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The Integer third argument is passed on boxed, without unboxing. A null therefore
        // reaches the target unchanged instead of failing here.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$InstrumentationSettingsActivityKt.successScreenAnimated$lambda$0((AnimatedVisibilityScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return ComposableSingletons$InstrumentationSettingsActivityKt.enableInstrumentationButtonLabel$lambda$0((RowScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ComposableSingletons$MainDiagnosticsKt.modalDiagnosticsContent$lambda$11((ColumnScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
