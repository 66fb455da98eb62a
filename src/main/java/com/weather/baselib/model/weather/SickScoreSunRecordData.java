/*
 * Reads a sick score from a JSON attainment root: createRecord looks up the cold and flu sick
 * score node and wraps it, and the constructor keeps the raw number.
 */
package com.weather.baselib.model.weather;

import org.json.JSONObject;

public class SickScoreSunRecordData implements SickScoreSunRecord {

    public static final String SICK_SCORE = "sickscore";

    private final Number sickScore;

    /**
     * Returns Sickscore model if available otherwise null is returned.
     */
    public static SickScoreSunRecord createRecord(JSONObject attainmentRoot){
        JSONObject rootJsonNode = (JSONObject) SunUtil.getOptValue(attainmentRoot, "vt1sickWeatherColdFluSickScore");
        if (rootJsonNode == null){
            return null;
        }else{
            return new SickScoreSunRecordData(rootJsonNode);
        }
    }

    private SickScoreSunRecordData(JSONObject json){
        this.sickScore = (Number) SunUtil.getOptValue(json, SICK_SCORE);
    }

    @Override
    public Integer getSickScore() {
        // Conversion runs on every read, passing the stored value with bounds 0 and 100 to
        // SunUtil.correctValueOrZero.
        return SunUtil.correctValueOrZero(SunUtil.getInt(sickScore), 0, 100);
    }
}
