/*
 * A no-argument callback that holds two untyped values and a selector. invoke casts the pair to
 * the types the chosen helper takes, so whoever builds it must store them in the order and with
 * the types that match the selector.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.staticassets.features.Segment;
import com.weather.util.ui.compose.DraggableLazyListState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListStateAction implements Function0 {
    public final int selector;
    public final Object primary;
    public final Object secondary;

    public ListStateAction(Object obj, Object obj2, int i) {
        this.selector = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 both pass the list state and the MutableState to the reorder-list drag
        // helpers; any other value treats primary as a Function1 and secondary as the Segment
        // handed to selectSegment.
        switch (this.selector) {
            case 0:
                return ReorderListKt$ReorderList$2$1.endDragInterrupt((DraggableLazyListState) this.primary, (MutableState) this.secondary);
            case 1:
                return ReorderListKt$ReorderList$2$1.cancelDragInterrupt((DraggableLazyListState) this.primary, (MutableState) this.secondary);
            default:
                return FilterPillListKt.selectSegment((Function1) this.primary, (Segment) this.secondary);
        }
    }
}
