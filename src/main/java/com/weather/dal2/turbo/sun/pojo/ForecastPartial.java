/*
 * Holds one forecast response as parallel lists, one per JSON key, where position i in every list
 * belongs to the same day part. The JSON mapper fills the lists through the setters, each of which
 * passes the incoming list through ListUtils.sameOrEmpty before storing it. count() takes the
 * number of day parts from dayPartName, and verify() checks the other lists against that number.
 * getDayNight(i) returns a view that reads element i from each list each time a getter is called.
 * Most view getters index without bounds or null checks, so reading index i needs each of those
 * lists to be non-null and longer than i.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.weather.baselib.model.weather.DayNightSunRecord;
import com.weather.baselib.model.weather.SunDayNightWeather;
import com.weather.baselib.model.weather.SunUtil;
import com.weather.util.miscellaneous.ListUtils;

import java.util.List;

/**
 * All fields are private, so the shown mapper goes through the setters and getters rather than the
 * fields. The setters' sameOrEmpty step therefore applies to every parsed list.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ForecastPartial implements DayNightSunRecord {

    /**
     * This is the list that count() measures; verify() compares the other checked lists against
     * its size.
     */
    @JsonField(name = "dayPartName")
    private List<String> dayPartName = null;

    @JsonField(name = "precipPct")
    private List<Integer> precipPct = null;

    @JsonField(name = "precipAmt")
    private List<Double> precipAmt = null;

    @JsonField(name = "precipType")
    private List<String> precipType = null;

    @JsonField(name = "temperature")
    private List<Integer> temperature = null;

    @JsonField(name = "uvIndex")
    private List<Integer> uvIndex = null;

    @JsonField(name = "uvDescription")
    private List<String> uvDescription = null;

    @JsonField(name = "icon")
    private List<Integer> icon = null;

    @JsonField(name = "iconExtended")
    private List<Integer> iconExtended = null;

    @JsonField(name = "phrase")
    private List<String> phrase = null;

    @JsonField(name = "narrative")
    private List<String> narrative = null;

    @JsonField(name = "cloudPct")
    private List<Integer> cloudPct = null;

    @JsonField(name = "windDirCompass")
    private List<String> windDirCompass = null;

    @JsonField(name = "windDirDegrees")
    private List<Integer> windDirDegrees = null;

    @JsonField(name = "windSpeed")
    private List<Integer> windSpeed = null;

    @JsonField(name = "humidityPct")
    private List<Integer> humidityPct = null;

    @JsonField(name = "qualifier")
    private List<String> qualifier = null;

    @JsonField(name = "snowRange")
    private List<String> snowRange = null;

    /**
     * thunderEnum and thunderEnumPhrase are left out of verify(), so they may be missing or
     * shorter than dayPartName. The view's getters for these two check bounds and return null
     * instead of failing.
     */
    @JsonField(name = "thunderEnum")
    private List<Integer> thunderEnum = null;

    @JsonField(name = "thunderEnumPhrase")
    private List<String> thunderEnumPhrase = null;

    public List<String> getDayPartName() {
        // Returns the stored list itself, not a copy. A caller that modifies it changes what
        // count(), verify() and every existing view see.
        return dayPartName;
    }

    public void setDayPartName(final List<String> dayPartName) {
        // Stores the result of ListUtils.sameOrEmpty rather than the argument itself. The mapper
        // calls this with null when the JSON value for the key is not an array.
        this.dayPartName = ListUtils.sameOrEmpty(dayPartName);
    }

    public List<Integer> getPrecipPct() {
        return precipPct;
    }

    public void setPrecipPct(final List<Integer> precipPct) {
        this.precipPct = ListUtils.sameOrEmpty(precipPct);
    }

    public List<Double> getPrecipAmt() {
        return precipAmt;
    }

    public void setPrecipAmt(final List<Double> precipAmt) {
        this.precipAmt = ListUtils.sameOrEmpty(precipAmt);
    }

    public List<String> getPrecipType() {
        return precipType;
    }

    public void setPrecipType(final List<String> precipType) {
        this.precipType = ListUtils.sameOrEmpty(precipType);
    }

    public List<Integer> getTemperature() {
        return temperature;
    }

    public void setTemperature(final List<Integer> temperature) {
        this.temperature = ListUtils.sameOrEmpty(temperature);
    }

    public List<Integer> getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(final List<Integer> uvIndex) {
        this.uvIndex = ListUtils.sameOrEmpty(uvIndex);
    }

    public List<String> getUvDescription() {
        return uvDescription;
    }

    public void setUvDescription(final List<String> uvDescription) {
        this.uvDescription = ListUtils.sameOrEmpty(uvDescription);
    }

    public List<Integer> getIcon() {
        return icon;
    }

    public void setIcon(final List<Integer> icon) {
        this.icon = ListUtils.sameOrEmpty(icon);
    }

    public List<Integer> getIconExtended() {
        return iconExtended;
    }

    public void setIconExtended(final List<Integer> iconExtended) {
        this.iconExtended = ListUtils.sameOrEmpty(iconExtended);
    }

    public List<String> getPhrase() {
        return phrase;
    }

    public void setPhrase(final List<String> phrase) {
        this.phrase = ListUtils.sameOrEmpty(phrase);
    }

    public List<String> getNarrative() {
        return narrative;
    }

    public void setNarrative(final List<String> narrative) {
        this.narrative = ListUtils.sameOrEmpty(narrative);
    }

    public List<Integer> getCloudPct() {
        return cloudPct;
    }

    public void setCloudPct(final List<Integer> cloudPct) {
        this.cloudPct = ListUtils.sameOrEmpty(cloudPct);
    }

    public List<String> getWindDirCompass() {
        return windDirCompass;
    }

    public void setWindDirCompass(final List<String> windDirCompass) {
        this.windDirCompass = ListUtils.sameOrEmpty(windDirCompass);
    }

    public List<Integer> getWindDirDegrees() {
        return windDirDegrees;
    }

    public void setWindDirDegrees(final List<Integer> windDirDegrees) {
        this.windDirDegrees = ListUtils.sameOrEmpty(windDirDegrees);
    }

    public List<Integer> getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(final List<Integer> windSpeed) {
        this.windSpeed = ListUtils.sameOrEmpty(windSpeed);
    }

    public List<Integer> getHumidityPct() {
        return humidityPct;
    }

    public void setHumidityPct(final List<Integer> humidityPct) {
        this.humidityPct = ListUtils.sameOrEmpty(humidityPct);
    }

    public List<String> getQualifier() {
        return qualifier;
    }

    public void setQualifier(final List<String> qualifier) {
        this.qualifier = ListUtils.sameOrEmpty(qualifier);
    }

    public List<String> getSnowRange() {
        return snowRange;
    }

    public void setSnowRange(final List<String> snowRange) {
        this.snowRange = ListUtils.sameOrEmpty(snowRange);
    }

    public List<Integer> getThunderEnum() {
        return thunderEnum;
    }

    public void setThunderEnum(final List<Integer> thunderEnum) {
        this.thunderEnum = ListUtils.sameOrEmpty(thunderEnum);
    }

    public List<String> getThunderEnumPhrase() {
        return thunderEnumPhrase;
    }

    public void setThunderEnumPhrase(final List<String> thunderEnumPhrase) {
        this.thunderEnumPhrase = ListUtils.sameOrEmpty(thunderEnumPhrase);
    }

    @Override
    public int count() {
        // A dayPartName that was never set gives 0 day parts; ["Tonight", "Tomorrow"] gives 2.
        return dayPartName == null ? 0 : dayPartName.size();
    }

    @Override
    public boolean verify() {
        // Passes count() as the expected size, together with 18 of the 20 lists, to
        // SunUtil.areAllListExpectedSize. The result of that call is returned unchanged.
        return SunUtil.areAllListExpectedSize(count(), dayPartName, precipPct, precipAmt, precipType, temperature,
                uvIndex, uvDescription, icon, iconExtended, phrase, narrative, cloudPct, windDirCompass,
                windDirDegrees, windSpeed, humidityPct, qualifier, snowRange);
    }

    @Override
    public SunDayNightWeather getDayNight(final int index) {
        // Creates a new view on each call and does not check the index. An out-of-range index only
        // fails later, when one of the view's getters is called.
        return new Partial(index);
    }

    /**
     * A non-static inner class that holds only the index. Every getter reads the outer object's
     * current list at the moment it is called, so a setter call made after getDayNight changes
     * what an existing view returns.
     */
    private class Partial implements SunDayNightWeather {

        final int index;

        Partial(final int index) {
            this.index = index;
        }

        @Override
        public String getDayPartName() {
            // Like most getters here, this indexes directly. A null list throws
            // NullPointerException, and a list shorter than index + 1 fails with the list's
            // out-of-range error.
            return ForecastPartial.this.dayPartName.get(this.index);
        }

        @Override
        public Integer getPrecipPct() {
            // A JSON null in the array comes back as a null Integer, so a caller that unboxes the
            // value to int must check for null first.
            return ForecastPartial.this.precipPct.get(this.index);
        }

        @Override
        public Double getPrecipAmt() {
            // Returns the boxed Double stored by the mapper, which may be null for a JSON null
            // element.
            return ForecastPartial.this.precipAmt.get(this.index);
        }

        @Override
        public String getPrecipType() {
            return ForecastPartial.this.precipType.get(this.index);
        }

        @Override
        public Integer getTemperature() {
            return ForecastPartial.this.temperature.get(this.index);
        }

        @Override
        public Integer getUvIndex() {
            return ForecastPartial.this.uvIndex.get(this.index);
        }

        @Override
        public String getUvDescription() {
            return ForecastPartial.this.uvDescription.get(this.index);
        }

        @Override
        public Integer getIcon() {
            return ForecastPartial.this.icon.get(this.index);
        }

        @Override
        public Integer getIconExtended() {
            return ForecastPartial.this.iconExtended.get(this.index);
        }

        @Override
        public String getPhrase() {
            return ForecastPartial.this.phrase.get(this.index);
        }

        @Override
        public String getNarrative() {
            return ForecastPartial.this.narrative.get(this.index);
        }

        @Override
        public Integer getCloudPct() {
            return ForecastPartial.this.cloudPct.get(this.index);
        }

        @Override
        public String getWindDirCompass() {
            return ForecastPartial.this.windDirCompass.get(this.index);
        }

        @Override
        public Integer getWindDirDegrees() {
            return ForecastPartial.this.windDirDegrees.get(this.index);
        }

        @Override
        public Integer getWindSpeed() {
            return ForecastPartial.this.windSpeed.get(this.index);
        }

        @Override
        public Integer getHumidityPct() {
            return ForecastPartial.this.humidityPct.get(this.index);
        }

        @Override
        public String getQualifier() {
            return ForecastPartial.this.qualifier.get(this.index);
        }

        @Override
        public String getSnowRange() {
            return ForecastPartial.this.snowRange.get(this.index);
        }

        @Override
        public Integer getThunderEnum() {
            // Guards against both a null list and a short one. With a thunderEnum of size 2, index
            // 1 returns its element, and index 2 returns null instead of throwing.
            return (ForecastPartial.this.thunderEnum != null && ForecastPartial.this.thunderEnum.size() > this.index)
                    ? ForecastPartial.this.thunderEnum.get(this.index) : null;
        }

        @Override
        public String getThunderEnumPhrase() {
            // Applies the same guard as getThunderEnum, but to thunderEnumPhrase on its own, so
            // one of the pair can return null while the other returns a value.
            return (ForecastPartial.this.thunderEnumPhrase != null
                    && ForecastPartial.this.thunderEnumPhrase.size() > this.index)
                    ? ForecastPartial.this.thunderEnumPhrase.get(this.index) : null;
        }

    }
}
