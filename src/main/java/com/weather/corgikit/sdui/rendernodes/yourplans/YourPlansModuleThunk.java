/*
 * Stores a view model, two Function1 callbacks and an immutable list, and when invoked with no
 * arguments passes all four in that order to one of three module callbacks picked by selector.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Dispatches no-argument module callbacks that capture the view model, two callbacks
 * and a list, by selector tag.
 */
public final class YourPlansModuleThunk implements Function0 {
    public final YourPlansViewModel viewModel;
    public final Function1 onPrimary;
    public final Function1 onSecondary;
    public final ImmutableList items;

    /**
     * 0 picks moduleCallback1, 1 picks moduleCallback2, and any other value moduleCallback3.
     */
    public final int selector;

    public YourPlansModuleThunk(final YourPlansViewModel viewModel, final Function1 onPrimary, final Function1 onSecondary, final ImmutableList items, final int i) {
        this.selector = i;
        this.viewModel = viewModel;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.items = items;
    }

    /**
     * Nothing comes from the caller, so repeated calls hand the same four references to the same
     * callback each time.
     */
    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return YourPlansModuleKt.moduleCallback1(this.viewModel, this.onPrimary, this.onSecondary, this.items);
            case 1:
                return YourPlansModuleKt.moduleCallback2(this.viewModel, this.onPrimary, this.onSecondary, this.items);
            default:
                return YourPlansModuleKt.moduleCallback3(this.viewModel, this.onPrimary, this.onSecondary, this.items);
        }
    }
}
