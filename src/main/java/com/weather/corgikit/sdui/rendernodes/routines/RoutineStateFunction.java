/*
 * Captures two objects and, given one argument, hands all three to one of three targets chosen by
 * kind. The targets are createAppStateTriple in the trending conditions view model, a toggle
 * handler taking a modal and a selection set, and a function that adds activity items to a lazy
 * list scope.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.lazy.LazyListScope;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.upsx.model.CurrentUserType;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class RoutineStateFunction implements Function1 {
    public final int kind;
    /**
     * first and second hold different types for each kind, and the casts in invoke assume the
     * matching pair was supplied at construction.
     */
    public final Object first;
    public final Object second;

    public RoutineStateFunction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return RoutineTrendingConditionsViewModel$fetchAppStateData$1$1.createAppStateTriple((RoutineTrendingConditionsViewModel) this.first, (CurrentUserType) this.second, (AppState) p0);
            case 1:
                return ActivityNotificationToggleKt.handleToggleSelection((ActivityNotificationToggleViewModel) this.first, (Modal) this.second, (Set) p0);
            default:
                return RoutinesActivitySelectorModalKt.addActivityItems((ImmutableList) this.first, (Function1) this.second, (LazyListScope) p0);
        }
    }
}
