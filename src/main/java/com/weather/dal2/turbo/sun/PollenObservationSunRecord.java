/*
 * Reads one pollen observation from the nested "vt1pollenobs" object: a report date plus tree,
 * grass, weed and mold readings kept as raw Numbers. Each reading getter converts through
 * SunUtil.getInt and then normalize, so an out-of-range reading comes back as null rather than as
 * the raw number.
 */
package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;

import org.json.JSONObject;

public class PollenObservationSunRecord {

    private final DateISO8601 reportDate;
    private final Number tree;
    private final Number grass;
    private final Number weed;
    private final Number mold;

    private PollenObservationSunRecord(final JSONObject jsonObject){
        this.reportDate = SunUtil.getISODate(jsonObject, "reportDate");
        this.tree = (Number) SunUtil.getOptValue(jsonObject,"tree");
        this.grass = (Number) SunUtil.getOptValue(jsonObject, "grass");
        this.weed = (Number) SunUtil.getOptValue(jsonObject, "weed");
        this.mold = (Number) SunUtil.getOptValue(jsonObject, "mold");
    }

    static PollenObservationSunRecord createRecord(final JSONObject jsonObject){
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1pollenobs");
        return tempObject != null ? new PollenObservationSunRecord(tempObject) : null;
    }

    /**
     * Substitutes a DateISO8601 built from null when the report date is missing, so this getter
     * never returns null.
     */
    public DateISO8601 getReportDate() {
        return reportDate == null ? new DateISO8601(null) : reportDate;
    }

    public Integer getTree() {
        return normalize(SunUtil.getInt(tree));
    }

    public Integer getGrass() {
        return normalize(SunUtil.getInt(grass));
    }

    public Integer getWeed() {
        return normalize(SunUtil.getInt(weed));
    }

    public Integer getMold() {
        return normalize(SunUtil.getInt(mold));
    }

    // Values outside the 0..4 range are treated as missing
    private Integer normalize(final Integer amount){
        // For example 0 and 4 pass through unchanged, while -1 or 5 both become null.
        return amount == null || amount < 0 || amount > 4 ? null : amount;
    }

}
