/*
 * Captures a callback and an immutable list so that a later no-argument call passes both to either
 * the insight or the shimmer items action and returns what that action returns.
 */
package com.weather.corgikit.sdui.rendernodes.insight;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class InsightListLambda implements Function0 {
    public final int id;
    public final Function0 callback;
    public final ImmutableList items;

    public InsightListLambda(Function0 callback, ImmutableList items, int id) {
        this.id = id;
        this.callback = callback;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 selects the insight action; any other id selects the shimmer one.
        switch (this.id) {
            case 0:
                return InsightModuleKt.insightItemsAction(this.callback, this.items);
            default:
                return InsightModuleShimmerKt.shimmerItemsAction(this.callback, this.items);
        }
    }
}
