package com.weather.dal.locations;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * What the user set for one saved location: its nickname, a picture URL, whether it gets the
 * temperature notification and its severe-alert notification (null when alerts are off). Written
 * whole through SavedLocations.setOptions.
 */
public final class LocationItemOptions implements Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable private final String nickname;
    @Nullable private final String pictureUrl;
    private final boolean temperatureNotification;
    @Nullable private final SevereNotification severeNotification;

    public LocationItemOptions(@Nullable String nickname, @Nullable String pictureUrl, boolean temperatureNotification,
                               @Nullable SevereNotification severeNotification) {
        this.nickname = nickname;
        this.pictureUrl = pictureUrl;
        this.temperatureNotification = temperatureNotification;
        this.severeNotification = severeNotification;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean hasTemperatureNotification() {
        return temperatureNotification;
    }

    /** The severe-alert settings, null when severe alerts are off for this location. */
    @Nullable
    public SevereNotification getSevereNotification() {
        return severeNotification;
    }

    @Override
    public String toString() {
        return "LocationItemOptions{" + nickname + ", temperature=" + temperatureNotification + ", " + severeNotification + '}';
    }
}
