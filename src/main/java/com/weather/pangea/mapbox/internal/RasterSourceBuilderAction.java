/*
 * Holds three ints and one extra value for configuring the builder passed to invoke(). Variants 0
 * and 1 configure a custom raster builder with a tile renderer or a Function2, and every other
 * variant configures a raster DEM builder keyed by a String.
 */
package com.weather.pangea.mapbox.internal;

import com.mapbox.maps.CustomRasterSourceOptions;
import com.mapbox.maps.extension.style.sources.generated.RasterDemSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RasterSourceBuilderAction implements Function1 {
    // Selects which builder configuration invoke() applies.
    public final int variant;
    public final int first;
    public final int second;
    public final int third;
    /**
     * Its type depends on the variant: CustomRasterSourceTileRenderer for 0, Function2 for 1 and
     * String otherwise.
     */
    public final Object extra;

    public RasterSourceBuilderAction(int first, int second, int third, int variant, Object extra) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each field is read into a local once, and every branch passes first, second and third in
        // that order.
        int i = this.variant;
        int third = this.third;
        Object extra = this.extra;
        int second = this.second;
        int first = this.first;
        switch (i) {
            case 0:
                return AndroidMapboxStyleSourceExtKt.configureRenderCustomRasterBuilder(first, second, third, (CustomRasterSourceTileRenderer) extra, (CustomRasterSourceOptions.Builder) obj);
            case 1:
                return AndroidMapboxStyleSourceExtKt.configureCustomRasterStatusBuilder(first, second, third, (Function2) extra, (CustomRasterSourceOptions.Builder) obj);
            // Unlike the other branches, here the String comes before the three ints.
            default:
                return AndroidMapboxStyleSourceExtKt.configureRasterDemBuilder((String) extra, first, second, third, (RasterDemSource.Builder) obj);
        }
    }

    /**
     * Always sets variant 2, so objects built this way take the raster DEM branch, with the String
     * stored in extra where that branch casts it back.
     */
    public RasterSourceBuilderAction(String str, int first, int second, int third) {
        this.variant = 2;
        this.extra = str;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
