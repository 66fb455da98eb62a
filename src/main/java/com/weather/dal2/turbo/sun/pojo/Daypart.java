/*
 * Holds the day and night halves of a forecast daypart, exposes them through DayPartSunRecord, and
 * is filled by the JSON mapper's setters.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weather.baselib.model.weather.DayPartSunRecord;

@JsonObject (fieldDetectionPolicy=JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Daypart implements DayPartSunRecord {

    private ForecastPartial day;
    private ForecastPartial night;

    // A missing half counts as valid, so a Daypart with both halves null passes; each half that is
    // present must pass its own verify.
    boolean verify() {
        return (day == null || day.verify()) && (night == null || night.verify());
    }

    @Override
    public ForecastPartial getDay() {
        return day;
    }

    public void setDay(final ForecastPartial day) {
        this.day = day;
    }

    @Override
    public ForecastPartial getNight() {
        return night;
    }

    public void setNight(final ForecastPartial night) {
        this.night = night;
    }

}
