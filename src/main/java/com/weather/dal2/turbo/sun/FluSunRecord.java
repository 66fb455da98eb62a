/*
 * Builds a flu record from the vt1flu object, holding the activity level, map colour and
 * week-ending date. It returns null only when that object is absent and applies no further checks.
 */
package com.weather.dal2.turbo.sun;

import static com.weather.dal2.turbo.sun.SunUtil.getISODate;
import static com.weather.dal2.turbo.sun.SunUtil.getOptValue;

import com.weather.util.date.DateISO8601;

import org.json.JSONObject;

public class FluSunRecord {
    private final String activityLevel;
    private final String mapColor;
    private final DateISO8601 weekEndingDate;

    private FluSunRecord(JSONObject jsonObject) {
        activityLevel = (String) getOptValue(jsonObject, "activityLevel");
        mapColor = (String) getOptValue(jsonObject, "mapColor");
        weekEndingDate = getISODate(jsonObject, "weekEndingDate");
    }

    static FluSunRecord createRecord(JSONObject jsonObject) {
        JSONObject tempObject = (JSONObject) getOptValue(jsonObject, "vt1flu");
        return tempObject == null ? null : new FluSunRecord(tempObject);
     }
}
