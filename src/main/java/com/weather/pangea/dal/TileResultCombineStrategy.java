package com.weather.pangea.dal;

import java.util.Collection;
import java.util.Map;

/**
 * Defines the basic contract for combining {@link com.weather.pangea.dal.TileResult}s.
 *
 * @param <TileDataT> the type of the tile used.
 */
public interface TileResultCombineStrategy<TileDataT> {

    /**
     * Combines the different data types from <code>results</code>together with <code>tileData
     * </code>.
     *
     * @param tileData  combined tile data.
     * @param results results that contain to be combined
     * @return combined results containing the <code>tileData</code>. This is never <code>null</code>.
     */
    Collection<TileResult<TileDataT>> combineWithData(TileDataT tileData, Map<Integer, TileResult<TileDataT>> results);

    /**
     * Combines the different data types from <code>results</code> without data.
     *
     * @param status     the status used for the combined results
     * @param results    the results to combine.
     * @return <code>Collection</code> of combined results. This is never <code>null</code>.
     */
    Collection<TileResult<TileDataT>>  combineWithoutData(TileResult.Status status, Map<Integer, TileResult<TileDataT>> results);
}
