/*
 * Stores two captured objects and exposes them as a Function0, so twelve no-argument actions
 * across the routines package can share one class. These cover modals, navigation, chart types,
 * day chips, driver lists, focus handling, time pickers and tips. invoke() casts first and second
 * to the types its kind needs and forwards them. A type mismatch fails only when the callback
 * fires, not at construction.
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

public final class RoutinesSetupCallbackThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Shortcut for kind 9. It puts navigation into first and viewModel into second, the swapped
     * slots that viewModelNavigationAction reads back in invoke().
     */
    public RoutinesSetupCallbackThunk(RoutinesSetupViewModel viewModel, Navigation navigation) {
        this.kind = 9;
        this.second = viewModel;
        this.first = navigation;
    }

    /**
     * Here kind is the last argument, unlike RoutinesSetupThunk, where it is the second.
     */
    public RoutinesSetupCallbackThunk(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 10 are listed explicitly. Kind 11, and any other value, treats first as a
        // Function1 and second as a Tip.
        switch (this.kind) {
            case 0:
                return RoutinesSetupKt$RoutinesSetup$4$1.modalViewModelAction((Modal) this.first, (RoutinesSetupViewModel) this.second);
            case 1:
                return RadarCardModuleKt.radarNavigationAction((Logger) this.first, (Navigation) this.second);
            case 2:
                return RoutineTrendingConditionsViewModel.chartTypeAction((RoutineTrendingConditionsViewModel) this.first, (ChartType) this.second);
            case 3:
                return RoutinesDayChipsRowKt.dayChipAction((Function1) this.first, (DayChipItem) this.second);
            case 4:
                return RoutinesDriverListModuleKt.driverListAction((SnapshotStateList) this.first, (RoutinesDriverListViewModel) this.second);
            case 5:
                return RoutinesDriverListModuleKt.driverItemCallback((Function1) this.first, (RoutineDriverItemData) this.second);
            case 6:
                // first must be the FocusManager and second the Function0 that callbackWithFocus
                // runs.
                return RoutinesInputScreenKt.callbackWithFocus((FocusManager) this.first, (Function0) this.second);
            case 7:
                return RoutinesScreenModuleKt.modalStateAction((Modal) this.first, (MutableState) this.second);
            case 8:
                return RoutinesSetupKt.setupModalNavigationAction((Modal) this.first, (Navigation) this.second);
            case 9:
                return RoutinesSetupKt.viewModelNavigationAction((RoutinesSetupViewModel) this.second, (Navigation) this.first);
            case 10:
                return RoutinesTimePickerModalKt.timePickerAction((Function2) this.first, (TimePickerState) this.second);
            default:
                return TipsCardKt.tipAction((Function1) this.first, (Tip) this.second);
        }
    }
}
