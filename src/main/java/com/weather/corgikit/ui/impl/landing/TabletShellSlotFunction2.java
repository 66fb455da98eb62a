/*
 * Turns a TabletSplitState and a Function0 into a composable Function2 that draws either the left
 * pane or the radar landing. The choice comes from which constructor was used, not from a selector
 * argument.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabletShellSlotFunction2 implements Function2 {
    public final Function0 function;
    // Chooses which lambda body invoke() runs
    public final int selector;
    public final TabletSplitState state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return TabletShellKt.composeLeftPane(this.state, this.function, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TabletShellKt.composeRadarLanding(this.state, this.function, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * State-first argument order fixes selector 0, which composes the left pane.
     */
    public TabletShellSlotFunction2(TabletSplitState tabletSplitState, Function0 function0) {
        this.selector = 0;
        this.state = tabletSplitState;
        this.function = function0;
    }

    /**
     * Function-first order fixes selector 1, which composes the radar landing. Swapping the two
     * arguments at a call site switches which slot is drawn.
     */
    public TabletShellSlotFunction2(Function0 function0, TabletSplitState tabletSplitState) {
        this.selector = 1;
        this.function = function0;
        this.state = tabletSplitState;
    }
}
