/*
 * Merges two tile download calculators into one by splitting each product map by product type:
 * types 1 and 2 go to the radar calculator, types 3 and 4 go to the motion calculator, and
 * products of any other type go to neither. Each of the four download methods asks both
 * calculators and joins the results, radar results first. The level of detail comes from the radar
 * calculator alone. The result is a fresh list on every call.
 */
package com.weather.pangea.layer.tile.radar;

import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileRequest;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TileDownloadCalculator combines the values of the supplied radar depiction and
 * motion downloads calculators.
 */
@Deprecated
public class RadarAdvectionTileDownloadCalculator implements TileDownloadCalculator {
    /**
     * Receives only products of type 1 or 2 and alone decides the level of detail.
     */
    private final TileDownloadCalculator radarCalculator;
    /**
     * Receives only products of type 3 or 4.
     */
    private final TileDownloadCalculator motionCalculator;

    public RadarAdvectionTileDownloadCalculator(TileDownloadCalculator radarCalculator,
            TileDownloadCalculator motionCalculator) {
        // Both arguments are checked, so a null calculator throws before the object exists.
        Preconditions.checkNotNull(radarCalculator, "radarCalculator cannot be null");
        this.radarCalculator = radarCalculator;
        Preconditions.checkNotNull(motionCalculator, "motionCalculator cannot be null");
        this.motionCalculator = motionCalculator;
    }

    /**
     * The motion calculator is never asked here, so motion tiles follow the radar level of detail
     * only if the motion calculator's own logic matches it.
     */
    @Override
    public int getTargetLevelOfDetail(ProductInfo productInfo, ScreenBounds screenBounds) {
        // The level of detail is taken from the radar calculator only
        return radarCalculator.getTargetLevelOfDetail(productInfo, screenBounds);
    }

    @Override
    public Collection<TileDownloadParameters> getOkVisibleDownloads(TileRequest tileRequest,
            Map<ProductIdentifier, ProductInfo> productLoaderParameters) {
        // Each calculator sees a filtered copy of the product map. For example, {A: type 1, M:
        // type 3} sends {A} to radar and {M} to motion, and the result holds radar downloads
        // followed by motion downloads.
        final Collection<TileDownloadParameters> parameters = new ArrayList<>();
        parameters.addAll(radarCalculator.getOkVisibleDownloads(tileRequest,
                getProductsWithTypes(productLoaderParameters, 1, 2)));
        parameters.addAll(motionCalculator.getOkVisibleDownloads(tileRequest,
                getProductsWithTypes(productLoaderParameters, 3, 4)));
        return parameters;
    }

    @Override
    public Collection<TileDownloadParameters> getOkOffscreenDownloads(TileRequest tileRequest,
            Map<ProductIdentifier, ProductInfo> productLoaderParameters) {
        // Same split and order as the visible case, for offscreen tiles.
        final Collection<TileDownloadParameters> parameters = new ArrayList<>();
        parameters.addAll(radarCalculator.getOkOffscreenDownloads(tileRequest,
                getProductsWithTypes(productLoaderParameters, 1, 2)));
        parameters.addAll(motionCalculator.getOkOffscreenDownloads(tileRequest,
                getProductsWithTypes(productLoaderParameters, 3, 4)));
        return parameters;
    }

    @Override
    public Collection<TileDownloadParameters> getTargetVisibleDownloads(TileRequest tileRequest,
            Map<ProductIdentifier, ProductInfo> productLoaderParameters) {
        // Same split and order, for tiles at the target level of detail.
        final Collection<TileDownloadParameters> parameters = new ArrayList<>();
        parameters.addAll(radarCalculator.getTargetVisibleDownloads(tileRequest,
                getProductsWithTypes(productLoaderParameters, 1, 2)));
        parameters.addAll(motionCalculator.getTargetVisibleDownloads(tileRequest,
                getProductsWithTypes(productLoaderParameters, 3, 4)));
        return parameters;
    }

    @Override
    public Collection<TileDownloadParameters> getTargetOffscreenDownloads(TileRequest tileRequest,
            Map<ProductIdentifier, ProductInfo> productLoaderParameters) {
        // Same split and order, for offscreen tiles at the target level.
        final Collection<TileDownloadParameters> parameters = new ArrayList<>();
        parameters.addAll(radarCalculator.getTargetOffscreenDownloads(tileRequest,
                getProductsWithTypes(productLoaderParameters, 1, 2)));
        parameters.addAll(motionCalculator.getTargetOffscreenDownloads(tileRequest,
                getProductsWithTypes(productLoaderParameters, 3, 4)));
        return parameters;
    }

    /**
     * Returns a new map holding only the entries whose identifier type is in types; an empty input
     * gives an empty map. The capacity hint is the number of types, not entries, and only sets the
     * starting size.
     */
    private Map<ProductIdentifier, ProductInfo> getProductsWithTypes(
            Map<ProductIdentifier, ProductInfo> productLoaderParameters, Integer... types) {
        final Map<ProductIdentifier, ProductInfo> filteredProducts =
                new HashMap<>(types.length);
        // A list view of the varargs array, so contains can test each entry's type with equals.
        final List<Integer> typesList = Arrays.asList(types);
        for (final Map.Entry<ProductIdentifier, ProductInfo> entry : productLoaderParameters.entrySet()) {
            if (typesList.contains(entry.getKey().getType())) {
                filteredProducts.put(entry.getKey(), entry.getValue());
            }
       }
       return filteredProducts;
    }
}
