/*
 * Stores a target and an id and, on invoke, casts the target for one of three functions:
 * LazyListState for id 0, TextAction for id 1 and ImageAction for any other id.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

// Calls the function selected by id with the stored target.
public final class ShelfActionSupplier implements Function0 {
    public final int id;
    public final Object target;

    /**
     * A target whose type does not match the id throws ClassCastException only when invoke runs,
     * not here.
     */
    public ShelfActionSupplier(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return SubtabShelfKt$SubTabShelf$3$1.scrollOffset((LazyListState) this.target);
            case 1:
                return ShelfActionsKt.textActionLambda((ShelfAction.TextAction) this.target);
            default:
                return ShelfActionsKt.imageActionLambda((ShelfAction.ImageAction) this.target);
        }
    }
}
