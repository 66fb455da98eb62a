/*
 * Builds a read-only snapshot of one current-conditions observation from a JSON payload. The
 * static createRecord picks out the nested "vt1observation" object, and the private constructor
 * copies each field out of it once. Numeric fields are kept as the raw Number taken from the JSON,
 * and the getters convert them through SunUtil into Integer, Double or BigDecimal on every call.
 * Text fields and the observation time are returned as stored.
 */
package com.weather.dal2.turbo.sun;

import com.weather.util.date.DateISO8601;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ObservationSunRecord{

    /**
     * Fallback the constructor applies when the payload has no icon, which keeps the icon field
     * non-null so getIcon can return a primitive int.
     */
    public static final Integer UNKNOWN_WEATHER_ICON_CODE = 44;

    private final DateISO8601 observationTime;
    private final Number altimeter;
    private final Number dewPoint;
    private final Number feelsLike;
    private final Number gust;
    private final Number humidity;
    private final String obsQualifierCode;
    private final Number obsQualifierSeverity;
    private final String phrase;
    private final Number precip24Hour;
    private final Number snowDepth;
    private final Number temperature;
    private final Number temperatureMaxSince7am;
    private final Number uvIndex;
    private final String uvDescription;
    private final Number windSpeed;
    private final String windDirCompass;
    private final Number windDirDegrees;
    private final Number visibility;
    private final Integer icon;

    /**
     * Every lookup is cast straight to the field's type, so a key holding a value of another JSON
     * type makes construction throw ClassCastException.
     */
    private ObservationSunRecord(final JSONObject jsonObject){
        this.observationTime = SunUtil.getISODate(jsonObject, "observationTime");
        this.altimeter = (Number) SunUtil.getOptValue(jsonObject,"altimeter");
        this.dewPoint = (Number) SunUtil.getOptValue(jsonObject,"dewPoint");
        this.feelsLike = (Number) SunUtil.getOptValue(jsonObject,"feelsLike");
        this.gust = (Number) SunUtil.getOptValue(jsonObject,"gust");
        this.humidity = (Number) SunUtil.getOptValue(jsonObject,"humidity");
        this.obsQualifierCode = (String)SunUtil.getOptValue(jsonObject,"obsQualifierCode");
        this.obsQualifierSeverity = (Number) SunUtil.getOptValue(jsonObject,"obsQualifierSeverity");
        this.phrase = (String) SunUtil.getOptValue(jsonObject,"phrase");
        this.precip24Hour = (Number) SunUtil.getOptValue(jsonObject,"precip24Hour");
        this.snowDepth = (Number)SunUtil.getOptValue(jsonObject,"snowDepth");
        this.temperature = (Number) SunUtil.getOptValue(jsonObject,"temperature");
        this.temperatureMaxSince7am =(Number)SunUtil.getOptValue(jsonObject,"temperatureMaxSince7am");
        this.uvIndex = (Number) SunUtil.getOptValue(jsonObject,"uvIndex");
        this.uvDescription = (String) SunUtil.getOptValue(jsonObject,"uvDescription");
        this.windSpeed=(Number) SunUtil.getOptValue(jsonObject,"windSpeed");
        this.windDirCompass=(String) SunUtil.getOptValue(jsonObject,"windDirCompass");
        this.windDirDegrees =(Number) SunUtil.getOptValue(jsonObject,"windDirDegrees");
        this.visibility =(Number) SunUtil.getOptValue(jsonObject,"visibility");
        // The icon has to be an Integer in the JSON; a null lookup result is replaced by
        // UNKNOWN_WEATHER_ICON_CODE (44).
        Integer localIcon = (Integer) SunUtil.getOptValue(jsonObject,"icon");
        this.icon = localIcon == null ? UNKNOWN_WEATHER_ICON_CODE : localIcon;
    }

    /**
     * Returns null when looking up "vt1observation" yields null, so callers must check for null;
     * the nested object gets no further validation.
     */
    static ObservationSunRecord createRecord(final JSONObject jsonObject){
        JSONObject tempObject = (JSONObject) SunUtil.getOptValue(jsonObject, "vt1observation");
        return tempObject != null ? new ObservationSunRecord(tempObject) : null;
    }

    /**
     * Altimeter and snow depth convert to Double and visibility to BigDecimal, while the other
     * numeric getters use SunUtil.getInt; the conversion runs again on each call.
     */
    public Double getAltimeter() {
        return SunUtil.getDouble(altimeter);
    }

    public Integer getDewPoint() {
        return SunUtil.getInt(dewPoint);
    }

    public Integer getFeelsLike() {
        return SunUtil.getInt(feelsLike);
    }

    public Integer getGust() {
        return SunUtil.getInt(gust);
    }

    public Integer getHumidity() {
        return SunUtil.getInt(humidity);
    }

    public int getIcon() {
        return icon;
    }

    public DateISO8601 getObservationTime() {
        return observationTime;
    }

    public String getObsQualifierCode() {
        return obsQualifierCode;
    }

    public String getPhrase() {
        return phrase;
    }

    public Double getSnowDepth() {
        return SunUtil.getDouble(snowDepth);
    }

    public Integer getTemperature() {
        return SunUtil.getInt(temperature);
    }

    public  Integer getUvIndex() {
        return SunUtil.getInt(uvIndex);
    }

    public String getUvDescription() {
        return uvDescription;
    }

    public  BigDecimal getVisibility() {
        return SunUtil.getBigDecimal(visibility);
    }

    public Integer getWindSpeed() {
        return SunUtil.getInt(windSpeed);
    }

    public String getWindDirCompass() {
        return windDirCompass;
    }

}
