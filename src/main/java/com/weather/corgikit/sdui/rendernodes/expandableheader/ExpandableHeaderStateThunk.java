/*
 * Stores one target and one float and, when invoked with no arguments, passes both to one of two
 * functions chosen by selector. Selector 0 expects a pull-to-refresh view model, and any other
 * value expects a mutable state holder.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.view.PullToRefreshViewModel;

import kotlin.jvm.functions.Function0;

public final class ExpandableHeaderStateThunk implements Function0 {
    public final int selector;
    /**
     * Typed as Object because its expected type depends on selector. A mismatch throws
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;
    public final float value;

    public ExpandableHeaderStateThunk(Object target, float value, int selector) {
        this.selector = selector;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PullToRefreshHeaderKt.m((PullToRefreshViewModel) this.target, this.value);
            default:
                return NewDynamicExperienceModuleKt.d((MutableState) this.target, this.value);
        }
    }
}
