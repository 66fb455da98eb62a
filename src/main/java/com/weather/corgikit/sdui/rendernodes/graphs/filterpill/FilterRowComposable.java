/*
 * Stores the values a filter row needs and, when called with a Composer and an Integer, passes
 * them to FilterRowKt.filterRowRestart. This (Composer, Int) shape is the one Compose uses for
 * callbacks that re-run a composable. The list, view model, content lambda and SnapshotStateList
 * are kept as references, so any changes made to them elsewhere are seen on later calls.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.filterpill;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class FilterRowComposable implements Function2 {
    public final boolean expanded;
    public final List items;
    public final ReorderListViewModel viewModel;
    public final Function4 content;
    public final SnapshotStateList selectedItems;
    public final boolean multiSelect;

    public FilterRowComposable(boolean z2, List list, ReorderListViewModel reorderListViewModel, Function4 function4, SnapshotStateList snapshotStateList, boolean z3) {
        this.expanded = z2;
        this.items = list;
        this.viewModel = reorderListViewModel;
        this.content = function4;
        this.selectedItems = snapshotStateList;
        this.multiSelect = z3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer. Any other type
        // throws ClassCastException, and a null second argument throws NullPointerException when
        // it is unboxed.
        return FilterRowKt.filterRowRestart(this.expanded, this.items, this.viewModel, this.content, this.selectedItems, this.multiSelect, (Composer) obj, ((Integer) obj2).intValue());
    }
}
