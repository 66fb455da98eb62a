/*
 * Single-argument callback over one captured source. Kind 0 applies header graphics-layer changes
 * from an ExpandableHeaderState, and kind 1 applies pull-to-refresh graphics-layer changes from a
 * PullToRefreshViewModel. Any other kind maps an AppState using a captured State.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;
import com.weather.corgikit.view.PullToRefreshViewModel;

import kotlin.jvm.functions.Function1;

public final class CurrentConditionsGraphicsLayerFunction implements Function1 {
    public final int kind;
    public final Object source;

    public CurrentConditionsGraphicsLayerFunction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The source is cast per kind, so a source of the wrong type for its kind fails only at
        // invoke, not at construction.
        switch (this.kind) {
            case 0:
                return CurrentConditionsHeaderModuleKt.applyHeaderGraphicsLayer((ExpandableHeaderState) this.source, (GraphicsLayerScope) obj);
            case 1:
                return CurrentConditionsHeaderModuleKt.applyPullToRefreshGraphicsLayer((PullToRefreshViewModel) this.source, (GraphicsLayerScope) obj);
            default:
                return CurrentConditionsHeaderModuleKt.mapAppState((State) this.source, (AppState) obj);
        }
    }
}
