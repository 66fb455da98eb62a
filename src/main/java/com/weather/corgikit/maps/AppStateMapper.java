/*
 * Adapts a set of static selector and mapping functions to the Kotlin Function1 interface, so one
 * class can stand in wherever a one-argument function is expected. The variant fixed at
 * construction picks the target function. Each call casts its argument to the type that target
 * takes and returns the target's result unchanged. Most variants read from AppState, while the
 * others take a label String, an add-on selection, an overlay selection, a layer configuration or
 * a map layer. The only field is a final int, so one instance can be invoked any number of times.
 */
package com.weather.corgikit.maps;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.maps.config.LayerConfiguration;
import com.weather.pangea.layer.Layer;

import kotlin.jvm.functions.Function1;

public final class AppStateMapper implements Function1 {
    // Selects which mapping the lambda forwards to.
    public final int variant;

    public AppStateMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument is cast, not checked. Passing a value of the wrong type for the chosen
        // variant fails with a ClassCastException inside invoke, not at construction.
        switch (this.variant) {
            case 0:
                return RadarSettingsViewModel$1.selectRadarSettings((AppState) argument);
            case 1:
                return RadarSettingsViewModel$1.selectScreenOrientation((AppState) argument);
            case 2:
                return RadarSettingsViewModel$1.selectThemeAndLayerFlag((AppState) argument);
            case 3:
                return RadarViewModel$initializeState$2.selectState((AppState) argument);
            case 4:
                return RadarViewModel$initializeState$3.selectState((AppState) argument);
            case 5:
                return RadarViewModel$onDataChanged$1$1.selectPrimaryState((AppState) argument);
            case 6:
                return RadarViewModel$onDataChanged$1$1.selectSecondaryState((AppState) argument);
            case 7:
                return RadarViewModel$onDataChanged$1$1.selectTertiaryState((AppState) argument);
            case 8:
                return ConsolidatedMapMenuKt.selectMenuState((AppState) argument);
            case 9:
                // Variants 9 and 10 take a String and an add-on selection rather than AppState, so
                // callers must pass those types for these slots.
                return ConsolidatedMapMenuKt.keyForLabel((String) argument);
            case 10:
                return ConsolidatedMapMenuKt.addOnKey((RadarSettingsViewModel.AddOnSelection) argument);
            case 11:
                return ConsolidatedMapMenuKt.selectMenuFlags((AppState) argument);
            case 12:
                // Variants 12 and 13 work on map configuration objects: 12 expects a
                // LayerConfiguration and 13 a Layer.
                return LayerProviderKt.defaultSlot((LayerConfiguration) argument);
            case 13:
                return LayerProviderKt.ignoreLayer((Layer) argument);
            case 14:
                return RadarHeadingGateKt.isCurrentLocationSet((AppState) argument);
            case 15:
                return RadarSettingsViewModel.overlayIdOf((RadarSettingsViewModel.OverlaySelection) argument);
            case 16:
                return RadarSettingsViewModel.isSubscriptionPurchasable((AppState) argument);
            case 17:
                return RadarViewDataFetcher.tropicalStormParams((AppState) argument);
            case 18:
                return RadarViewModel.isSelectedForLightning((RadarSettingsViewModel.AddOnSelection) argument);
            case 19:
                return RadarViewModel.isSelectedForTitleKey((RadarSettingsViewModel.AddOnSelection) argument);
            case 20:
                return RadarViewModel.isSelectedForLegend((RadarSettingsViewModel.AddOnSelection) argument);
            // Variant 21 ends here, and so does every value not matched above, including negative
            // or larger ones. An out-of-range variant is therefore not rejected; it is treated as
            // the selected-add-on mapping.
            default:
                return RadarViewModel.selectedAddOn((RadarSettingsViewModel.AddOnSelection) argument);
        }
    }
}
