/*
 * Stores the inputs of a selectable filter row and forwards them, with a Composer and an Integer,
 * to FilterRowKt.filterRowWithSelectionRestart each time it is invoked. The constructor keeps the
 * selectedStates array by reference and does not copy it. Writes made to that array after
 * construction are therefore visible to every later invocation.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.filterpill;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class FilterRowWithSelectionComposable implements Function2 {
    public final boolean enabled;
    public final boolean visible;
    public final boolean[] selectedStates;
    public final float spacing;
    public final List items;
    public final boolean multiSelect;
    public final ReorderListViewModel viewModel;
    public final Function4 content;
    /**
     * Passed on unchanged, ahead of count; the two ints keep their constructor order, so
     * startIndex comes from i2 and count from i3.
     */
    public final int startIndex;
    public final int count;

    public FilterRowWithSelectionComposable(boolean z2, boolean z3, boolean[] zArr, float f2, List list, boolean z4, ReorderListViewModel reorderListViewModel, Function4 function4, int i2, int i3) {
        this.enabled = z2;
        this.visible = z3;
        this.selectedStates = zArr;
        this.spacing = f2;
        this.items = list;
        this.multiSelect = z4;
        this.viewModel = reorderListViewModel;
        this.content = function4;
        this.startIndex = i2;
        this.count = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a Composer and a non-null Integer. A wrong type throws
        // ClassCastException, and a null Integer throws NullPointerException on unboxing.
        return FilterRowKt.filterRowWithSelectionRestart(this.enabled, this.visible, this.selectedStates, this.spacing, this.items, this.multiSelect, this.viewModel, this.content, this.startIndex, this.count, (Composer) obj, ((Integer) obj2).intValue());
    }
}
