/*
 * Holds a multi-day forecast as parallel lists and exposes each day through
 * FluxDailyForecastSunRecord. The temperature, time and expiration lists hold one entry per day,
 * and the two precipitation lists hold two entries per day. The JSON mapper fills the lists
 * through the setters, each of which stores what ListUtils.sameOrEmpty returns for its argument.
 * count() takes the number of days from validTimeLocal alone. getFluxDailyForecast wraps a day
 * index in a Partial view that reads the outer lists on every getter call.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weather.baselib.model.weather.FluxDailyForecast;
import com.weather.baselib.model.weather.FluxDailyForecastSunRecord;
import com.weather.baselib.model.weather.SunUtil;
import com.weather.baselib.util.date.DateISO8601;
import com.weather.dal2.turbo.sun.LazyIsoDate;
import com.weather.util.miscellaneous.ListUtils;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class FluxPojo implements FluxDailyForecastSunRecord {
    @JsonField(name = "expirationTimeUtc") private List<Long> expirationTimeUtc;
    @JsonField(name = "fluxPrecipScore") private List<Double> fluxPrecipScore;
    @JsonField(name = "fluxPrecipType") private List<String> fluxPrecipType;
    @JsonField(name = "fluxTemperatureMaxScore") private List<Double> fluxTemperatureMaxScore;
    @JsonField(name = "fluxTemperatureMaxType") private List<String> fluxTemperatureMaxType;
    @JsonField(name = "fluxTemperatureMinScore") private List<Double> fluxTemperatureMinScore;
    @JsonField(name = "fluxTemperatureMinType") private List<String> fluxTemperatureMinType;
    @JsonField(name = "validTimeLocal") private List<LazyIsoDate> validTimeLocal;
    @JsonField(name = "validTimeUtc") private List<Long> validTimeUtc;

    /**
     * Returns true only when SunUtil.areAllListExpectedSize accepts the seven daily lists at
     * count() and the two precipitation lists at count() * 2. For example, with 5 local times the
     * daily lists need 5 entries and the precipitation lists need 10. The last clause runs only
     * after both size checks pass, since && short-circuits, and it uses integer halving: 10 / 2 ==
     * 5.
     */
    boolean verify() {
        return SunUtil.areAllListExpectedSize(count(), expirationTimeUtc, fluxTemperatureMaxScore, fluxTemperatureMaxType, fluxTemperatureMinScore, fluxTemperatureMinType, validTimeUtc, validTimeLocal)
                && SunUtil.areAllListExpectedSize(count() * 2, fluxPrecipScore, fluxPrecipType)
                && fluxPrecipScore.size() / 2 == validTimeLocal.size();
    }

    /**
     * Getters return the stored list itself, so a caller's changes to it show up in this object
     * and in any Partial built from it.
     */
    public List<Long> getExpirationTimeUtc() {
        return expirationTimeUtc;
    }

    /**
     * When the JSON value is not an array, the mapper calls each setter with null.
     */
    public void setExpirationTimeUtc(List<Long> expirationTimeUtc) {
        this.expirationTimeUtc = ListUtils.sameOrEmpty(expirationTimeUtc);
    }

    public List<Long> getValidTimeUtc() {
        return validTimeUtc;
    }

    public void setValidTimeUtc(List<Long> validTimeUtc) {
        this.validTimeUtc = ListUtils.sameOrEmpty(validTimeUtc);
    }

    public List<Double> getFluxTemperatureMaxScore() {
        return fluxTemperatureMaxScore;
    }

    public void setFluxTemperatureMaxScore(List<Double> fluxTemperatureMaxScore) {
        this.fluxTemperatureMaxScore = ListUtils.sameOrEmpty(fluxTemperatureMaxScore);
    }

    public List<String> getFluxTemperatureMaxType() {
        return fluxTemperatureMaxType;
    }

    public void setFluxTemperatureMaxType(List<String> fluxTemperatureMaxType) {
        this.fluxTemperatureMaxType = ListUtils.sameOrEmpty(fluxTemperatureMaxType);
    }

    public List<Double> getFluxTemperatureMinScore() {
        return fluxTemperatureMinScore;
    }

    public void setFluxTemperatureMinScore(List<Double> fluxTemperatureMinScore) {
        this.fluxTemperatureMinScore = ListUtils.sameOrEmpty(fluxTemperatureMinScore);
    }

    public List<String> getFluxTemperatureMinType() {
        return fluxTemperatureMinType;
    }

    public void setFluxTemperatureMinType(List<String> fluxTemperatureMinType) {
        this.fluxTemperatureMinType = ListUtils.sameOrEmpty(fluxTemperatureMinType);
    }

    public List<Double> getFluxPrecipScore() {
        return fluxPrecipScore;
    }

    public void setFluxPrecipScore(List<Double> fluxPrecipScore) {
        this.fluxPrecipScore = ListUtils.sameOrEmpty(fluxPrecipScore);
    }

    public List<String> getFluxPrecipType() {
        return fluxPrecipType;
    }

    public void setFluxPrecipType(List<String> fluxPrecipType) {
        this.fluxPrecipType = ListUtils.sameOrEmpty(fluxPrecipType);
    }

    public List<LazyIsoDate> getValidTimeLocal() {
        return validTimeLocal;
    }

    public void setValidTimeLocal(List<LazyIsoDate> validTimeLocal) {
        this.validTimeLocal = ListUtils.sameOrEmpty(validTimeLocal);
    }

    /**
     * Returns 0 when validTimeLocal is null. The other lists do not affect the result, so extra
     * validTimeUtc entries add no days.
     */
    @Override public int count() {
        return validTimeLocal == null ? 0 : validTimeLocal.size();
    }

    /**
     * Each call builds a new view. The index is not checked here, so an out-of-range index fails
     * only when a getter calls List.get.
     */
    @Override public FluxDailyForecast getFluxDailyForecast(int index) {
        return new Partial(index);
    }

    /**
     * Keeps a reference to the outer FluxPojo and reads its current lists, so a setter called
     * after the view is created changes what the view returns.
     */
    private class Partial implements FluxDailyForecast {
        private final int index, dayIndex, nightIndex;

        /**
         * For index 3, the day entry is at 6 and the night entry at 7.
         */
        Partial(int index) {
            this.index = index;
            // precip lists hold a day entry followed by a night entry for each day
            this.dayIndex = index * 2;
            this.nightIndex = index * 2 + 1;
        }

        /**
         * Takes the LazyIsoDate stored for this day and returns its getDate() value.
         */
        @Override public DateISO8601 getValidTimeLocal() { return FluxPojo.this.validTimeLocal.get(index).getDate(); }
        @Override public Long getValidTimeUtc() { return FluxPojo.this.validTimeUtc.get(index); }
        @Override public Long getExpirationTimeUtc() { return FluxPojo.this.expirationTimeUtc.get(index); }
        @Override public Double getFluxTemperatureMaxScore() { return FluxPojo.this.fluxTemperatureMaxScore.get(index); }
        @Override public String getFluxTemperatureMaxType() { return FluxPojo.this.fluxTemperatureMaxType.get(index); }
        @Override public Double getFluxTemperatureMinScore() { return FluxPojo.this.fluxTemperatureMinScore.get(index); }
        @Override public String getFluxTemperatureMinType() { return FluxPojo.this.fluxTemperatureMinType.get(index); }
        /**
         * Day and night values come from the same two lists at adjacent positions: for day 0,
         * these are entries 0 and 1.
         */
        @Override public Double getDayFluxPrecipScore() { return FluxPojo.this.fluxPrecipScore.get(dayIndex); }
        @Override public String getDayFluxPrecipType() { return FluxPojo.this.fluxPrecipType.get(dayIndex); }
        @Override public Double getNightFluxPrecipScore() { return FluxPojo.this.fluxPrecipScore.get(nightIndex); }
        @Override public String getNightFluxPrecipType() { return FluxPojo.this.fluxPrecipType.get(nightIndex); }
    }
}
