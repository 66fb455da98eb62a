/*
 * Wraps a two-argument content function and an int index as a Compose callback. It forwards both,
 * with the Composer and int it receives, to one of two ExpandableHeaderKt targets.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IndexedComposableLambda implements Function2 {
    public final Function2 content;
    public final int index;
    public final int selector;

    /**
     * Parameters are content, index, selector in that order. Swapping the two ints still compiles
     * but routes to the other target with the wrong index.
     */
    public IndexedComposableLambda(Function2 function2, int i, int i2) {
        this.selector = i2;
        this.content = function2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Selector 0 goes to s, and any other value goes to b.
        switch (this.selector) {
            case 0:
                return ExpandableHeaderKt.s(this.index, this.content, composer, intValue);
            default:
                return ExpandableHeaderKt.b(this.index, this.content, composer, intValue);
        }
    }
}
