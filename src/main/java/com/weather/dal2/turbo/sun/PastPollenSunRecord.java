/*
 * Parses the nested "vt1pastpollen" object into four lists: report dates and tree, grass and weed
 * values. The record is kept only if verify accepts them. verify passes an expected size of 1, so
 * the record holds a single past entry rather than a series. createRecord returns null when the
 * object is absent or the check fails.
 */
package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;

import java.util.List;

import org.json.JSONObject;

public class PastPollenSunRecord {

    private final List<DateISO8601> reportDate;
    private final List<Number> tree;
    private final List<Number> grass;
    private final List<Number> weed;

    private PastPollenSunRecord(final JSONObject jsonObject){
        this.reportDate = SunUtil.getISODateList(jsonObject.optJSONArray("reportDate"));
        this.tree = SunUtil.getList(jsonObject.optJSONArray("tree"));
        this.grass = SunUtil.getList(jsonObject.optJSONArray("grass"));
        this.weed = SunUtil.getList(jsonObject.optJSONArray("weed"));
    }

    static PastPollenSunRecord createRecord(final JSONObject jsonObject){
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1pastpollen");
        PastPollenSunRecord pollenObservationSunRecord = null;
        if ( tempObject != null ){
            pollenObservationSunRecord = new PastPollenSunRecord(tempObject);
            if (!pollenObservationSunRecord.verify()) {
                pollenObservationSunRecord = null;
            }
        }
        return pollenObservationSunRecord;
    }

    private boolean verify(){
        return SunUtil.areAllListExpectedSize( 1, reportDate, tree, grass, weed );
    }

}
