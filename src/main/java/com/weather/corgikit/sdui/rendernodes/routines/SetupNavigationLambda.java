/*
 * Runs one of twelve routines callbacks when invoked with no arguments, passing two captured
 * objects, target and argument. The order in which the pair is passed changes from branch to
 * branch, and each branch casts both to its own types. One constructor is fixed to the setup
 * navigation case; the other takes kind explicitly.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.focus.FocusManager;

import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Zero-arity action over two captured values, forwarding to a routines callback selected by
 * {@code kind}.
 */
public final class SetupNavigationLambda implements Function0<Object> {
    /**
     * Cases 0 to 10 are named. Any other value reaches onTipClicked in the default branch.
     */
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * Fixes kind to 9, so the view model and navigation match the casts in that branch.
     */
    public SetupNavigationLambda(
            final RoutinesSetupViewModel viewModel,
            final Navigation navController
    ) {
        kind = 9;
        argument = viewModel;
        target = navController;
    }

    @Override
    public Object invoke() {
        return switch (kind) {
            // This branch passes target first, while branch 9 passes argument first.
            case 0 -> RoutinesSetupKt$RoutinesSetup$4$1.dismissModalAndResetSaveState(
                    (Modal) target,
                    (RoutinesSetupViewModel) argument
            );
            case 1 -> RadarCardModuleKt.onRadarCardClicked(
                    (Logger) target,
                    (Navigation) argument
            );
            // Here target must be the trending-conditions view model and argument the chart type.
            case 2 -> RoutineTrendingConditionsViewModel.selectChartTypeForPill(
                    (RoutineTrendingConditionsViewModel) target,
                    (ChartType) argument
            );
            case 3 -> RoutinesDayChipsRowKt.onChipClicked(
                    (Function1) target,
                    (DayChipItem) argument
            );
            case 4 -> RoutinesDriverListModuleKt.applyListChanges(
                    (SnapshotStateList) target,
                    (RoutinesDriverListViewModel) argument
            );
            case 5 -> RoutinesDriverListModuleKt.onDriverClicked(
                    (Function1) target,
                    (RoutineDriverItemData) argument
            );
            case 6 -> RoutinesInputScreenKt.clearFocusAndRun(
                    (FocusManager) target,
                    (Function0) argument
            );
            case 7 -> RoutinesScreenModuleKt.onModalDismissed(
                    (Modal) target,
                    (MutableState) argument
            );
            case 8 -> RoutinesSetupKt.dismissModalAndNavigate(
                    (Modal) target,
                    (Navigation) argument
            );
            case 9 -> RoutinesSetupKt.navigateFromSetup(
                    (RoutinesSetupViewModel) argument,
                    (Navigation) target
            );
            // Here target must be a Function2 and argument the picker state.
            case 10 -> RoutinesTimePickerModalKt.confirmTime(
                    (Function2) target,
                    (TimePickerState) argument
            );
            default -> TipsCardKt.onTipClicked(
                    (Function1) target,
                    (Tip) argument
            );
        };
    }

    /**
     * The argument order is target, argument, kind. For example, new
     * SetupNavigationLambda(focusManager, action, 6) calls clearFocusAndRun(focusManager, action).
     * Swapping the two objects fails only at invoke, with ClassCastException.
     */
    public SetupNavigationLambda(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
