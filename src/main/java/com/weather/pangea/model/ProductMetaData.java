package com.weather.pangea.model;

/**
 * Data container provides metadata for a particular product.
 *
 */

public interface ProductMetaData {

    String getCoverageUrl();

    /**
     * Get refresh time in milliseconds.
     *
     * @return long of refresh in milliseconds.
     */
    long getRefreshTimeMs();

    int getMinimumLevelOfDetail();

    int getMaximumLevelOfDetail();

    /**
     * Width and height are reported separately, so tiles need not be square.
     */
    int getTileWidth();

    int getTileHeight();

    String getDataUrl();
}
