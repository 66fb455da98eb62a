package com.weather.pangea.layer.tile.radar;

import com.weather.pangea.dal.DataCombiner;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.graphics.MapRect;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.map.PangeaCoordProvider;
import com.weather.pangea.model.tile.ProductMetaData;

import java.util.Map;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * An implementation of DataCombiner that uses RadarMotionDataConverter to convert advection data
 * into map points. This class expects that key 3 holds the precipitation motion U tiles and key 4
 * holds the precipitation motion V tiles.
 *
 * Deprecated
 */
@Deprecated
public class MotionDataCombiner implements DataCombiner {
    private final PangeaCoordProvider coordinateProvider;
    private final RadarMotionDataConverter dataConverter;

    /**
     * Creates an instance using RadarMotionTileDataConverter
     *
     * @param coordinateProvider the Pangea coordinate provider for the Map, must not be null
     */
    public MotionDataCombiner(PangeaCoordProvider coordinateProvider) {
        this(new RadarMotionTileDataConverter(coordinateProvider), coordinateProvider);
    }

    /**
     * @param dataConverter      the converter to convert the advection data with, must not be null
     * @param coordinateProvider the Pangea coordinate provider for the Map, must not be null
     */
    MotionDataCombiner(RadarMotionDataConverter dataConverter, PangeaCoordProvider coordinateProvider) {
        checkNotNull(dataConverter, "dataConverter cannot be null");
        this.dataConverter = dataConverter;
        checkNotNull(coordinateProvider, "coordinateProvider cannot be null");
        this.coordinateProvider = coordinateProvider;
    }

    @Override
    public NativeBuffer combineData(Map<Integer, TileResult<NativeBuffer>> tileData) {
        // Key 3 must hold the U tile and key 4 the V tile. A missing key gives null and a
        // NullPointerException below.
        TileResult<NativeBuffer> tileResultU = tileData.get(3);
        TileResult<NativeBuffer> tileResultV = tileData.get(4);

        NativeBuffer motionTileU = tileResultU.getTileData();
        NativeBuffer motionTileV = tileResultV.getTileData();

        // Metadata and bounds come from the U tile only. The V tile must share its size and
        // bounds.
        ProductMetaData metaData = tileResultU.getTileDownloaded().getProductInfo().getMetaData();

        LatLngBounds bounds = tileResultU.getTileDownloaded().getTile().getBounds();
        MapRect mapRect = coordinateProvider.getProjectedRectForLatLngBounds(bounds);

        // Both buffers are read as floats, width by height values per component.
        return dataConverter.convertToMapPoints(
            mapRect,
            metaData.getTileWidth(),
            metaData.getTileHeight(),
            motionTileU.getBuffer().asFloatBuffer(),
            motionTileV.getBuffer().asFloatBuffer());
    }
}
