/*
 * Parses hourly run-weather-index forecasts from the nested "vt1runweatherhourly" object into nine
 * parallel lists, one entry per forecast hour. The hour count comes from the processTime list,
 * read from the "fcstValidLocal" key, and verify measures every list against that count before
 * createRecord hands the record out. gerRunIndexHourlyForecast copies one hour's entries into a
 * SunRunWeatherIndexForecast, whose getters convert the raw Numbers on each read.
 */
package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;

import java.util.List;

import org.json.JSONObject;

public class RunWeatherIndexSunRecord {

    private final List<Number> longRunIndex;
    private final List<Number> shortRunIndex;
    /**
     * dayInd is the only text list; the others hold Numbers or dates.
     */
    private final List<String> dayInd;
    private final List<Number> temperature;
    private final List<Number> precipPct;
    private final List<Number> windSpeed;
    private final List<Number> dewPoint;
    private final List<Number> cloudPct;
    private final List<DateISO8601> processTime;

    private RunWeatherIndexSunRecord(final JSONObject jsonObject){
        this.longRunIndex = SunUtil.getList(jsonObject.optJSONArray("longRunWeatherIndex"));
        this.shortRunIndex = SunUtil.getList(jsonObject.optJSONArray("shortRunWeatherIndex"));
        this.dayInd = SunUtil.getList(jsonObject.optJSONArray("dayInd"));
        this.temperature = SunUtil.getList(jsonObject.optJSONArray("temperature"));
        this.precipPct = SunUtil.getList(jsonObject.optJSONArray("precipPct"));
        this.windSpeed = SunUtil.getList(jsonObject.optJSONArray("windSpeed"));
        this.dewPoint = SunUtil.getList(jsonObject.optJSONArray("dewPoint"));
        this.cloudPct = SunUtil.getList(jsonObject.optJSONArray("cloudPct"));
        // The forecast valid time is stored under the name processTime; count() and verify both
        // treat this list as the reference length.
        this.processTime= SunUtil.getISODateList(jsonObject.optJSONArray("fcstValidLocal"));
    }

    /**
     * Returns null when the object is missing or verify rejects the list lengths, so a non-null
     * record has passed that check.
     */
    static RunWeatherIndexSunRecord createRecord(final JSONObject jsonObject){
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1runweatherhourly");
        RunWeatherIndexSunRecord runWeatherIndexSunRecord = null;
        if ( tempObject != null ){
            runWeatherIndexSunRecord = new RunWeatherIndexSunRecord(tempObject);
            if (!runWeatherIndexSunRecord.verify()) {
                runWeatherIndexSunRecord = null;
            }
        }
        return runWeatherIndexSunRecord;
    }

    public int count(){
        return processTime.size();
    }

    /**
     * Unlike PrecipitationSunRecord.getSunPrecipitation there is no bounds check here: an index
     * outside 0..count()-1 fails inside List.get in the snapshot constructor with
     * IndexOutOfBoundsException.
     */
    public SunRunWeatherIndexForecast gerRunIndexHourlyForecast(final int index){
        return new SunRunWeatherIndexForecast(this, index);
    }

    boolean verify(){
        return  SunUtil.areAllListExpectedSize( count(), processTime, longRunIndex, shortRunIndex
                , temperature, dewPoint, precipPct, windSpeed
                , cloudPct, dayInd );
    }

    public static class SunRunWeatherIndexForecast{

        private final String dayInd;
        private final Number longRunIndex;
        private final Number shortRunIndex;
        private final Number temperature;
        private final Number dewPoint;
        private final Number cloudPct;
        private final Number precipPct;
        private final Number windSpeed;
        private final DateISO8601 processTime;

        /**
         * Public, so it can also be called outside the factory method; it reads each of the nine
         * lists at the same index.
         */
        public SunRunWeatherIndexForecast(final RunWeatherIndexSunRecord runWeatherIndexSunRecord , final int index){
            this.dayInd = runWeatherIndexSunRecord.dayInd.get(index);
            this.longRunIndex = runWeatherIndexSunRecord.longRunIndex.get(index);
            this.shortRunIndex = runWeatherIndexSunRecord.shortRunIndex.get(index);
            this.temperature = runWeatherIndexSunRecord.temperature.get(index);
            this.dewPoint = runWeatherIndexSunRecord.dewPoint.get(index);
            this.cloudPct = runWeatherIndexSunRecord.cloudPct.get(index);
            this.precipPct = runWeatherIndexSunRecord.precipPct.get(index);
            this.windSpeed = runWeatherIndexSunRecord.windSpeed.get(index);
            this.processTime = runWeatherIndexSunRecord.processTime.get(index);
        }

        public DateISO8601 getProcessTime() {
            return processTime;
        }

        /**
         * Both run indexes go through SunUtil.correctValueOrZero with bounds 1 and 10.
         * Temperature, dew point, cloud, precipitation and wind values are returned from
         * SunUtil.getInt with no range applied.
         */
        public Integer getLongRunIndex() {
            return SunUtil.correctValueOrZero(SunUtil.getInt(longRunIndex), 1, 10);
        }

        public Integer getShortRunIndex() {
            return  SunUtil.correctValueOrZero(SunUtil.getInt(shortRunIndex), 1, 10);
        }

        public Integer getTemperature() {
            return SunUtil.getInt(temperature);
        }

        public  Integer getPrecipPct() {
            return SunUtil.getInt(precipPct);
        }

        public Integer getWindSpeed() {
            return SunUtil.getInt(windSpeed);
        }

        public Integer getDewPoint() {
            return SunUtil.getInt(dewPoint);
        }

        public Integer getCloudPct() {
            return SunUtil.getInt(cloudPct);
        }

    }

}
