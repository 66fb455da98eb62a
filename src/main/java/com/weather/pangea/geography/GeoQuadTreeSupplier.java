/*
 * Kotlin zero-argument supplier that derives one quadrant of a fixed GeoBounds: variants 0, 1 and
 * 2 give top-left, top-right and bottom-left, and any other value gives bottom-right. Four
 * instances over the same bounds, one per variant, yield all four quadrants.
 */
package com.weather.pangea.geography;

import kotlin.jvm.functions.Function0;

public final class GeoQuadTreeSupplier implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final GeoBounds bounds;

    public GeoQuadTreeSupplier(GeoBounds bounds, int variant) {
        this.variant = variant;
        this.bounds = bounds;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return GeoQuadTree.topLeftBoundsLambda(this.bounds);
            case 1:
                return GeoQuadTree.topRightBoundsLambda(this.bounds);
            case 2:
                return GeoQuadTree.bottomLeftBoundsLambda(this.bounds);
            default:
                return GeoQuadTree.bottomRightBoundsLambda(this.bounds);
        }
    }
}
