/*
 * Captures one string and forwards it, with the Composer and unboxed int it receives, to a text
 * function in SwipeOnboardingCardKt or TooltipHostKt.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Composable callback forwarding a single text to one of two composables. */
public final class TooltipStringLambda implements Function2 {
    /**
     * Only 0 reaches SwipeOnboardingCardKt.textRestart; any other value goes to
     * TooltipHostKt.textRestart.
     */
    public final int variant;

    public final String text;

    public TooltipStringLambda(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        String text = this.text;
        // Unboxing happens before the switch, so a null flags argument throws whatever the variant
        // is.
        int intValue = ((Integer) flagsArg).intValue();
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                return SwipeOnboardingCardKt.textRestart(text, composer, intValue);
            default:
                return TooltipHostKt.textRestart(text, composer, intValue);
        }
    }
}
