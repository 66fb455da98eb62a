/*
 * Captures one float and, when invoked with no arguments, returns whatever ExpandableHeaderKt.y
 * gives for it.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import kotlin.jvm.functions.Function0;

public final class FloatValueThunk implements Function0 {
    public final float value;

    public FloatValueThunk(float f) {
        this.value = f;
    }

    @Override
    public final Object invoke() {
        return ExpandableHeaderKt.y(this.value);
    }
}
