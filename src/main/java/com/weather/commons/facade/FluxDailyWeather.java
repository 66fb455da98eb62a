package com.weather.commons.facade;

import com.weather.baselib.model.weather.FluxDailyForecast;

/**
 * Flux POJO
 */
public class FluxDailyWeather {
    /**
     * All fields are final and set only in the constructor, so an instance never changes after it
     * is built. Boxed types keep a null from the forecast as null, so callers must check before
     * unboxing.
     */
    private final Long expirationTimeUtc;
    private final Double fluxTemperatureMaxScore;
    private final String fluxTemperatureMaxType;
    private final Double fluxTemperatureMinScore;
    private final String fluxTemperatureMinType;
    private final Double fluxDayPrecipScore;
    private final Double fluxNightPrecipScore;
    private final String fluxDayPrecipType;
    private final String fluxNightPrecipType;
    private final Long validTimeUtc;
    private final Long validTimeLocalInMs;

    /**
     * Throws NullPointerException if fluxDf is null or has no local valid time, because that time
     * is unwrapped here rather than stored as is.
     */
    public FluxDailyWeather(final FluxDailyForecast fluxDf) {
        expirationTimeUtc = fluxDf.getExpirationTimeUtc();
        fluxTemperatureMaxScore = fluxDf.getFluxTemperatureMaxScore();
        fluxTemperatureMaxType = fluxDf.getFluxTemperatureMaxType();
        fluxTemperatureMinScore = fluxDf.getFluxTemperatureMinScore();
        fluxTemperatureMinType = fluxDf.getFluxTemperatureMinType();
        fluxDayPrecipScore = fluxDf.getDayFluxPrecipScore();
        fluxNightPrecipScore = fluxDf.getNightFluxPrecipScore();
        fluxDayPrecipType = fluxDf.getDayFluxPrecipType();
        fluxNightPrecipType = fluxDf.getNightFluxPrecipType();
        validTimeUtc = fluxDf.getValidTimeUtc();
        // Unlike the other fields, which are copied as they are, this one is reduced from the
        // local date object to its milliseconds value.
        validTimeLocalInMs = fluxDf.getValidTimeLocal().getDateInMS();
    }

    /**
     * UTC expiration time
     * @return expiration time as UTC []
     */
    public Long getExpirationTimeUtc() {
        return expirationTimeUtc;
    }

    /**
     * Get flux temperature max score for the date
     * @return max score
     */
    public Double getFluxTemperatureMaxScore() {
        return fluxTemperatureMaxScore;
    }

    /**
     * Get flux temperature max type for the date
     * @return max type
     */
    public String getFluxTemperatureMaxType() {
        return fluxTemperatureMaxType;
    }

    /**
     * Get flux temperature min score for the date
     * @return min score
     */
    public Double getFluxTemperatureMinScore() {
        return fluxTemperatureMinScore;
    }

    /**
     * Get flux temperature min type for the date
     * @return min type
     */
    public String getFluxTemperatureMinType() {
        return fluxTemperatureMinType;
    }

    /**
     * Get day flux precip score for the date
     * @return day score
     */
    public Double getFluxDayPrecipScore() {
        return fluxDayPrecipScore;
    }

    /**
     * Get night flux precip score for the date
     * @return night score
     */
    public Double getFluxNightPrecipScore() {
        return fluxNightPrecipScore;
    }

    /**
     * Get day flux precip type for the date
     * @return type
     */
    public String getFluxDayPrecipType() {
        return fluxDayPrecipType;
    }

    /**
     * Get night flux precip type for the date
     * @return type
     */
    public String getFluxNightPrecipType() {
        return fluxNightPrecipType;
    }

    /**
     * Local date for the forecast in UTC
     * @return get valid time UTC
     */
    public Long getValidTimeUtc() {
        return validTimeUtc;
    }

    /**
     * Local date for the forecast in local[ms]
     * @return get valid time local
     */
    public Long getValidTimeLocalInMs() {
        return validTimeLocalInMs;
    }
}
