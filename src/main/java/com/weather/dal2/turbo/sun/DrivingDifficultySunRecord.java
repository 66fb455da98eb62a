/*
 * Reads the current driving difficulty index and category from two nested objects,
 * drivingDifficultyIndexCurrent inside v2idxDriveCurrent. createRecord returns null when either
 * level is absent. Unlike the list-based records, no verify step is applied.
 */
package com.weather.dal2.turbo.sun;

import static com.weather.dal2.turbo.sun.SunUtil.getInt;
import static com.weather.dal2.turbo.sun.SunUtil.getOptValue;

import org.json.JSONObject;

public class DrivingDifficultySunRecord {
    private final Number drivingDifficultyIndex;
    private final String drivingDifficultyCategory;

    private DrivingDifficultySunRecord(JSONObject jsonObject) {
        // The casts throw ClassCastException if a field holds a value of another JSON type.
        drivingDifficultyIndex = (Number) getOptValue(jsonObject, "drivingDifficultyIndex");
        drivingDifficultyCategory = (String) getOptValue(jsonObject, "drivingDifficultyCategory");
    }

    static DrivingDifficultySunRecord createRecord(JSONObject jsonObject) {
        JSONObject tempObject = (JSONObject) getOptValue(jsonObject, "v2idxDriveCurrent");
        DrivingDifficultySunRecord drivingDifficultySunRecord = null;
        if (tempObject != null){
            JSONObject drivingDifficultyObject = (JSONObject) getOptValue(tempObject, "drivingDifficultyIndexCurrent");
            if (drivingDifficultyObject != null) {
                drivingDifficultySunRecord = new DrivingDifficultySunRecord(drivingDifficultyObject);
            }
        }
        return drivingDifficultySunRecord;
    }

    /**
     * Converts the stored Number through getInt, and the category read in the constructor has no
     * getter.
     */
    public Integer getDrivingDifficultyIndex() {
        return getInt(drivingDifficultyIndex);
    }
}
