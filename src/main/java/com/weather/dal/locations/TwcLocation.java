package com.weather.dal.locations;

import com.weather.dal2.locations.SavedLocation;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * A place of the older screens (the follow-me location or one of the user's list), as it was when
 * the snapshot that gave it was taken. Serializable, so that screens keep it in their saved state
 * and intents.
 */
public final class TwcLocation implements Serializable {
    private static final long serialVersionUID = 2L;

    private final String key;
    private final String name;
    private final double lat;
    private final double lng;
    private final long lastUpdatedTime;
    @Nullable private final String city;
    @Nullable private final String adminDistrictCode;
    @Nullable private final String adminDistrict;
    @Nullable private final String country;
    @Nullable private final String countryCode;
    @Nullable private final String postalCode;
    @Nullable private final String locId;
    @Nullable private final String timeZone;

    public TwcLocation(SavedLocation location) {
        key = location.getPlaceId();
        name = location.getDisplayName();
        lat = location.getLat();
        lng = location.getLng();
        lastUpdatedTime = location.getRefreshedTime();
        city = location.getCity();
        adminDistrictCode = location.getAdminDistrictCode();
        adminDistrict = location.getAdminDistrictName();
        country = location.getCountryName();
        countryCode = location.getIsoCountryCode();
        postalCode = location.getPostalCode();
        locId = location.getIdName();
        timeZone = location.getIanaTimezone();
    }

    /** The place id: two TwcLocations of the same place are equal. */
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    @Nullable String getCity() {
        return city;
    }

    @Nullable String getAdminDistrict() {
        return adminDistrict;
    }

    @Nullable String getAdminDistrictCode() {
        return adminDistrictCode;
    }

    @Nullable String getCountry() {
        return country;
    }

    @Nullable String getCountryCode() {
        return countryCode;
    }

    @Nullable String getPostalCode() {
        return postalCode;
    }

    @Nullable String getLocId() {
        return locId;
    }

    @Nullable String getTimeZone() {
        return timeZone;
    }

    /**
     * The place's name as "city, state" (the state's code, else the country), or its display name
     * when the city is not known.
     */
    public String getManufacturedName() {
        return buildManufacturedName();
    }

    /** Builds the name {@link #getManufacturedName} gives. */
    public String buildManufacturedName() {
        if (city == null || city.isEmpty()) {
            return name;
        }
        String region = adminDistrictCode != null && !adminDistrictCode.isEmpty() ? adminDistrictCode : country;
        return region == null || region.isEmpty() ? city : city + ", " + region;
    }

    /** Every field, for the logs. */
    public String toFullString() {
        return "TwcLocation{key=" + key + ", name=" + name + ", city=" + city + ", adminDistrict=" + adminDistrict
                + " (" + adminDistrictCode + "), country=" + country + " (" + countryCode + "), postalCode=" + postalCode
                + ", locId=" + locId + ", timeZone=" + timeZone + ", lat=" + lat + ", lng=" + lng
                + ", lastUpdatedTime=" + lastUpdatedTime + '}';
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TwcLocation && key.equals(((TwcLocation) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "TwcLocation{" + key + ", " + name + ", " + lat + ',' + lng + '}';
    }
}
