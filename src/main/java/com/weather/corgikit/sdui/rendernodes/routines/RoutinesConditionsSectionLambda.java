/*
 * Captures a list of items, a set of selected keys and a selection callback, and acts as FlowRow
 * content taking a FlowRowScope, a Composer and change flags. Each invoke passes the three
 * captures, then the scope, Composer and flags, to one of two chip row functions and returns the
 * result.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.ImmutableSet;

/** FlowRow content lambdas for {@code RoutinesMonitorConditionsSection.kt}, chosen by index. */
public final class RoutinesConditionsSectionLambda implements Function3<FlowRowScope, Composer, Integer, Object> {
    public final int dispatchIndex;
    /**
     * Raw immutable collections, so element types are not checked here.
     */
    public final ImmutableList items;
    public final ImmutableSet selectedKeys;
    public final Function1 onSelect;

    public RoutinesConditionsSectionLambda(ImmutableList items, ImmutableSet selectedKeys, Function1 onSelect, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.items = items;
        this.selectedKeys = selectedKeys;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke(FlowRowScope scope, Composer composer, Integer changed) {
        switch (dispatchIndex) {
            case 0: return RoutinesMonitorConditionsSectionKt.chipRowContentFirst(items, selectedKeys, onSelect, scope, composer, changed);
            // Any code other than 0 chooses the second chip row.
            default: return RoutinesMonitorConditionsSectionKt.chipRowContentSecond(items, selectedKeys, onSelect, scope, composer, changed);
        }
    }
}
