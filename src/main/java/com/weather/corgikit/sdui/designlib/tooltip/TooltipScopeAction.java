/*
 * Wraps a coroutine scope as a no-argument action that either shows or hides the tooltip in that
 * scope.
 */
package com.weather.corgikit.sdui.designlib.tooltip;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class TooltipScopeAction implements Function0 {
    // Chooses which scope action invoke() runs.
    public final int selector;
    public final CoroutineScope scope;

    public TooltipScopeAction(CoroutineScope coroutineScope, int i) {
        this.selector = i;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        // Selector 0 shows the tooltip; every non-zero value, not only 1, hides it.
        return i != 0 ? TooltipPopupKt.hideTooltipInScope(this.scope) : TooltipPopupKt.showTooltipInScope(this.scope);
    }
}
