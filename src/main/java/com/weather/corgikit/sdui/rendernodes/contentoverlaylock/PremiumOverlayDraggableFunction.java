/*
 * Wraps a DraggableLazyListState as a no-argument callback that ends a drag on that list when
 * invoked. The kind chosen at construction decides whether the press-ending handler or the
 * cancel-ending handler runs.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock;

import com.weather.util.ui.compose.DraggableLazyListState;

import kotlin.jvm.functions.Function0;

public final class PremiumOverlayDraggableFunction implements Function0 {
    public final int kind;
    public final DraggableLazyListState listState;

    public PremiumOverlayDraggableFunction(DraggableLazyListState draggableLazyListState, int i) {
        this.kind = i;
        this.listState = draggableLazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 selects the press handler. Every other value, not only 1, falls to the cancel
        // handler.
        switch (this.kind) {
            case 0:
                return PremiumOverlayLockScreenKt$PremiumOverlayLockScreen$1$1.endDragAfterPress(this.listState);
            default:
                return PremiumOverlayLockScreenKt$PremiumOverlayLockScreen$1$1.endDragAfterCancel(this.listState);
        }
    }
}
