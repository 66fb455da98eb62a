/*
 * One-argument callback with two shapes, chosen by constructor rather than by a kind argument. The
 * state constructor fixes kind 0, which passes an expandable header state, an int and a float with
 * a graphics layer scope to a header-row function. The range constructor fixes kind 1, which
 * passes the float, a closed float range and the int with a semantics receiver to
 * ProgressSemanticsKt.a.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.ProgressSemanticsKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

// Shared implementation of two lambdas; the constructor used sets kind.
public final class ExpandableHeaderFunction1 implements Function1 {
    public final int kind;
    /**
     * Typed as Object because it holds an ExpandableHeaderState for kind 0 or a
     * ClosedFloatingPointRange for kind 1; because each constructor fixes kind, the cast in invoke
     * always matches.
     */
    public final Object target;
    public final int intValue;
    public final float floatValue;

    public ExpandableHeaderFunction1(float floatValue, int intValue, ExpandableHeaderState state) {
        this.kind = 0;
        this.target = state;
        this.intValue = intValue;
        this.floatValue = floatValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return TitleHeaderModuleKt.renderRowScope$lambda14((ExpandableHeaderState) this.target, this.intValue, this.floatValue, (GraphicsLayerScope) p1);
            default:
                return ProgressSemanticsKt.a(this.floatValue, (ClosedFloatingPointRange) this.target, this.intValue, (SemanticsPropertyReceiver) p1);
        }
    }

    public ExpandableHeaderFunction1(float floatValue, ClosedFloatingPointRange range, int intValue) {
        this.kind = 1;
        this.floatValue = floatValue;
        this.target = range;
        this.intValue = intValue;
    }
}
