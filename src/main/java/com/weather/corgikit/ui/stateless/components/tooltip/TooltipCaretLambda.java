/*
 * Implements a three-argument content slot whose first argument is a receiver scope. invoke
 * unboxes the flags and hands the captured value, the scope and the Composer to one of three
 * TooltipHostKt content functions.
 */
package com.weather.corgikit.ui.stateless.components.tooltip;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable content callback receiving a caret or an animated visibility scope. */
public final class TooltipCaretLambda implements Function3 {
    /**
     * 0 expects a captured Function2 with a TooltipCaret scope, and 1 a TooltipEntry with an
     * AnimatedVisibilityScope. Any other value expects a String with a TooltipCaret.
     */
    public final int variant;

    public final Object captured;

    public TooltipCaretLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Object captured = this.captured;
        // Only the int is converted before the switch. Scope and composer are cast inside each
        // case, so a wrong scope type fails only in the branch that uses it.
        int intValue = ((Integer) flagsArg).intValue();
        switch (variant) {
            case 0:
                return TooltipHostKt.slotCaretContent((Function2) captured, (TooltipCaret) scopeArg, (Composer) composerArg, intValue);
            case 1:
                return TooltipHostKt.animatedEntryContent((TooltipEntry) captured, (AnimatedVisibilityScope) scopeArg, (Composer) composerArg, intValue);
            default:
                return TooltipHostKt.textCaretContent((String) captured, (TooltipCaret) scopeArg, (Composer) composerArg, intValue);
        }
    }
}
