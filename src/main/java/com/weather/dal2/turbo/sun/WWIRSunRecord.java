package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;

import org.json.JSONObject;

/**
 * Fields read from the "vt1wwir" object. A missing or null key leaves the field null, except the
 * two dates, which fall back to a default DateISO8601.
 */
public class WWIRSunRecord {
    /**
     * The date/time that data was processed
     */
    private final DateISO8601 processTime;
    /**
     * The date/time of an event.
     */
    private final DateISO8601 precipTimeIso;

    /**
     * The type of event being transmitted in the set.
     */
    private final Number overallType;

    /**
     * A report of the precipitation situation.
     */
    private final String phrase;

    /**
     * A shorter report of the precipitation situation.
     */
    private final String tersePhrase;

    /**
     * The report template string.
     */
    private final String phraseTemplate;

    /**
     * The short report template string.
     */
    private final String tersePhraseTemplate;

    /**
     * The day the time string corresponds to.
     */
    private final String precipDay;

    /**
     * 24-hr localtime
     */
    private final String precipTime24hr;

    /**
     * 12-hr localtime
     */
    private final String precipTime12hr;

    /**
     * The time zone abbreviation, for example 'PST'.
     */
    private final String timeZoneAbbreviation;

    /**
     * Private so records are only built through createRecord, which handles a missing object.
     */
    private WWIRSunRecord(final JSONObject sunJSON){

        this.processTime = SunUtil.getISODate(sunJSON, "processTime");
        this.precipTimeIso = SunUtil.getISODate(sunJSON, "precipTimeIso");
        // A JSON value whose type differs from the field's type throws ClassCastException here, at
        // the assignment.
        this.overallType = SunUtil.getOptValue(sunJSON, "overallType");
        this.phrase = SunUtil.getOptValue(sunJSON, "phrase");
        this.tersePhrase = SunUtil.getOptValue(sunJSON, "tersePhrase");
        this.phraseTemplate = SunUtil.getOptValue(sunJSON, "phraseTemplate");
        this.tersePhraseTemplate = SunUtil.getOptValue(sunJSON, "tersePhraseTemplate");
        this.precipDay = SunUtil.getOptValue(sunJSON, "precipDay");
        this.precipTime24hr = SunUtil.getOptValue(sunJSON, "precipTime24hr");
        this.precipTime12hr = SunUtil.getOptValue(sunJSON, "precipTime12hr");
        this.timeZoneAbbreviation = SunUtil.getOptValue(sunJSON, "timeZoneAbbreviation");
    }

    /**
     * Returns null when "vt1wwir" is absent or JSON null, so callers must check for null.
     */
    static WWIRSunRecord createRecord(final JSONObject wwirJSON){
        final JSONObject tempObject = SunUtil.getOptValue(wwirJSON, "vt1wwir");
        return (tempObject != null) ? new WWIRSunRecord(tempObject) : null;
    }

}
