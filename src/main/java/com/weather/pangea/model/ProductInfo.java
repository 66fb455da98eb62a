package com.weather.pangea.model;

import java.util.List;
import java.util.Map;

public interface ProductInfo {

    /**
     * The other two methods take a parameter map with string keys and values to select matching
     * products.
     */
    ProductMetaData getMetaData();

    /**
     * Get a list of valid timestamps for any product matching the given parameters.
     *
     * @param params The product parameters to match against
     * @return A list of product timestamps.
     */
    List<Long> getValidTimes(Map<String, String> params);

    /**
     * Gets the latest run time available for any product matching the given parameters
     *
     * @param params The product parameters to match against
     * @return The latest run time available.
     */
    Long getLatestRunTime(Map<String, String> params);
}
