/*
 * Wraps a State so that a no-argument call reads one of two boolean answers from it, chosen by
 * branch. The boolean is returned boxed as an Object.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class StateBooleanGetter implements Function0 {
    public final State state;
    // Selects which state reader this instance forwards to.
    public final int branch;

    public StateBooleanGetter(State state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean shimmerActive;
        // Only branch 0 asks isExpanded; any other value, not just 1, asks isHeaderVisible.
        switch (this.branch) {
            case 0:
                shimmerActive = BackgroundedAccordionModuleKt.isExpanded(this.state);
                break;
            default:
                shimmerActive = BackgroundedAccordionModuleKt.isHeaderVisible(this.state);
                break;
        }
        return shimmerActive;
    }
}
