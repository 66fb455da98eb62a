/*
 * Defers creation of one of fourteen data-driven layers: the two strings and the DataDrivenLayers
 * instance are captured, and the variant fixed at construction picks which static factory receives
 * them when invoke() runs. Every factory takes the same three arguments in the same order, so
 * suppliers differ only by variant. Each call to invoke() calls the factory again instead of
 * reusing an earlier result.
 */
package com.weather.pangea.mapbox.overlay;

import kotlin.jvm.functions.Function0;

public final class DataDrivenLayerSupplier implements Function0 {
    // Selects which layer factory invoke() calls.
    public final int variant;
    public final String first;
    public final String second;
    public final DataDrivenLayers layers;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only second and layers are copied to locals; first is read straight from the field, so
        // every branch still sees the same three values.
        String second = this.second;
        DataDrivenLayers layers = this.layers;
        switch (this.variant) {
            case 0:
                return DataDrivenLayers.createFirstLayer(first, second, layers);
            case 1:
                return DataDrivenLayers.createSecondLayer(first, second, layers);
            case 2:
                return DataDrivenLayers.createThirdLayer(first, second, layers);
            case 3:
                return DataDrivenLayers.createFourthLayer(first, second, layers);
            case 4:
                return DataDrivenLayers.createFifthLayer(first, second, layers);
            case 5:
                return DataDrivenLayers.createSixthLayer(first, second, layers);
            case 6:
                return DataDrivenLayers.createSeventhLayer(first, second, layers);
            case 7:
                return DataDrivenLayers.createEighthLayer(first, second, layers);
            case 8:
                return DataDrivenLayers.createNinthLayer(first, second, layers);
            case 9:
                return DataDrivenLayers.createTenthLayer(first, second, layers);
            case 10:
                return DataDrivenLayers.createEleventhLayer(first, second, layers);
            case 11:
                return DataDrivenLayers.createTwelfthLayer(first, second, layers);
            case 12:
                return DataDrivenLayers.createThirteenthLayer(first, second, layers);
            // Variant 13 and any value not matched above, such as -1 or 40, create the fourteenth
            // layer.
            default:
                return DataDrivenLayers.createFourteenthLayer(first, second, layers);
        }
    }

    public DataDrivenLayerSupplier(String first, String second, DataDrivenLayers layers, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.layers = layers;
    }
}
