/*
 * Holds past flu reports as three parallel lists read from the nested "vt1pastflu" object, where
 * entry i of reportDate, stateCode and outbreakCode describes the same report. createRecord builds
 * the record, runs verify on it, and returns null instead when verify fails or the nested object
 * is absent.
 */
package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;

import java.util.List;

import org.json.JSONObject;

public class PastFluSunRecord {

    private final List<DateISO8601> reportDate;
    private final List<String> stateCode;
    private final List<String> outbreakCode;

    private PastFluSunRecord(final JSONObject jsonObject){
        this.reportDate = SunUtil.getISODateList(jsonObject.optJSONArray("reportDate"));
        this.stateCode = SunUtil.getList(jsonObject.optJSONArray("stateCode"));
        this.outbreakCode = SunUtil.getList(jsonObject.optJSONArray("outbreakCode"));
    }

    static PastFluSunRecord createRecord(final JSONObject jsonObject){
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1pastflu");
        PastFluSunRecord past = null;
        if ( tempObject != null ){
            past = new PastFluSunRecord(tempObject);
            if ( !past.verify() ){
                past = null;
            }
        }
        return past;
    }

    /**
     * The length of reportDate is the record's size, and verify measures the other lists against
     * it; valid indexes run from 0 to count() - 1, and the indexed getters do no bounds checking
     * of their own.
     */
    public int count() {
        return reportDate.size();
    }

    public DateISO8601 getReportDate(final int index) {
        return reportDate.get(index);
    }

    public String getStateCode(final int index) {
        return stateCode.get(index);
    }

    public String getOutbreakCode(final int index) {
        return outbreakCode.get(index);
    }

    private boolean verify(){
        return SunUtil.areAllListExpectedSize( count(), reportDate, stateCode, outbreakCode);
    }

}
