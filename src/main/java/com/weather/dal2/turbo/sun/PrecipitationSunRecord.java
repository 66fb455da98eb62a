/*
 * Parses the nested "vt1precipitation" object into nine parallel lists, one entry per
 * precipitation event, and endTime's length sets the event count. createRecord keeps the record
 * only when verify accepts every list measured against that count. getSunPrecipitation turns one
 * index into a SunPrecipitation that copies that index's entry from each list. Callers walk the
 * events by looping the index from 0 to count() - 1 and reading from the returned snapshot.
 */
package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;

import java.util.List;

import org.json.JSONObject;

public class PrecipitationSunRecord {

    private final List<DateISO8601> endTime;
    private final List<DateISO8601> startTime;
    private final List<Integer> characteristic;
    private final List<Number> eventType;
    private final List<Number> forecastedRainAmount;
    private final List<Number> forecastedSnowAmount;
    private final List<Number> intensity;
    private final List<Number> severity;
    private final List<Number> imminence;

    private PrecipitationSunRecord(final JSONObject jsonObject){
        this.endTime = SunUtil.getISODateList(jsonObject.optJSONArray("endTime"));
        this.startTime = SunUtil.getISODateList(jsonObject.optJSONArray("startTime"));
        this.characteristic = SunUtil.getList(jsonObject.optJSONArray("characteristic"));
        this.eventType = SunUtil.getList(jsonObject.optJSONArray("eventType"));
        this.forecastedRainAmount = SunUtil.getList(jsonObject.optJSONArray("forecastedRainAmount"));
        this.forecastedSnowAmount = SunUtil.getList(jsonObject.optJSONArray("forecastedSnowAmount"));
        this.intensity = SunUtil.getList(jsonObject.optJSONArray("intensity"));
        this.severity = SunUtil.getList(jsonObject.optJSONArray("severity"));
        this.imminence = SunUtil.getList(jsonObject.optJSONArray("imminence"));
    }

    /**
     * Returns null both when the object is missing and when verify rejects it, so any non-null
     * result has passed the length check.
     */
    static PrecipitationSunRecord createRecord(final JSONObject jsonObject){
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1precipitation");
        PrecipitationSunRecord precipitationSunRecord = null;
        if ( tempObject != null ){
            precipitationSunRecord = new PrecipitationSunRecord(tempObject);
            if (!precipitationSunRecord.verify()) {
                precipitationSunRecord = null;
            }
        }
        return precipitationSunRecord;
    }

    public int count() {
        return endTime.size();
    }

    boolean verify(){
        return SunUtil.areAllListExpectedSize(count(), endTime, startTime, characteristic, eventType,
                forecastedRainAmount, forecastedSnowAmount, intensity, severity, imminence);
    }

    /**
     * Returns null instead of throwing for an index outside 0..count()-1; with count() of 3, index
     * 2 yields a snapshot, while index 3 or -1 yields null.
     */
    public SunPrecipitation getSunPrecipitation(final int index) {
        SunPrecipitation sunPrecipitation = null;
        if (index >= 0 && index < count()) {
            sunPrecipitation = new SunPrecipitation(this, index);
        }
        return sunPrecipitation;
    }

    public static class SunPrecipitation {

        private final DateISO8601 endTime;
        private final DateISO8601 startTime;
        private final Number characteristic;
        private final Number eventType;
        private final Number forecastedRainAmount;
        private final Number forecastedSnowAmount;
        private final Number intensity;
        private final Number severity;
        private final Number imminence;

        /**
         * Relies on the caller's bounds check and on verify having accepted the list lengths,
         * since an index checked only against endTime is used for every other list.
         */
        private SunPrecipitation(final PrecipitationSunRecord precipitationSunRecord, final int x){
            this.endTime = precipitationSunRecord.endTime.get(x);
            this.startTime = precipitationSunRecord.startTime.get(x);
            // characteristic holds Integer values, widened here into the Number field.
            this.characteristic = precipitationSunRecord.characteristic.get(x);
            this.eventType = precipitationSunRecord.eventType.get(x);
            this.forecastedRainAmount = precipitationSunRecord.forecastedRainAmount.get(x);
            this.forecastedSnowAmount = precipitationSunRecord.forecastedSnowAmount.get(x);
            this.intensity = precipitationSunRecord.intensity.get(x);
            this.severity = precipitationSunRecord.severity.get(x);
            this.imminence = precipitationSunRecord.imminence.get(x);
        }

        public Integer getImminence() {
            return SunUtil.getInt(imminence);
        }

        /**
         * Declared as Number, but the value is the one returned by SunUtil.getInt, the same call
         * the Integer getters use.
         */
        public Number getSeverity() {
            return SunUtil.getInt(severity);
        }

        public Integer getIntensity() {
            return SunUtil.getInt(intensity);
        }

        /**
         * Likewise declared as Number, while the value comes from SunUtil.getDouble.
         */
        public Number getForecastedRainAmount() {
            return SunUtil.getDouble(forecastedRainAmount);
        }

        public Integer getEventType() {
            return SunUtil.getInt(eventType);
        }

        public DateISO8601 getStartTime() {
            return startTime;
        }

        public DateISO8601 getEndTime() {
            return endTime;
        }
    }

}
