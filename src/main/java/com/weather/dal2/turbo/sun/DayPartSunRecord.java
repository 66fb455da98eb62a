/*
 * Groups the day and night halves of the vt1daypart section, each built through
 * DayNightSunRecord.createRecord. createRecord returns null when vt1daypart is missing or verify
 * fails. A half that is missing or rejected is kept as null rather than rejecting the whole
 * record.
 */
package com.weather.dal2.turbo.sun;

import static com.weather.dal2.turbo.sun.SunUtil.getOptValue;

import org.json.JSONObject;

public class DayPartSunRecord {
    private final DayNightSunRecord day;
    private final DayNightSunRecord night;

    private DayPartSunRecord(JSONObject jsonObject) {
        day = DayNightSunRecord.createRecord(jsonObject, DayNightEnum.DAY);
        night = DayNightSunRecord.createRecord(jsonObject, DayNightEnum.NIGHT);
    }

    static DayPartSunRecord createRecord(JSONObject jsonObject) {
        JSONObject tempObject = (JSONObject) getOptValue(jsonObject, "vt1daypart");
        DayPartSunRecord dayPartSunRecord = null;
        if (tempObject != null){
            dayPartSunRecord = new DayPartSunRecord(tempObject);
            if (!dayPartSunRecord.verify()){
                dayPartSunRecord = null;  // ignore if data is not correct
            }
        }
        return dayPartSunRecord;
    }

    /**
     * A null half counts as valid, and a present half must pass its own verify again.
     */
    boolean  verify(){
        return (day == null || day.verify()) && (night == null || night.verify());
    }
}
