/*
 * Builds one combined buffer per tile from the prerequisite downloads keyed 1 for radar and 2 for
 * ranked data, sizing it from the radar product's tile width and height and letting
 * RadarTile.convertData fill it.
 */
package com.weather.pangea.layer.tile.radar;

import com.weather.pangea.dal.DataCombiner;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.graphics.RadarTile;
import com.weather.pangea.model.tile.ProductMetaData;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Combines radar data and, when available, ranked radar data into a single tile buffer.
 */
@Deprecated
public class RadarDataCombiner implements DataCombiner {

    /** {@inheritDoc} */
    @Override
    public NativeBuffer combineData(Map<Integer, TileResult<NativeBuffer>> prereqs) {
        // Both keys must be present and the radar result must carry data; only the ranked result's
        // status is checked.
        TileResult<NativeBuffer> radarData = prereqs.get(1);
        TileResult<NativeBuffer> rankedData = prereqs.get(2);

        ByteBuffer radarBuff = radarData.getTileData().getBuffer();
        // Ranked data is passed as null unless its download is COMPLETE, so convertData then runs
        // with radar alone.
        ByteBuffer rankedBuff = rankedData.getStatus() == TileResult.Status.COMPLETE ?
                                rankedData.getTileData().getBuffer() :
                                null;

        ProductMetaData metaData = radarData.getTileDownloaded().getProductInfo().getMetaData();
        int size = metaData.getTileWidth() * metaData.getTileHeight();

        // Four bytes per cell, so a 256 by 256 tile gives 262144 bytes.
        NativeBuffer output = NativeBuffer.allocate(size * 4);
        RadarTile.convertData(radarBuff, rankedBuff, output.getBuffer(),
                metaData.getTileWidth(), metaData.getTileHeight());

        return output;
    }
}
