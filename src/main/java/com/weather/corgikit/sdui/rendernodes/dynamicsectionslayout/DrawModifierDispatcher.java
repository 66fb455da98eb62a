/*
 * Wraps one State and a branch number as a Function1, so a single class can stand in for several
 * different one-argument callbacks. invoke passes the same State reference and the incoming
 * argument to one of five static functions, casting the argument to the type the chosen target
 * expects.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelTripNameEditorKt;
import com.weather.corgikit.sdui.utils.InteractiveMapKt;
import com.weather.pangea.mapbox.MapboxViewport;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a one-argument callback with the captured state to the function selected by {@code branch}.
 */
public final class DrawModifierDispatcher implements Function1 {
    public final State state;
    public final int branch;

    public DrawModifierDispatcher(State state, int branch) {
        this.branch = branch;
        this.state = state;
    }

    /**
     * The cast depends on branch. Branch 0 needs a GraphicsLayerScope, 1 needs a
     * SemanticsPropertyReceiver, 2 and 3 both need a MapboxViewport, and any other value needs a
     * DrawScope. A mismatched argument throws ClassCastException before the target runs.
     */
    @Override
    public final Object invoke(Object p0) {
        switch (branch) {
            case 0: return DynamicSectionsLayoutPageModuleKt.applyGraphicsLayer(state, (GraphicsLayerScope) p0);
            case 1: return TravelTripNameEditorKt.applyFlightNameSemantics(state, (SemanticsPropertyReceiver) p0);
            case 2: return InteractiveMapKt.invokeReleasedCallback(state, (MapboxViewport) p0);
            case 3: return InteractiveMapKt.invokeReadyCallback(state, (MapboxViewport) p0);
            default: return DefaultSingleRowTopAppBarOverride.e(state, (DrawScope) p0);
        }
    }
}
