/*
 * Supplies property objects on demand: each instance is a no-argument function whose fixed variant
 * number picks one of fifteen static factories for paint, layout and viewport values, and every
 * call to invoke() calls that factory again. The variant is set once in the constructor and never
 * changes, so one class serves as many distinct suppliers.
 */
package com.weather.pangea.mapbox;

import kotlin.jvm.functions.Function0;

public final class PaintPropertySupplier implements Function0 {
    // Selects which supplier invoke() calls.
    public final int variant;

    public PaintPropertySupplier(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any variant outside 0 to 13 falls to the default branch, so 14, -1 and 99 all return
        // AbstractMapboxViewport.createFourthValue().
        int i = this.variant;
        switch (i) {
            case 0:
                return CirclePaint.createProperties();
            case 1:
                return FillExtrusionPaint.createProperties();
            case 2:
                return FillPaint.createProperties();
            case 3:
                return LayerProperties.createProperties();
            case 4:
                return LinePaint.createFirstProperties();
            case 5:
                return LinePaint.createSecondProperties();
            case 6:
                return SymbolLayout.createFirstProperties();
            case 7:
                return SymbolLayout.createSecondProperties();
            case 8:
                return SymbolLayout.createThirdProperties();
            case 9:
                return SymbolPaint.createFirstProperties();
            case 10:
                return SymbolPaint.createSecondProperties();
            case 11:
                return AbstractMapboxViewport.createFirstValue();
            case 12:
                return AbstractMapboxViewport.createSecondValue();
            case 13:
                return AbstractMapboxViewport.createThirdValue();
            default:
                return AbstractMapboxViewport.createFourthValue();
        }
    }
}
