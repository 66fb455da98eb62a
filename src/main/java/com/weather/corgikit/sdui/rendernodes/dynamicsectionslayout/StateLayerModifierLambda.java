/*
 * Binds a Compose State to a Function1 so it can be passed where a one-argument block is expected,
 * such as a graphics layer, semantics or draw callback; the tag picks the target and decides how
 * the argument is cast. Tag 0 takes a GraphicsLayerScope, 1 a SemanticsPropertyReceiver, 2 a
 * String, and any other value a DrawScope.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelTripNameEditorKt;
import com.weather.corgikit.ui.NativeUIRouteHandlerKt;

import kotlin.jvm.functions.Function1;

public final class StateLayerModifierLambda implements Function1 {
    public final int kind;
    /**
     * Held as the State object itself rather than a value read from it, so each call hands the
     * target the live State.
     */
    public final State state;

    public StateLayerModifierLambda(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DynamicSectionsLayoutPageModuleKt.applyHaloGraphicsLayer(this.state, (GraphicsLayerScope) obj);
            case 1:
                return TravelTripNameEditorKt.tripNameCharacterCountDescription(this.state, (SemanticsPropertyReceiver) obj);
            case 2:
                return NativeUIRouteHandlerKt.updateRouteValue(this.state, (String) obj);
            // A tag paired with the wrong argument type fails with ClassCastException; for example
            // a String sent with tag 3 cannot be cast to DrawScope.
            default:
                return DefaultSingleRowTopAppBarOverride.e(this.state, (DrawScope) obj);
        }
    }
}
