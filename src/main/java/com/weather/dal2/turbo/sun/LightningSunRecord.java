/*
 * Turns the vt1lightning section into parallel lists of strike time, latitude, longitude and
 * distance, where index i of every list describes one strike. createRecord builds the record and
 * returns null unless verify accepts every list's length against the strikeTime count.
 * getSunLightning then returns one strike as a SunLightning. Unlike the other records' index
 * accessors, it returns null for an out-of-range index instead of throwing.
 */
package com.weather.dal2.turbo.sun;

import static com.weather.dal2.turbo.sun.SunUtil.areAllListExpectedSize;
import static com.weather.dal2.turbo.sun.SunUtil.getDouble;
import static com.weather.dal2.turbo.sun.SunUtil.getISODateList;
import static com.weather.dal2.turbo.sun.SunUtil.getList;
import static com.weather.dal2.turbo.sun.SunUtil.getOptValue;

import com.weather.util.date.DateISO8601;

import java.util.List;

import org.json.JSONObject;

public class LightningSunRecord {
    private  final List<DateISO8601> strikeTime;
    private  final List<Number> latitude;
    private  final List<Number> longitude;
    private  final List<Number> distance;

    private LightningSunRecord(JSONObject jsonObject) {
        strikeTime = getISODateList(jsonObject.optJSONArray("strikeTime"));
        latitude = getList(jsonObject.optJSONArray("latitude"));
        longitude = getList(jsonObject.optJSONArray("longitude"));
        distance = getList(jsonObject.optJSONArray("distance"));
    }

    /**
     * Returns null when vt1lightning is missing or verify fails, and the cast throws
     * ClassCastException if that value is not a JSONObject.
     */
    static LightningSunRecord createRecord(JSONObject jsonObject) {
        JSONObject tempObject = (JSONObject) getOptValue(jsonObject, "vt1lightning");
        LightningSunRecord lightningSunRecord = null;
        if (tempObject != null){
            lightningSunRecord = new LightningSunRecord(tempObject);
            if (!lightningSunRecord.verify()){
                lightningSunRecord = null;  // ignore if data is not correct
            }
        }
        return lightningSunRecord;
    }

    /**
     * The number of strikes is the length of strikeTime, which verify holds the other three lists
     * to.
     */
    public int count(){
        return strikeTime.size();
    }

    boolean  verify(){
        return areAllListExpectedSize(count(), strikeTime, latitude, longitude, distance);
    }

    /**
     * With a count of 3, indices 0, 1 and 2 produce a SunLightning, while -1 or 3 yield null, so
     * callers must check the result.
     */
    public SunLightning getSunLightning(int index){
        SunLightning sunLightning = null;
        if (index >= 0 && index < count()) {
            sunLightning = new SunLightning(this, index);
        }
        return sunLightning;
    }

    public static class SunLightning {
        private final DateISO8601 strikeTime;
        private final Number latitude;
        private final Number longitude;
        private final Number distance;

        /**
         * The constructor is private, so it is reached only through getSunLightning's range check.
         */
        private SunLightning(LightningSunRecord lightningSunRecord, int x) {
            strikeTime = lightningSunRecord.strikeTime.get(x);
            latitude = lightningSunRecord.latitude.get(x);
            longitude = lightningSunRecord.longitude.get(x);
            distance = lightningSunRecord.distance.get(x);
        }

        public DateISO8601 getStrikeTime() {
            return strikeTime;
        }

        /**
         * Latitude and longitude go through getDouble, so integer and decimal JSON numbers reach
         * the caller the same way. Distance is stored but has no getter.
         */
        public Double getLatitude() {
            return getDouble(latitude);
        }

        public Double getLongitude() {
            return getDouble(longitude);
        }
    }
}
