/*
 * Turns a visibility event into a call on the card-grid code, carrying the callback, item list and
 * three-argument handler captured at construction. Variant 0 routes to the per-card path and every
 * other variant to the whole-grid path.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules;

import com.weather.corgikit.analytics.util.VisibleEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CardGridVisibleHandler implements Function1 {
    // selects which of the wrapped calls invoke() makes
    public final int variant;
    public final Function1 callback;
    public final List items;
    public final Function3 handler;

    public CardGridVisibleHandler(Function1 callback, List items, Function3 handler, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.items = items;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches cast the argument to VisibleEvent, so any other argument type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return CardGridKt.onCardVisible(this.callback, this.items, this.handler, (VisibleEvent) obj);
            default:
                return CardGridKt.onGridVisible(this.callback, this.items, this.handler, (VisibleEvent) obj);
        }
    }
}
