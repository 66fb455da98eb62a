/*
 * Holds a Modal, a long key, a list and a ReorderListViewModel, and each time this no-argument
 * callback runs it passes the same four values to FilterRowKt.filterRowModalAction and returns
 * that call's result.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.filterpill;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FilterRowContentLambda implements Function0 {
    public final Modal modal;
    public final long key;
    public final List items;
    public final ReorderListViewModel viewModel;

    public FilterRowContentLambda(Modal modal, long j2, List list, ReorderListViewModel reorderListViewModel) {
        this.modal = modal;
        this.key = j2;
        this.items = list;
        this.viewModel = reorderListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return FilterRowKt.filterRowModalAction(this.modal, this.key, this.items, this.viewModel);
    }
}
