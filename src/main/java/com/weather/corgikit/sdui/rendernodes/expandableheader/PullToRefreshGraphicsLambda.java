/*
 * Acts as a one-argument callback that receives a GraphicsLayerScope. It hands the scope, together
 * with the captured enabled flag, view model and offset, to PullToRefreshHeaderKt.b and returns
 * the result.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.weather.corgikit.view.PullToRefreshViewModel;

import kotlin.jvm.functions.Function1;

public final class PullToRefreshGraphicsLambda implements Function1 {
    public final boolean enabled;
    public final float offset;
    public final PullToRefreshViewModel viewModel;

    public PullToRefreshGraphicsLambda(
            boolean enabled, PullToRefreshViewModel viewModel, float offset) {
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        // The layer scope is the only input taken at call time. The flag, view model and offset
        // stay fixed for this instance.
        return PullToRefreshHeaderKt.b(
                this.enabled, this.viewModel, this.offset, (GraphicsLayerScope) obj);
    }
}
