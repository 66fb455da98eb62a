/*
 * Function3 used as FlowRow content for the monitor conditions section. It captures a list, a set
 * and a callback. When run with a FlowRowScope, a Composer and an Integer, it forwards all six
 * values to one of two row content functions.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableSet;

public final class RoutinesMonitorConditionsLambda implements Function3 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Function1 callback;
    public final ImmutableList list;
    public final ImmutableSet set;

    /**
     * The parameter order list, set, callback matches the order in which invoke() passes them on.
     */
    public RoutinesMonitorConditionsLambda(ImmutableList list, ImmutableSet set, Function1 callback, int kind) {
        this.kind = kind;
        this.list = list;
        this.set = set;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Kind 0 selects firstConditionsRowContent and any other value secondConditionsRowContent.
        // The arguments are identical in both branches.
        switch (this.kind) {
            case 0: {
                FlowRowScope flowRowScope = (FlowRowScope) p1;
                Composer composer = (Composer) p2;
                // p3 must be a non-null Integer, because unboxing null throws
                // NullPointerException.
                int intValue = ((Integer) p3).intValue();
                return RoutinesMonitorConditionsSectionKt.firstConditionsRowContent(this.list, this.set, this.callback, flowRowScope, composer, intValue);
            }
            default: {
                FlowRowScope flowRowScope = (FlowRowScope) p1;
                Composer composer = (Composer) p2;
                int intValue = ((Integer) p3).intValue();
                return RoutinesMonitorConditionsSectionKt.secondConditionsRowContent(this.list, this.set, this.callback, flowRowScope, composer, intValue);
            }
        }
    }
}
