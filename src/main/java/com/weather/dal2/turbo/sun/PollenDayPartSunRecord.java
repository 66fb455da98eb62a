/*
 * Exposes day-part pollen forecasts by wrapping the DAY portion of a DayNightPollenSunRecord built
 * from the nested "vt1idxPollenDaypart" object. createRecord returns null unless that day portion
 * exists and holds at least one entry, which lets count() and the getters dereference it without a
 * null check. Each indexed getter builds a fresh SunPollen snapshot for that index.
 */
package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;

import org.json.JSONObject;

public class PollenDayPartSunRecord {

    private final DayNightPollenSunRecord day;

    private PollenDayPartSunRecord(final JSONObject jsonObject){
        day =  DayNightPollenSunRecord.createRecord(jsonObject, DayNightEnum.DAY);
    }

    static PollenDayPartSunRecord createRecord(final JSONObject jsonObject){
        PollenDayPartSunRecord pollenDayPartSunRecord = null;
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1idxPollenDaypart");
        if (tempObject != null) {
            pollenDayPartSunRecord = new PollenDayPartSunRecord(tempObject);
            if (!pollenDayPartSunRecord.verify()) {
                pollenDayPartSunRecord = null;
            }
        }
        return pollenDayPartSunRecord;
    }

    public int count() {
        return day.count();
    }

    private boolean verify(){
        return day != null && day.count() > 0;
    }

    /**
     * Creates a new snapshot on every call; getTree, getGrass and getWeed each call this
     * separately, so reading several values for one index builds several snapshots.
     */
    public SunPollen getPollen(int index) {
        return new SunPollen(day, index);
    }

    public Integer getTree(int index) {
        return getPollen(index).getTree();
    }

    public Integer getGrass(int index) {
        return getPollen(index).getGrass();
    }

    public Integer getWeed(int index) {
        return getPollen(index).getWeed();
    }

    /**
     * A missing forecast date is replaced by a DateISO8601 built from null, so callers never
     * receive a null reference.
     */
    public DateISO8601 getReportDate(int index) {
        DateISO8601 reportDate = getPollen(index).getReportDate();
        return reportDate == null ? new DateISO8601(null) : reportDate;
    }

    /**
     * Copies one index's values out of the wrapped record when it is constructed and converts them
     * to int only when they are read.
     */
    public static class SunPollen {

        private final DateISO8601 reportDate;
        private final Number tree;
        private final Number grass;
        private final Number weed;

        private SunPollen(final DayNightPollenSunRecord dayNightPollenSunRecord, int index) {
            DayNightPollenSunRecord.SunDayNight sunDayNight = dayNightPollenSunRecord.getDayNight(index);
            this.reportDate = sunDayNight.getFcstValidLocal();
            this.tree = sunDayNight.getTree();
            this.grass = sunDayNight.getGrass();
            this.weed = sunDayNight.getWeed();
        }

        public DateISO8601 getReportDate() {
            return reportDate;
        }

        public int getTree() {
            return valueOrZero(SunUtil.getInt(tree));
        }

        public int getGrass() {
            return valueOrZero(SunUtil.getInt(grass));
        }

        public int getWeed() {
            return valueOrZero(SunUtil.getInt(weed));
        }

        /**
         * The day-part feed carries no mold reading (only tree, grass and ragweed), so mold reads
         * as a missing amount: 0.
         */
        public int getMold() {
            return valueOrZero(null);
        }

        /**
         * Maps absent readings to 0, so a missing grass value reads the same as a measured zero.
         */
        private int valueOrZero(final Integer pollenAmount ) {
            return pollenAmount == null ? 0 : pollenAmount;
        }

    }

}
