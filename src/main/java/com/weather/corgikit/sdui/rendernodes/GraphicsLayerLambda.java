/*
 * Serves as a graphics-layer block that receives a GraphicsLayerScope at invoke time. It hands
 * that scope to a ModuleListKt function together with two captured flags, a pull-to-refresh view
 * model and an offset. Kind 0 applies the translation for the module and any other kind applies it
 * for the drawer.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.weather.corgikit.view.PullToRefreshViewModel;

import kotlin.jvm.functions.Function1;

public final class GraphicsLayerLambda implements Function1 {
    public final int kind;
    /**
     * primaryFlag and secondaryFlag keep the same positions in both branches, so both target
     * functions must take the flags in that order.
     */
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final PullToRefreshViewModel pullToRefreshViewModel;
    public final float offset;

    public GraphicsLayerLambda(boolean primaryFlag, boolean secondaryFlag, PullToRefreshViewModel pullToRefreshViewModel, float offset, int kind) {
        this.kind = kind;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.pullToRefreshViewModel = pullToRefreshViewModel;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                float moduleOffset = this.offset;
                GraphicsLayerScope moduleLayer = (GraphicsLayerScope) p1;
                boolean moduleFlag = this.primaryFlag;
                return ModuleListKt.applyPullTranslationToModule(moduleFlag, this.secondaryFlag, this.pullToRefreshViewModel, moduleOffset, moduleLayer);
            default:
                float drawerOffset = this.offset;
                GraphicsLayerScope drawerLayer = (GraphicsLayerScope) p1;
                boolean drawerFlag = this.primaryFlag;
                return ModuleListKt.applyPullTranslationToDrawer(drawerFlag, this.secondaryFlag, this.pullToRefreshViewModel, drawerOffset, drawerLayer);
        }
    }
}
