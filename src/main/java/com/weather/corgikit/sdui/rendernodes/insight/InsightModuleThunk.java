/*
 * Captures a block and an item list and, when invoked with no arguments, passes both unchanged to
 * one of two static handlers picked by kind.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class InsightModuleThunk implements Function0 {
    public final ImmutableList items;

    public final Function0 block;

    public final int kind;

    public InsightModuleThunk(Function0 function0, ImmutableList immutableList, int i) {
        this.kind = i;
        this.block = function0;
        this.items = immutableList;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the section-header handler; any other kind, negatives included, reaches the
        // shimmer handler.
        switch (this.kind) {
            case 0:
                return InsightModuleKt.invokeSectionHeaderActions(this.block, this.items);
            default:
                return InsightModuleShimmerKt.invokeShimmerAction(this.block, this.items);
        }
    }
}
