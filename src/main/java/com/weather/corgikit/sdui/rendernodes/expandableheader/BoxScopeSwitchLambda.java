/*
 * Pairs a content function with a box scope so that a two-argument Compose callback can run that
 * content inside the box. A selector routes the call to one of two pull-to-refresh targets or one
 * of two tooltip targets.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.components.tooltip.TooltipHostKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BoxScopeSwitchLambda implements Function2 {
    public final int selector;
    public final Function3 content;
    /**
     * Declared as the BoxScope interface, but the constructor accepts only BoxScopeInstance, so
     * that is the only scope callers can supply.
     */
    public final BoxScope scope;

    public BoxScopeSwitchLambda(
            Function3 content,
            BoxScopeInstance scope,
            int selector) {
        this.selector = selector;
        this.content = content;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        int intValue = ((Integer) b).intValue();
        // 0 goes to PullToRefreshHeaderKt.r, 1 to PullToRefreshHeaderKt.l and 2 to
        // TooltipHostKt.u. Any other value falls to TooltipHostKt.w. Each target gets content,
        // scope, Composer and int in that order.
        switch (this.selector) {
            case 0:
                return PullToRefreshHeaderKt.r(this.content, this.scope, composer, intValue);
            case 1:
                return PullToRefreshHeaderKt.l(this.content, this.scope, composer, intValue);
            case 2:
                return TooltipHostKt.u(this.content, this.scope, composer, intValue);
            default:
                return TooltipHostKt.w(this.content, this.scope, composer, intValue);
        }
    }
}
