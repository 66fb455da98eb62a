/*
 * Binds a ModalViewModel, a Function0 and a TabletSplitState into a composable Function2.
 * Depending on the selector, it either provides safe areas for the left pane or composes modal
 * content inside it. Both targets receive the three captures in the same order, followed by the
 * Composer and the unboxed changed value.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabletShellFunction2 implements Function2 {
    public final ModalViewModel modalViewModel;
    // Chooses which lambda body invoke() runs
    public final int selector;
    public final Function0 function;
    public final TabletSplitState state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return TabletShellKt.provideLeftPaneSafeAreas(this.modalViewModel, this.function, this.state, (Composer) obj, ((Integer) obj2).intValue());
            // Any selector other than 0 composes the modal content.
            default:
                return TabletShellKt.composeLeftPaneModalContent(this.modalViewModel, this.function, this.state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public TabletShellFunction2(ModalViewModel modalViewModel, Function0 function0, TabletSplitState tabletSplitState, int i) {
        this.selector = i;
        this.modalViewModel = modalViewModel;
        this.function = function0;
        this.state = tabletSplitState;
    }
}
