/*
 * Turns a day or night pollen section of a JSON payload into parallel lists: day-part name, tree,
 * grass and ragweed pollen index, and local forecast-valid time. Position i in every list
 * describes the same day part. createRecord finds the section under the key supplied by a
 * DayNightEnum, builds the record, and returns null when verify rejects the list lengths. Callers
 * then read count() and take one day part at a time through getDayNight. That call copies the
 * values at that index into a SunDayNight, whose pollen getters report a missing number as 0.
 */
package com.weather.dal2.turbo.sun;

import static com.weather.dal2.turbo.sun.SunUtil.areAllListExpectedSize;
import static com.weather.dal2.turbo.sun.SunUtil.getISODateList;
import static com.weather.dal2.turbo.sun.SunUtil.getInt;
import static com.weather.dal2.turbo.sun.SunUtil.getList;
import static com.weather.dal2.turbo.sun.SunUtil.getOptValue;

import com.weather.util.date.DateISO8601;

import java.util.List;

import org.json.JSONObject;

public class DayNightPollenSunRecord {
    private  final List<String> dayPartName;      // day/night
    private  final List<Number> treePollenIndex;
    private  final List<Number> grassPollenIndex;
    private  final List<Number> ragweedPollenIndex;
    private  final List<DateISO8601> fcstValidLocal;

    /**
     * Each list is read from its own key, so the lists can differ in length until verify has run.
     */
    private DayNightPollenSunRecord(JSONObject jsonObject) {
        dayPartName = getList(jsonObject.optJSONArray("daypartName"));
        treePollenIndex = getList(jsonObject.optJSONArray("treePollenIndex"));
        grassPollenIndex = getList(jsonObject.optJSONArray("grassPollenIndex"));
        ragweedPollenIndex = getList(jsonObject.optJSONArray("ragweedPollenIndex"));
        fcstValidLocal = getISODateList(jsonObject.optJSONArray("fcstValidLocal"));
    }

    /**
     * Returns null when the section is absent or fails verify, so callers must check for null. The
     * cast throws ClassCastException if the value under the day-part key is present but is not a
     * JSONObject.
     */
    static  DayNightPollenSunRecord createRecord(JSONObject jsonObject, DayNightEnum dayNightEnum) {
        JSONObject tempObject = (JSONObject) getOptValue(jsonObject, dayNightEnum.getDayPart());
        DayNightPollenSunRecord dayNightSunRecord = null;
        if (tempObject != null){
            dayNightSunRecord = new DayNightPollenSunRecord(tempObject);
            if (!dayNightSunRecord.verify()){
                dayNightSunRecord = null;  // ignore if data is not correct
            }
        }
        return dayNightSunRecord;
    }

    /**
     * The length of dayPartName sets the number of day parts, and verify holds every other list to
     * that number.
     */
    public int count(){
        return dayPartName.size();
    }

    boolean  verify(){
        return areAllListExpectedSize(count(), dayPartName, treePollenIndex, grassPollenIndex, ragweedPollenIndex, fcstValidLocal);
    }

    /**
     * There is no range check, so an index outside 0 to count()-1 makes List.get in the
     * SunDayNight constructor throw IndexOutOfBoundsException.
     */
    public SunDayNight getDayNight(int index){
        return new SunDayNight(this, index);
    }

    public static class SunDayNight{
        private final String dayPartName;      // day/night
        private final Number tree;
        private final Number grass;
        private final Number weed;
        private final DateISO8601 fcstValidLocal;

        private SunDayNight(DayNightPollenSunRecord dayNightSunRecord, int x) {
            dayPartName = dayNightSunRecord.dayPartName.get(x);
            tree = dayNightSunRecord.treePollenIndex.get(x);
            grass = dayNightSunRecord.grassPollenIndex.get(x);
            weed = dayNightSunRecord.ragweedPollenIndex.get(x);
            fcstValidLocal = dayNightSunRecord.fcstValidLocal.get(x);
        }

        public int getTree(){
            return valueOrZero(getInt(tree));
        }

        public int getGrass(){
            return valueOrZero(getInt(grass));
        }

        public int getWeed(){
            return valueOrZero(getInt(weed));
        }

        /**
         * Maps a null from getInt to 0, so a missing reading for a plant is indistinguishable from
         * a real index of zero.
         */
        private int valueOrZero(Integer pollenAmount) {
            return pollenAmount == null ? 0 : pollenAmount;
        }

        public DateISO8601 getFcstValidLocal(){
            return fcstValidLocal;
        }
    }

}
