/*
 * Binds a captured target to a one-argument Kotlin Function1. Depending on the variant, invoke
 * forwards stored RadarSettings with the AppState it receives to the asynchronous settings update.
 * Otherwise it forwards a stored Placeable with the given placement scope to the legend's
 * placement step, or a stored dispatcher with a Unit to the view model's callback.
 */
package com.weather.corgikit.maps;

import androidx.compose.ui.layout.Placeable;

import app.deferred.render.RenderCallDispatcher;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.context.RadarSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RadarSettingsUpdater implements Function1 {
    // Selects which callback the lambda forwards to.
    public final int variant;
    /**
     * Holds a RadarSettings, Placeable or RenderCallDispatcher for variants 0, 1 and 2. It is kept
     * as Object so one field serves all three.
     */
    public final Object target;

    public RadarSettingsUpdater(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.variant) {
            case 0:
                return RadarSettingsViewModel$asyncUpdate$1.applyRadarSettings((RadarSettings) this.target, (AppState) argument);
            case 1:
                return CollapsibleRadarLegendKt.placeLegendContent((Placeable) this.target, (Placeable.PlacementScope) argument);
            // Variant 2 and any value not matched above end here, and the target must then be a
            // RenderCallDispatcher.
            default:
                return RadarViewModel.invokeCallback((RenderCallDispatcher) this.target, (Unit) argument);
        }
    }
}
