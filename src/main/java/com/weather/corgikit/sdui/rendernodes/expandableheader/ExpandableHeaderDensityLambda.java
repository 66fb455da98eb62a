/*
 * Turns a one-argument callback that receives a Density into a call to ExpandableHeaderKt.a. It
 * adds the pull-to-refresh view model, scroll connection, header anchors, top inset, page insets,
 * logger and maximum offset captured at construction. Whatever a returns is passed back unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.ui.unit.Density;

import com.weather.corgikit.view.LocalPageLayoutInsets;
import com.weather.corgikit.view.PullToRefreshViewModel;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;

public final class ExpandableHeaderDensityLambda implements Function1 {
    /**
     * maxOffset and topInset are raw floats passed along as given. No range check or unit
     * conversion is applied to them here.
     */
    public final float maxOffset;
    public final float topInset;
    public final Logger logger;
    public final ExpandableHeaderScrollConnection scrollConnection;
    public final HeaderAnchors anchors;
    public final LocalPageLayoutInsets insets;
    public final PullToRefreshViewModel viewModel;

    public ExpandableHeaderDensityLambda(
            PullToRefreshViewModel viewModel,
            ExpandableHeaderScrollConnection scrollConnection,
            HeaderAnchors anchors,
            float topInset,
            LocalPageLayoutInsets insets,
            Logger logger,
            float maxOffset) {
        this.viewModel = viewModel;
        this.scrollConnection = scrollConnection;
        this.anchors = anchors;
        this.topInset = topInset;
        this.insets = insets;
        this.logger = logger;
        this.maxOffset = maxOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        // The Density is the only value taken at call time. It is cast without a check, so any
        // other argument type throws ClassCastException.
        return ExpandableHeaderKt.a(
                this.viewModel,
                this.scrollConnection,
                this.anchors,
                this.topInset,
                this.insets,
                this.logger,
                this.maxOffset,
                (Density) obj);
    }
}
