/*
 * A no-argument callback that, when run, passes its stored callback and boolean to
 * TooltipScrimOverlayKt.scrimClick for variant 0, or to ContextMenuUiKt.d for any other variant.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;

import kotlin.jvm.functions.Function0;

/** Click callback passing a flag and a callback on to the tooltip scrim or the context menu. */
public final class TooltipScrimLambda implements Function0 {
    public final boolean flag;

    public final int variant;

    public final Function0 callback;

    /**
     * The constructor takes flag before variant. The callback comes last and is handed on as the
     * first argument of either target, with flag second.
     */
    public TooltipScrimLambda(boolean flag, int variant, Function0 callback) {
        this.variant = variant;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        boolean flag = this.flag;
        Function0 callback = this.callback;
        switch (variant) {
            case 0:
                return TooltipScrimOverlayKt.scrimClick(callback, flag);
            default:
                return ContextMenuUiKt.d(callback, flag);
        }
    }
}
