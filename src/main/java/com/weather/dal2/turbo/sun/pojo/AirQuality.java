/*
 * Holds the air-quality payload as a list of GlobalAirQuality entries. Each entry carries a
 * country code, a source, two integer indexes and a list of Pollutant entries. The @JsonField
 * names set the JSON keys that the matching mapper classes read and write, and those mappers call
 * the plain getters and setters. Any property may be null, and the setters store lists by
 * reference as given.
 */
package com.weather.dal2.turbo.sun.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class AirQuality {
    /**
     * The JSON key differs from the Java name, so renaming the field leaves the key unchanged.
     */
    @JsonField(name = "globalairquality")
    private List<GlobalAirQuality> globalAirQuality;

    public List<GlobalAirQuality> getGlobalAirQuality() {
        return globalAirQuality;
    }

    public void setGlobalAirQuality(List<GlobalAirQuality> globalAirQuality) {
        this.globalAirQuality = globalAirQuality;
    }

    @Override
    public String toString() {
        // Reports only the entry count, such as "size =2", or "size =null" when no list was set.
        return String.format("size =%s", globalAirQuality == null ? null : globalAirQuality.size());
    }

    @JsonObject
    public static class GlobalAirQuality {
        @JsonField(name = "country_cd")
        private String countryCode;
        @JsonField(name = "source")
        private String source;
        /**
         * Boxed Integer, so an absent or JSON null index stays null instead of becoming 0.
         */
        @JsonField(name = "air_quality_idx")
        private Integer index;
        @JsonField(name = "air_quality_cat_idx")
        private Integer categoryIndex;
        /**
         * May hold null entries when an array element was not a JSON object.
         */
        @JsonField(name = "pollutants")
        private List<Pollutant> pollutantList;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public Integer getCategoryIndex() {
            return categoryIndex;
        }

        public void setCategoryIndex(Integer categoryIndex) {
            this.categoryIndex = categoryIndex;
        }

        public List<Pollutant> getPollutantList() {
            return pollutantList;
        }

        public void setPollutantList(List<Pollutant> pollutantList) {
            this.pollutantList = pollutantList;
        }
    }

    @JsonObject
    public static class Pollutant {
        /**
         * Stored as text whatever JSON scalar type it arrived as, so a boolean true becomes
         * "true".
         */
        @JsonField(name = "primary_pollutant_ind")
        private String pollutantIndicator;

        @JsonField(name = "pollutant")
        private String pollutantName;

        public String getPollutantName() {
            return pollutantName;
        }

        public void setPollutantName(String pollutantName) {
            this.pollutantName = pollutantName;
        }

        public String getPollutantIndicator() {
            return pollutantIndicator;
        }

        public void setPollutantIndicator(String pollutantIndicator) {
            this.pollutantIndicator = pollutantIndicator;
        }
    }
}
