/*
 * Turns the vt1hourlyforecast section into parallel hourly lists of temperature, severity,
 * precipitation, UV, icon, wind, phrase, day indicator and process time. Index i of every list
 * describes the same hour. createRecord builds the record and returns null unless verify accepts
 * every list's length against count(), which is the processTime length. gerHourlyForecast copies
 * one hour into a SunHourlyForecast for callers. addUniqueSkyCodes feeds the distinct integer icon
 * codes of the first five hours into a collection the caller owns.
 */
package com.weather.dal2.turbo.sun;

import static com.weather.dal2.turbo.sun.SunUtil.areAllListExpectedSize;
import static com.weather.dal2.turbo.sun.SunUtil.getISODateList;
import static com.weather.dal2.turbo.sun.SunUtil.getInt;
import static com.weather.dal2.turbo.sun.SunUtil.getList;
import static com.weather.dal2.turbo.sun.SunUtil.getOptValue;

import com.weather.util.date.DateISO8601;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class HourlyForecastSunRecord {
    private  final List<String> precipType;
    private  final List<String> windDirCompass;
    private  final List<String> phrase;
    private  final List<String> dayInd;

    private  final List<Number> temperature;
    private  final List<Number> precipPct;
    private  final List<Number> uvIndex;
    private  final List<Number> icon;
    private  final List<Number> windDirDegrees;
    private  final List<Number> windSpeed;
    private  final List<Number> severity;

    private  final List<DateISO8601> processTime;

    /**
     * Each list is filled from its own key, so the lists may differ in length until verify
     * compares them.
     */
    private HourlyForecastSunRecord(JSONObject jsonObject) {
        temperature = getList(jsonObject.optJSONArray("temperature"));
        severity = getList(jsonObject.optJSONArray("severity"));
        precipPct = getList(jsonObject.optJSONArray("precipPct"));
        precipType = getList(jsonObject.optJSONArray("precipType"));
        uvIndex = getList(jsonObject.optJSONArray("uvIndex"));
        icon = getList(jsonObject.optJSONArray("icon"));
        windDirCompass = getList(jsonObject.optJSONArray("windDirCompass"));
        windDirDegrees = getList(jsonObject.optJSONArray("windDirDegrees"));
        windSpeed = getList(jsonObject.optJSONArray("windSpeed"));
        phrase = getList(jsonObject.optJSONArray("phrase"));
        dayInd = getList(jsonObject.optJSONArray("dayInd"));
        processTime = getISODateList(jsonObject.optJSONArray("processTime"));
    }

    /**
     * Only the first five hours are scanned, which limits the codes gathered to the near term. A
     * list with 24 icons contributes at most its first five distinct Integer codes, and a list
     * with 3 contributes from all 3. Null and non-Integer entries are skipped, and codes already
     * in iconsList are not added again.
     */
    void addUniqueSkyCodes(Collection<Integer> iconsList) {
        int totalIcons = Math.min(5, icon.size()); // only the first five hourly icons
        for (int x = 0; x < totalIcons; x++) {
            Number number = icon.get(x);
            if (number instanceof Integer) {
                Integer iconInt = number.intValue();
                if (!iconsList.contains(iconInt)) {
                    iconsList.add(iconInt);
                }
            }
        }
    }

    /**
     * Returns null when vt1hourlyforecast is missing or verify fails. The cast throws
     * ClassCastException if that value is not a JSONObject.
     */
    static HourlyForecastSunRecord createRecord(JSONObject jsonObject) {
        JSONObject tempObject = (JSONObject) getOptValue(jsonObject, "vt1hourlyforecast");
        HourlyForecastSunRecord hourlyForecastSunRecord = null;
        if (tempObject != null){
            hourlyForecastSunRecord = new HourlyForecastSunRecord(tempObject);
            if (!hourlyForecastSunRecord.verify()){
                hourlyForecastSunRecord = null;  // ignore if data is not correct
            }
        }
        return hourlyForecastSunRecord;
    }


    /**
     * The number of hours is taken from processTime, not from the first list read.
     */
    public int count(){
        return processTime.size();
    }

    /**
     * No range check: an index outside 0 to count()-1 makes List.get throw
     * IndexOutOfBoundsException inside the SunHourlyForecast constructor.
     */
    public SunHourlyForecast gerHourlyForecast(int index){
        return new SunHourlyForecast(this, index);
    }

    /**
     * Every list must be listed here. Leaving one out would let a short list pass and break
     * construction of SunHourlyForecast for higher indices.
     */
    boolean  verify(){
        return areAllListExpectedSize(count(),
                processTime, temperature, precipPct, precipType, uvIndex, icon, windDirCompass,
                windDirDegrees, windSpeed, phrase, dayInd, severity);
    }

    public static class SunHourlyForecast {
        private final String precipType;
        private final String windDirCompass;
        private final String phrase;
        private final String dayInd;

        private final Number temperature;
        private final Number precipPct;
        private final Number uvIndex;
        private final Number icon;
        private final Number windDirDegrees;
        private final Number windSpeed;
        private final Number severity;

        private final DateISO8601 processTime;

        /**
         * The constructor is public, so it can be called with any record and index, and an index
         * not valid for every list throws.
         */
        public SunHourlyForecast(HourlyForecastSunRecord hourlyForecastSunRecord, int x) {
            precipType = hourlyForecastSunRecord.precipType.get(x);
            windDirCompass = hourlyForecastSunRecord.windDirCompass.get(x);
            phrase = hourlyForecastSunRecord.phrase.get(x);
            dayInd = hourlyForecastSunRecord.dayInd.get(x);

            temperature = hourlyForecastSunRecord.temperature.get(x);
            precipPct = hourlyForecastSunRecord.precipPct.get(x);
            uvIndex = hourlyForecastSunRecord.uvIndex.get(x);
            icon = hourlyForecastSunRecord.icon.get(x);
            windDirDegrees  = hourlyForecastSunRecord.windDirDegrees.get(x);
            windSpeed = hourlyForecastSunRecord.windSpeed.get(x);
            severity = hourlyForecastSunRecord.severity.get(x);

            processTime = hourlyForecastSunRecord.processTime.get(x);
        }

        public DateISO8601 getProcessTime() {
            return processTime;
        }

        /**
         * The Integer getters return getInt's result unchanged, so a missing or non-numeric value
         * can reach the caller as null.
         */
        public Integer getTemperature() {
            return getInt(temperature);
        }

        public Integer getPrecipPct() {
            return getInt(precipPct);
        }

        public String getPrecipType() {
            return precipType;
        }

        public Integer getWeatherIcon() {
            return getInt(icon);
        }

        public String getWindDirCompass() {
            return windDirCompass;
        }

        public Integer getWindSpeed() {
            return getInt(windSpeed);
        }

        public String getHourlyPhrase() {
            return phrase;
        }
    }
}
