/*
 * Exposes three no-argument readers over a single AnchoredDraggableState, chosen by $classId: the
 * ModalKt drawer offset helper and two static AnchoredDraggableState calls. Each call reads the
 * state at invoke time, not at construction.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.gestures.AnchoredDraggableState;

import kotlin.jvm.functions.Function0;

public final class AnchoredDraggableStateAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int $classId;
    public final AnchoredDraggableState $state;

    public AnchoredDraggableStateAction(AnchoredDraggableState anchoredDraggableState, int i) {
        this.$classId = i;
        this.$state = anchoredDraggableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                return ModalKt.drawerOffset(this.$state);
            case 1:
                return AnchoredDraggableState.a(this.$state);
            // Any id other than 0 or 1 takes this branch.
            default:
                return AnchoredDraggableState.c(this.$state);
        }
    }
}
