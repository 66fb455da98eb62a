/*
 * A one-argument callback that updates a captured MutableIntState. Kind 0 passes it, with the
 * LayoutCoordinates argument, to LineGraph.onGraphPositioned, and any other kind passes it, with
 * an IntSize, to NavigationBarKt.a.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class LayoutSizeCallback implements Function1 {
    public final int kind;
    public final MutableIntState state;

    /**
     * The kind comes second in the constructor but is stored first.
     */
    public LayoutSizeCallback(MutableIntState mutableIntState, int i2) {
        this.kind = i2;
        this.state = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 is matched, so any other kind takes the default, which requires an IntSize
        // argument or throws ClassCastException.
        switch (this.kind) {
            case 0:
                return LineGraph.onGraphPositioned(this.state, (LayoutCoordinates) obj);
            default:
                return NavigationBarKt.a(this.state, (IntSize) obj);
        }
    }
}
