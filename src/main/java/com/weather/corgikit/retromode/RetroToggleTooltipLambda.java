/*
 * Forwards a TooltipCaret, a Composer and an Integer to renderTooltipBubble. It holds no state, so
 * every instance behaves the same.
 */
package com.weather.corgikit.retromode;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret;

import kotlin.jvm.functions.Function3;

public final class RetroToggleTooltipLambda implements Function3 {
    @Override
    public final Object invoke(Object caret, Object composer, Object changed) {
        return ComposableSingletons$RetroMusicToggleButtonKt.renderTooltipBubble((TooltipCaret) caret, (Composer) composer, (Integer) changed);
    }
}
