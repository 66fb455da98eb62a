/*
 * Wraps one MutableIntState and, when called with one argument, passes the state and that argument
 * to a function chosen by mode. Mode 0 calls LineGraph.recordWidth with LayoutCoordinates, and any
 * other mode calls NavigationBarKt.a with an IntSize.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class LineGraphCallback implements Function1 {
    public final int mode;
    /**
     * The same reference is forwarded on every invocation in both modes.
     */
    public final MutableIntState state;

    public LineGraphCallback(MutableIntState mutableIntState, int mode) {
        this.mode = mode;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return LineGraph.recordWidth(this.state, (LayoutCoordinates) obj);
            default:
                return NavigationBarKt.a(this.state, (IntSize) obj);
        }
    }
}
