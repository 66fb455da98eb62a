/*
 * Wraps three unrelated one-argument callbacks in a Kotlin Function1 that carries its captured
 * values in two object slots, a State and a float. Each constructor fixes the variant and places
 * its arguments into those shared slots, and invoke casts them back before forwarding them
 * together with the call's argument. Variant 0 handles an IntSize for the legend using a Density
 * and two mutable widths. Variant 1 receives a GraphicsLayerScope for a conveyor glyph using three
 * states. Variant 2 handles an IntSize for an ad view using a logger and ad parameters.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;
import com.weather.helios.AdParameters;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;

public final class DensityAnimationLambda implements Function1 {
    // Selects which callback the lambda forwards to.
    public final int variant;
    public final Object primary;
    /**
     * Declared as State, but variants 0 and 2 cast it to MutableState, so their constructors must
     * store a mutable one.
     */
    public final State state;
    public final float factor;
    public final Object secondary;

    /**
     * Variant 1 constructor. All three states are forwarded as plain State, and invoke never casts
     * them to MutableState on this path.
     */
    public DensityAnimationLambda(State iconOffsetX, State state, float factor, State cloudOffsetX) {
        this.variant = 1;
        this.primary = iconOffsetX;
        this.state = state;
        this.factor = factor;
        this.secondary = cloudOffsetX;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                Density density = (Density) this.primary;
                MutableState iconWidth = (MutableState) this.state;
                MutableState circleWidth = (MutableState) this.secondary;
                // The factor goes second here, right after the Density, while variant 1 passes it
                // third and variant 2 fourth. The order must match each target's parameter list.
                return RadarLegendKt.onLegendSizeChanged(density, this.factor, iconWidth, circleWidth, (IntSize) argument);
            case 1:
                State iconOffsetX = (State) this.primary;
                State cloudOffsetX = (State) this.secondary;
                GraphicsLayerScope scope = (GraphicsLayerScope) argument;
                return AgendaConveyorAnimationKt.conveyorConditionGlyphLayer(iconOffsetX, this.state, this.factor, cloudOffsetX, scope);
            default:
                // Reached by variant 2 and by any other unmatched value. The argument must then be
                // an IntSize, primary a Logger and secondary the AdParameters.
                return AdViewComposeKt.onAdSizeChanged((Logger) this.primary, (MutableState) this.state, (AdParameters) this.secondary, this.factor, (IntSize) argument);
        }
    }

    /**
     * Variant 0 constructor. Its argument order differs from the field order, with factor before
     * the two width states.
     */
    public DensityAnimationLambda(Density density, float factor, MutableState iconWidth, MutableState circleWidth) {
        this.variant = 0;
        this.primary = density;
        this.factor = factor;
        this.state = iconWidth;
        this.secondary = circleWidth;
    }

    public DensityAnimationLambda(Logger logger, MutableState mutableState, AdParameters adParameters, float factor) {
        this.variant = 2;
        this.primary = logger;
        this.state = mutableState;
        this.secondary = adParameters;
        this.factor = factor;
    }
}
