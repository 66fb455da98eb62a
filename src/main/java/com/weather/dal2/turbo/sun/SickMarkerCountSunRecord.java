/*
 * Reads two marker counts from the nested "vt1sickWeatherMarkerCount" object, whose entries are
 * keyed "1" and "4", and returns them as ints; createRecord returns null when the object is
 * absent.
 */
package com.weather.dal2.turbo.sun;

import org.json.JSONObject;

public class SickMarkerCountSunRecord {

    private final Number fluMarkerCount;
    private final Number coldMarkerCount;

    private SickMarkerCountSunRecord(final JSONObject jsonObject){
        this.fluMarkerCount = (Number) SunUtil.getOptValue(jsonObject, "1");
        this.coldMarkerCount = (Number) SunUtil.getOptValue(jsonObject, "4");
    }

    static SickMarkerCountSunRecord createRecord(final JSONObject jsonObject){
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1sickWeatherMarkerCount");
        return tempObject != null ? new SickMarkerCountSunRecord(tempObject) : null;
    }

    public int getFluMarkerCount() {
        // With an upper bound of Integer.MAX_VALUE every int is within the upper limit, so only
        // negative counts fall outside the range.
        return SunUtil.correctValueOrZero(SunUtil.getInt(fluMarkerCount), 0, Integer.MAX_VALUE);
    }

    public int getColdMarkerCount() {
        return SunUtil.correctValueOrZero(SunUtil.getInt(coldMarkerCount),0,Integer.MAX_VALUE);
    }

}
