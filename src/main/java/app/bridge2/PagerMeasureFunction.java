/*
 * Captures every input of a pager measure pass so the pass can be handed on as a one-argument
 * Kotlin function of a page index. Those inputs are the scope, constraints, item provider,
 * spacing, orientation, both alignments, the reverse flag, the page count and a placeable map.
 * Each call forwards all captured values plus the page to one PagerMeasureKt helper, chosen once
 * by kind. The map is held by reference and not copied here, so every call on one instance passes
 * the same map.
 */
package app.bridge2;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function1;

public final class PagerMeasureFunction implements Function1 {
    /**
     * Packed constraints kept as a raw long and forwarded unchanged on every call.
     */
    public final long constraints;
    public final Alignment.Horizontal horizontalAlignment;
    public final PagerLazyLayoutItemProvider itemProvider;
    public final int kind;
    public final LazyLayoutMeasureScope scope;
    public final MutableIntObjectMap placeables;
    public final int pageCount;
    public final Orientation orientation;
    public final long spacing;
    public final boolean reverseLayout;
    public final Alignment.Vertical verticalAlignment;

    public PagerMeasureFunction(LazyLayoutMeasureScope scope, long constraints, PagerLazyLayoutItemProvider itemProvider, long spacing, Orientation orientation, Alignment.Horizontal horizontalAlignment, Alignment.Vertical verticalAlignment, boolean reverseLayout, int pageCount, MutableIntObjectMap placeables, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.constraints = constraints;
        this.itemProvider = itemProvider;
        this.spacing = spacing;
        this.orientation = orientation;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.reverseLayout = reverseLayout;
        this.pageCount = pageCount;
        this.placeables = placeables;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a boxed Integer page index. Any other type throws
        // ClassCastException, and null throws NullPointerException on unboxing.
        int page = ((Integer) obj).intValue();
        // Kind 0 routes to b and every other kind to d. Both receive the same argument list in the
        // same order, with the page last.
        switch (kind) {
            case 0:
                return PagerMeasureKt.b(this.scope, this.constraints, this.itemProvider, this.spacing, this.orientation, this.horizontalAlignment, this.verticalAlignment, this.reverseLayout, this.pageCount, this.placeables, page);
            default:
                return PagerMeasureKt.d(this.scope, this.constraints, this.itemProvider, this.spacing, this.orientation, this.horizontalAlignment, this.verticalAlignment, this.reverseLayout, this.pageCount, this.placeables, page);
        }
    }
}
