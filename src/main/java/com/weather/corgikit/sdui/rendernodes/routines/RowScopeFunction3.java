/*
 * Captures two objects and forwards them with the three invoke arguments to one of four targets
 * picked by kind. The targets are swipe-to-delete content for a driver card, a focused input
 * field, a setup modal, and time picker content in a column scope.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class RowScopeFunction3 implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public RowScopeFunction3(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Each case casts its own mix of types. Kind 1 reads the three arguments as Integer,
        // Integer and Boolean rather than a scope and a Composer, so callers must match the shape
        // to the kind. p2 is passed on as a boxed Integer and never unboxed, so a null reaches the
        // target.
        switch (this.kind) {
            case 0:
                return RoutinesDriverCardKt.invokeSwipeDeleteContent((SwipeToDismissBoxState) this.first, (RoutineDriverItemData) this.second, (RowScope) p0, (Composer) p1, (Integer) p2);
            case 1:
                return RoutinesInputScreenKt.renderFocusedInputField((FocusManager) this.first, (Function3) this.second, (Integer) p0, (Integer) p1, (Boolean) p2);
            case 2:
                return RoutinesSetupKt.renderSetupModal((Modal) this.first, (Navigation) this.second, (Modal) p0, (Composer) p1, (Integer) p2);
            default:
                return RoutinesTimePickerModalKt.invokeTimePickerContent((Modifier) this.first, (TimePickerState) this.second, (ColumnScope) p0, (Composer) p1, (Integer) p2);
        }
    }
}
