/*
 * Captures an enabled flag, a content function and a changed mask, then on invoke pairs them with
 * the live Composer and flag to recompose one of two wrappers.
 */
package com.weather.corgikit.retromode;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostKt;

import kotlin.jvm.functions.Function2;

// Recomposes either the retro typography wrapper or the tooltip host, chosen by selector.
public final class TypographyOrTooltipContent implements Function2 {
    public final int selector;
    public final boolean enabled;
    public final Function2 content;
    /**
     * Mask fixed at construction. It travels beside the separate flag that invoke receives; the
     * target takes the two as distinct arguments.
     */
    public final int changed;

    public TypographyOrTooltipContent(boolean enabled, Function2 content, int changed, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flag) {
        int selector = this.selector;
        Composer c = (Composer) composer;
        int i = (Integer)flag;
        // Only selector 0 reaches the typography call. Every other value goes to the tooltip host.
        switch (selector) {
            case 0:
                return RetroTypographyKt.recomposeRetroTypography(this.enabled, this.content, this.changed, c, i);
            default:
                return TooltipHostKt.recomposeTooltipHost(this.enabled, this.content, this.changed, c, i);
        }
    }
}
