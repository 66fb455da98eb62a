/*
 * A no-argument callback that holds one DraggableLazyListState and, when called, passes it to a
 * drag-ended handler or a drag-cancelled handler, depending on the kind it was built with.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock;

import com.weather.util.ui.compose.DraggableLazyListState;

import kotlin.jvm.functions.Function0;

public final class DraggableListStateThunk implements Function0 {
    public final int kind;
    public final DraggableLazyListState state;

    public DraggableListStateThunk(final DraggableLazyListState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final DraggableLazyListState dragState = this.state;
        // Kind 0 means the drag ended. Any other value, such as 1, falls to default and goes to
        // the cancelled handler, so there is no invalid kind.
        switch (kind) {
            default: {
                return PremiumOverlayLockScreenKt$PremiumOverlayLockScreen$1$1.onDragCancelled(dragState);
            }
            case 0: {
                return PremiumOverlayLockScreenKt$PremiumOverlayLockScreen$1$1.onDragEnded(dragState);
            }
        }
    }
}
