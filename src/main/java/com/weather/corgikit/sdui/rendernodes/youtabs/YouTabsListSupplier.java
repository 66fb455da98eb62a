/*
 * Captures an ImmutableList and, on each no-argument invoke, hands it to one of four helpers
 * selected by the branch fixed at construction. It returns that helper's result unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class YouTabsListSupplier implements Function0 {
    public final int branch;
    public final ImmutableList items;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Branch 0 goes to AgendaZeroStateCarouselKt.countPages. Branches 1 and 2 go to the
        // YouPlacesListModuleKt count and summary helpers, and any other value goes to
        // youPlacesListFirst.
        switch (this.branch) {
            case 0:
                return AgendaZeroStateCarouselKt.countPages(this.items);
            case 1:
                return YouPlacesListModuleKt.youPlacesListItemsCount(this.items);
            case 2:
                return YouPlacesListModuleKt.youPlacesListSummary(this.items);
            default:
                return YouPlacesListModuleKt.youPlacesListFirst(this.items);
        }
    }

    public YouTabsListSupplier(ImmutableList immutableList, int i) {
        this.branch = i;
        this.items = immutableList;
    }
}
