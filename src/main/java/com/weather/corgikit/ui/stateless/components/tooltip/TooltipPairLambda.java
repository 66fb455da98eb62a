/*
 * Captures two values typed as Object plus a flag int, and on invoke casts them to the types its
 * target expects. These are TooltipSteps and TooltipCardColors for TooltipCardKt.stepsRestart, or
 * TooltipEntry and TooltipCaret for TooltipHostKt.entryCaretRestart.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Composable callback forwarding two captured values to a tooltip composable. */
public final class TooltipPairLambda implements Function2 {
    /**
     * 0 picks the steps target and any other value the entry and caret target. It must agree with
     * the runtime types of first and second.
     */
    public final int variant;

    public final Object first;

    public final Object second;
    public final int changedFlags;

    public TooltipPairLambda(Object first, Object second, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Object first = this.first;
        Object second = this.second;
        int changedFlags = this.changedFlags;
        int intValue = ((Integer) flagsArg).intValue();
        Composer composer = (Composer) composerArg;
        // The constructor accepts any Object. A mismatch between variant and the stored objects
        // therefore surfaces as ClassCastException here at invoke, not at construction.
        switch (variant) {
            case 0:
                return TooltipCardKt.stepsRestart((TooltipSteps) first, (TooltipCardColors) second, changedFlags, composer, intValue);
            default:
                return TooltipHostKt.entryCaretRestart((TooltipEntry) first, (TooltipCaret) second, changedFlags, composer, intValue);
        }
    }
}
