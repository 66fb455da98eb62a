/*
 * Wraps one ImmutableList as a Function0 whose invoke() hands the list to one of two
 * RoutineHeaderKt list actions.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class RoutineHeaderListThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final ImmutableList list;

    public RoutineHeaderListThunk(ImmutableList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 calls firstHeaderListAction, and every other value calls secondHeaderListAction.
        switch (this.kind) {
            case 0:
                return RoutineHeaderKt.firstHeaderListAction(this.list);
            default:
                return RoutineHeaderKt.secondHeaderListAction(this.list);
        }
    }
}
