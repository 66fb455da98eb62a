/*
 * Wraps either a tab-bar item content call or the call AndroidSelectionHandles_androidKt.j as a
 * Function2 of Composer and Integer. Two constructors set kind to 0 or 1 and load a target,
 * boolean, object argument, long and holder. invoke casts these back and appends the caller's
 * Composer and unboxed Integer.
 */
package com.weather.corgikit.sdui.designlib.utils.modules;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewConfiguration;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SelectionLambda2 implements Function2 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object argument;
    public final long value;
    public final Object holder;

    /**
     * Sets kind to 1, the only value that reaches the default branch, since the other constructor
     * sets 0.
     */
    public SelectionLambda2(ViewConfiguration viewConfiguration, long value, boolean flag, Modifier modifier, OffsetProvider offsetProvider) {
        this.kind = 1;
        this.target = viewConfiguration;
        this.value = value;
        this.flag = flag;
        this.argument = modifier;
        this.holder = offsetProvider;
    }

    /**
     * Sets kind to 0. argument holds the List and holder holds the MutableIntState, and the case 0
     * branch casts them back in that order.
     */
    public SelectionLambda2(TabBarItem tabBarItem, boolean flag, List list, long value, MutableIntState state) {
        this.kind = 0;
        this.target = tabBarItem;
        this.flag = flag;
        this.argument = list;
        this.value = value;
        this.holder = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return TabBarHostKt.tabBarItemContent((TabBarItem) this.target, this.flag, (List) this.argument, this.value, (MutableIntState) this.holder, (Composer) p0, ((Integer) p1).intValue());
            default:
                // Arguments go in the order they were captured here, that is target, value, flag,
                // argument and holder.
                return AndroidSelectionHandles_androidKt.j((ViewConfiguration) this.target, this.value, this.flag, (Modifier) this.argument, (OffsetProvider) this.holder, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
