/*
 * Wraps a RoutineDetailViewModel in a one-argument callback. Rule 0 treats the argument as a
 * DisposableEffectScope for a dispose effect, and any other rule forwards an Integer as the
 * selected routine tab.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class RoutineScreenEffectFunction implements Function1 {
    public final int $ruleType;
    public final RoutineDetailViewModel viewModel;

    public RoutineScreenEffectFunction(RoutineDetailViewModel routineDetailViewModel, int i) {
        this.$ruleType = i;
        this.viewModel = routineDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast inside each branch, so an instance only accepts the type its rule
        // expects.
        switch (this.$ruleType) {
            case 0:
                return RoutinesScreenModuleKt.onDisposeEffect(this.viewModel, (DisposableEffectScope) obj);
            default:
                return RoutinesScreenModuleKt.selectRoutineTab(this.viewModel, (Integer) obj);
        }
    }
}
