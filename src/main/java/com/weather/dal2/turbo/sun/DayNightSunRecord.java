/*
 * Turns one day or night section of the JSON payload into parallel lists. They hold day-part names
 * plus precipitation, temperature, UV, icon, text, wind, humidity, cloud, snow and thunder values,
 * and index i of every list belongs to the same day part. createRecord reads the section under the
 * key from a DayNightEnum and keeps it only if verify accepts the list lengths against count().
 * getDayNight then copies one index across all lists into an immutable SunDayNight for callers.
 * addUniqueIcons lets a caller gather the distinct integer icon codes from this record into a
 * collection it owns, which may be shared across several records.
 */
package com.weather.dal2.turbo.sun;

import static com.weather.dal2.turbo.sun.SunUtil.areAllListExpectedSize;
import static com.weather.dal2.turbo.sun.SunUtil.getInt;
import static com.weather.dal2.turbo.sun.SunUtil.getList;
import static com.weather.dal2.turbo.sun.SunUtil.getOptValue;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public class DayNightSunRecord {
    private  final List<String> dayPartName;

    private  final List<String> precipType;
    private  final List<String> uvDescription;
    private  final List<String> phrase;
    private  final List<String> narrative;

    private  final List<String> windDirCompass;
    private  final List<String> qualifier;
    private  final List<String> snowRange;
    private  final List<String> thunderEnumPhrase;

    private  final List<Number> windDirDegrees;
    private  final List<Number> windSpeed;
    private  final List<Number> humidityPct;
    private  final List<Number> cloudPct;
    private  final List<Number> icon;
    private  final List<Number> iconExtended;
    private  final List<Number> temperature;
    private  final List<Number> uvIndex;
    private  final List<Number> precipPct;
    private  final List<Number> precipAmt;
    private  final List<Number> thunderEnum;

    /**
     * Every field is filled from its own key with optJSONArray, so each list is read independently
     * and lengths are only compared later in verify.
     */
    private DayNightSunRecord(JSONObject jsonObject) {
        dayPartName = getList(jsonObject.optJSONArray("dayPartName"));

        precipPct = getList(jsonObject.optJSONArray("precipPct"));
        precipAmt = getList(jsonObject.optJSONArray("precipAmt"));
        precipType = getList(jsonObject.optJSONArray("precipType"));
        temperature = getList(jsonObject.optJSONArray("temperature"));
        uvIndex = getList(jsonObject.optJSONArray("uvIndex"));
        uvDescription = getList(jsonObject.optJSONArray("uvDescription"));
        icon = getList(jsonObject.optJSONArray("icon"));
        iconExtended = getList(jsonObject.optJSONArray("iconExtended"));
        phrase = getList(jsonObject.optJSONArray("phrase"));
        narrative = getList(jsonObject.optJSONArray("narrative"));

        cloudPct = getList(jsonObject.optJSONArray("cloudPct"));
        windDirCompass = getList(jsonObject.optJSONArray("windDirCompass"));
        windDirDegrees = getList(jsonObject.optJSONArray("windDirDegrees"));
        windSpeed = getList(jsonObject.optJSONArray("windSpeed"));
        humidityPct = getList(jsonObject.optJSONArray("humidityPct"));


        qualifier = getList(jsonObject.optJSONArray("qualifier"));
        snowRange = getList(jsonObject.optJSONArray("snowRange"));
        thunderEnum = getList(jsonObject.optJSONArray("thunderEnum"));
        thunderEnumPhrase = getList(jsonObject.optJSONArray("thunderEnumPhrase"));
    }

    /**
     * Appends each integer icon code not already in iconsList, keeping the caller's collection
     * free of repeats across calls. For example, icons 32, 32, 11.0, 28 added to an empty list
     * give 32 and 28. The second 32 is already present and 11.0 is not an Integer.
     */
    void addUniqueIcons(Collection<Integer> iconsList) {
        for (Number number : icon) {
            // instanceof is false for null entries and for other Number types such as Long or
            // Double, so those entries are skipped rather than converted.
            if (number instanceof Integer){
                Integer iconInt = number.intValue();
                // For a List argument, contains is a linear scan, so the cost grows with the size
                // of the collection being filled.
                if (!iconsList.contains(iconInt)){
                    iconsList.add(iconInt);
                }
            }
        }
    }

    /**
     * Returns null when the day-part key is missing or verify fails, so every caller must handle a
     * null record. The cast throws ClassCastException if the value under that key is not a
     * JSONObject.
     */
    static  DayNightSunRecord createRecord(JSONObject jsonObject, DayNightEnum dayNightEnum) {
        JSONObject tempObject = (JSONObject) getOptValue(jsonObject, dayNightEnum.getDayPart());
        DayNightSunRecord dayNightSunRecord = null;
        if (tempObject != null){
            dayNightSunRecord = new DayNightSunRecord(tempObject);
            if (!dayNightSunRecord.verify()){
                dayNightSunRecord = null;  // ignore if data is not correct
            }
        }
        return dayNightSunRecord;
    }

    /**
     * The length of dayPartName is the reference count that verify compares every other list
     * against.
     */
    public int count(){
        return dayPartName.size();
    }

    /**
     * Every list field is passed here. A new list added to the record must also be added to this
     * call, or a short list would pass verify and later make getDayNight throw for higher indices.
     */
    boolean  verify(){
        return areAllListExpectedSize(count(), dayPartName, precipPct, precipAmt, precipType,
                temperature, uvIndex, uvDescription, icon, iconExtended, phrase, narrative, cloudPct,
                windDirCompass, windDirDegrees, windSpeed, humidityPct,
                qualifier, snowRange, thunderEnum, thunderEnumPhrase);
    }

    /**
     * No bounds check: an index outside 0 to count()-1 makes List.get throw
     * IndexOutOfBoundsException while the SunDayNight is being built.
     */
    public SunDayNight getDayNight(int index){
        return new SunDayNight(this, index);
    }

    /**
     * Holds the elements found at one index of every list of the parent record, so its getters
     * need no index and do not touch the parent again.
     */
    public static class SunDayNight{
        private final String precipType;
        private final String uvDescription;
        private final String phrase;
        private final String narrative;

        private final String windDirCompass;
        private final String qualifier;
        private final String snowRange;
        private final String thunderEnumPhrase;
        private final Number windDirDegrees;
        private final Number windSpeed;
        private final Number humidityPct;
        private final Number cloudPct;
        private final Number icon;
        private final Number iconExtended;
        private final Number temperature;
        private final Number uvIndex;
        private final Number precipPct;
        private final Number precipAmt;
        private final Number thunderEnum;
        private final String dayPartName;

        /**
         * Reads position x from every list. This relies on verify having confirmed equal lengths,
         * because a shorter list would throw here.
         */
        private SunDayNight(DayNightSunRecord dayNightSunRecord, int x) {
            dayPartName = dayNightSunRecord.dayPartName.get(x);

            precipType = dayNightSunRecord.precipType.get(x);
            uvDescription = dayNightSunRecord.uvDescription.get(x);
            phrase = dayNightSunRecord.phrase.get(x);
            narrative = dayNightSunRecord.narrative.get(x);
            windDirCompass = dayNightSunRecord.windDirCompass.get(x);
            qualifier = dayNightSunRecord.qualifier.get(x);
            snowRange = dayNightSunRecord.snowRange.get(x);
            thunderEnumPhrase = dayNightSunRecord.thunderEnumPhrase.get(x);



            windDirDegrees = dayNightSunRecord.windDirDegrees.get(x);
            windSpeed = dayNightSunRecord.windSpeed.get(x);
            humidityPct = dayNightSunRecord.humidityPct.get(x);
            cloudPct = dayNightSunRecord.cloudPct.get(x);
            icon = dayNightSunRecord.icon.get(x);
            iconExtended = dayNightSunRecord.iconExtended.get(x);
            temperature = dayNightSunRecord.temperature.get(x);
            uvIndex = dayNightSunRecord.uvIndex.get(x);
            precipPct = dayNightSunRecord.precipPct.get(x);
            precipAmt = dayNightSunRecord.precipAmt.get(x);
            thunderEnum = dayNightSunRecord.thunderEnum.get(x);
        }

        public String getDayPartName(){
            return dayPartName;
        }
        /**
         * The Integer getters return getInt's result unchanged, unlike the pollen getters that map
         * null to 0, so callers may receive null.
         */
        public Integer getPrecipPct(){
            return getInt(precipPct);
        }

        public String getPrecipType(){
            return precipType;
        }

        public Integer getTemperature(){
            return getInt(temperature);
        }

        public Integer getIcon(){
            return getInt(icon);
        }

        public Integer getIconExtended() {
            return getInt(iconExtended);
        }

        public String getPhrase(){
            return phrase;
        }
        public String getNarrative(){
            return narrative;
        }
        public String getWindDirCompass(){
            return windDirCompass;
        }

        public Integer getWindSpeed() {
            return getInt(windSpeed);
        }

        public String getQualifier() {
            return qualifier;
        }

        public String getSnowRange() {
            return snowRange;
        }

        public Integer getThunderEnum(){
            return getInt(thunderEnum);
        }
    }
}
