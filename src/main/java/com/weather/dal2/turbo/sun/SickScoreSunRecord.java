/*
 * Reads a single score from the nested "vt1sickWeatherColdFluSickScore" object; createRecord
 * returns null when that object is absent.
 */
package com.weather.dal2.turbo.sun;

import org.json.JSONObject;

public class SickScoreSunRecord {

    private final Number sickScore;

    private SickScoreSunRecord(final JSONObject jsonObject){
        this.sickScore = (Number) SunUtil.getOptValue(jsonObject, "sickscore");
    }

    static SickScoreSunRecord createRecord(final JSONObject jsonObject) {
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1sickWeatherColdFluSickScore");
        return tempObject != null ? new SickScoreSunRecord(tempObject) : null;
    }

    public int getSickScore() {
        // The bounds 0 and 100 are passed to SunUtil.correctValueOrZero, so the score is checked
        // against a 0..100 range.
        return SunUtil.correctValueOrZero(SunUtil.getInt(sickScore), 0, 100);
    }

}
