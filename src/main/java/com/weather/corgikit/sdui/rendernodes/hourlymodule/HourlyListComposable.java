/*
 * Stores the arguments of a floating upsell overlay call in a Function2 that takes a Composer and
 * an int, the shape Compose uses for a content lambda. When invoke runs, it unpacks them and calls
 * one of two HourlyListModuleKt overlay functions, chosen by variant.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HourlyListComposable implements Function2 {
    public final int variant;
    public final boolean visible;
    public final String text;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * The stored changed and defaults values are passed through as trailing int arguments. The int
     * given to invoke is passed separately, after the composer.
     */
    public final int changed;
    public final int defaults;

    public HourlyListComposable(boolean visible, String text, Function0 onClick, Function0 onDismiss, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.visible = visible;
        this.text = text;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        int force = ((Integer) forceArg).intValue();
        switch (this.variant) {
            case 0:
                return HourlyListModuleKt.showFloatingUpsellOverlay(visible, text, onClick, onDismiss, modifier, changed, defaults, composer, force);
            // Every variant other than 0 goes to the Alt overlay.
            default:
                return HourlyListModuleKt.showFloatingUpsellOverlayAlt(visible, text, onClick, onDismiss, modifier, changed, defaults, composer, force);
        }
    }
}
