/*
 * Captures a modifier, a size, a content function, an overlay function and flags. When invoked, it
 * forwards them with the Composer and int to PullToRefreshHeaderKt.h or PullToRefreshHeaderKt.w,
 * depending on a selector fixed at construction. Both targets take the same arguments in the same
 * order.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PullToRefreshSwitchLambda implements Function2 {
    public final float size;
    public final Modifier modifier;
    /**
     * overlay takes two arguments and content takes three, so passing them to the constructor in
     * swapped positions fails to compile.
     */
    public final Function2 overlay;
    public final Function3 content;
    public final int flags;
    public final int selector;

    /**
     * The sixth parameter is the selector. 0 selects h, and every other value selects w.
     */
    public PullToRefreshSwitchLambda(
            Modifier modifier,
            float size,
            Function3 content,
            Function2 overlay,
            int flags,
            int i) {
        this.selector = i;
        this.modifier = modifier;
        this.size = size;
        this.content = content;
        this.overlay = overlay;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object p1) {
        switch (this.selector) {
            case 0:
                return PullToRefreshHeaderKt.h(
                        this.modifier,
                        this.size,
                        this.content,
                        this.overlay,
                        this.flags,
                        (Composer) composer,
                        ((Integer) p1).intValue());
            default:
                return PullToRefreshHeaderKt.w(
                        this.modifier,
                        this.size,
                        this.content,
                        this.overlay,
                        this.flags,
                        (Composer) composer,
                        ((Integer) p1).intValue());
        }
    }
}
