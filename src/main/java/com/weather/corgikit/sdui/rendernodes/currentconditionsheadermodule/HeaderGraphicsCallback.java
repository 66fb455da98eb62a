/*
 * A one-argument callback over one stored object. Kind 0 checks an AppState against a State to
 * decide on the IM background. Kinds 1 and 2 apply graphics-layer changes from the expandable
 * header state or the pull-to-refresh view model. Every other kind combines a stored String with
 * WeatherParams through withLatLng.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.weather.b2c.mobile.flagshipdata.WeatherParams;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;
import com.weather.corgikit.view.PullToRefreshViewModel;

import kotlin.jvm.functions.Function1;

public final class HeaderGraphicsCallback implements Function1 {
    public final int kind;
    /**
     * Its type depends on kind: a State for 0, an ExpandableHeaderState for 1, a
     * PullToRefreshViewModel for 2, and a String for anything else.
     */
    public final Object source;

    public HeaderGraphicsCallback(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(final Object p1) {
        final int kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            default: {
                return CurrentConditionsHeaderViewModelKt.withLatLng((String)source, (WeatherParams)p1);
            }
            // For kinds 1 and 2 the argument is the GraphicsLayerScope that the graphics-layer
            // block receives.
            case 2: {
                return CurrentConditionsHeaderModuleKt.applyPullToRefreshGraphicsLayer((PullToRefreshViewModel)source, (GraphicsLayerScope)p1);
            }
            case 1: {
                return CurrentConditionsHeaderModuleKt.expandableHeaderGraphicsLayer((ExpandableHeaderState)source, (GraphicsLayerScope)p1);
            }
            case 0: {
                return CurrentConditionsHeaderModuleKt.shouldShowImBackground((State)source, (AppState)p1);
            }
        }
    }
}
