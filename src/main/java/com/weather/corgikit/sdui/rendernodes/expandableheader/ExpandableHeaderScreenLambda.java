/*
 * Gathers the view model, pull-to-refresh state, three state holders, a maximum height, a logger
 * and five slot functions, so that a callback taking only a Composer and an int can still reach
 * all of them. Each call passes every captured value, followed by the Composer and the unboxed
 * int, to ExpandableHeaderKt.C and returns its result. No field is reassigned after construction,
 * so every call gets the same references. Only the values held inside the State objects can differ
 * between calls.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ExpandableHeaderScreenLambda implements Function2 {
    /**
     * Kept as State references rather than read values, so C receives the holder itself and not a
     * value taken at construction.
     */
    public final State offsetState;
    public final State progressState;
    /**
     * The only mutable holder among the captures. C receives the same instance on every call, so a
     * write to it is visible on later calls.
     */
    public final MutableState expandedState;
    /**
     * Stored as a raw float, with no range check here.
     */
    public final float maxHeight;
    public final Function3 topBar;
    public final Function3 body;
    public final Logger logger;
    public final Function3 footer;
    public final Function3 overlay;
    public final Function3 sheet;
    public final PullToRefreshState refreshState;
    public final ExpandableHeaderViewModel viewModel;

    public ExpandableHeaderScreenLambda(
            ExpandableHeaderViewModel expandableHeaderViewModel,
            PullToRefreshState pullToRefreshState,
            State offsetState,
            State progressState,
            MutableState expandedState,
            float maxHeight,
            Function3 topBar,
            Function3 body,
            Logger logger,
            Function3 footer,
            Function3 overlay,
            Function3 sheet) {
        this.viewModel = expandableHeaderViewModel;
        this.refreshState = pullToRefreshState;
        this.offsetState = offsetState;
        this.progressState = progressState;
        this.expandedState = expandedState;
        this.maxHeight = maxHeight;
        this.topBar = topBar;
        this.body = body;
        this.logger = logger;
        this.footer = footer;
        this.overlay = overlay;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument order must match C's parameters exactly. Note that logger sits between body
        // and footer, and the Composer and int come last.
        return ExpandableHeaderKt.C(
                this.viewModel,
                this.refreshState,
                this.offsetState,
                this.progressState,
                this.expandedState,
                this.maxHeight,
                this.topBar,
                this.body,
                this.logger,
                this.footer,
                this.overlay,
                this.sheet,
                (Composer) obj,
                ((Integer) obj2).intValue());
    }
}
