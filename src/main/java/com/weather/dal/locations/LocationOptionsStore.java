package com.weather.dal.locations;

import com.weather.dal2.locations.AlertType;
import com.weather.dal2.locations.FixedLocations;
import com.weather.dal2.locations.FollowMe;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.prefs.Prefs;

import javax.annotation.Nullable;

/**
 * The options of the older screens' places: the temperature (ongoing) and severe notifications are
 * the place's {@link AlertType#TEMPERATURE} and {@link AlertType#SEVERE} subscriptions, the nickname
 * the app state's; the picture, the severe notification's level, vibration and tone, and the home,
 * work and school places are kept in the "GEN2_LOCATION_OPTIONS" preferences under the place's key.
 */
final class LocationOptionsStore {
    static final String HOME = "home";
    static final String WORK = "work";
    static final String SCHOOL = "school";

    private static final Prefs<String> prefs = new Prefs<>("GEN2_LOCATION_OPTIONS");

    private LocationOptionsStore() {
    }

    static LocationItemOptions read(SavedLocation place) {
        String key = place.getLocationKey();
        SevereNotification severe = place.hasAlert(AlertType.SEVERE)
                ? new SevereNotification(prefs.getInt(key + ".severeLevel", 0),
                                         prefs.getBoolean(key + ".severeVibrate", false),
                                         prefs.getString(key + ".severeTone", null))
                : null;
        return new LocationItemOptions(place.getPresentationName(), prefs.getString(key + ".pictureUrl", null),
                                       place.hasAlert(AlertType.TEMPERATURE), severe);
    }

    static void write(SavedLocation place, boolean followMe, LocationItemOptions options) {
        String key = place.getLocationKey();
        String nickname = options.getNickname();
        PlaceUpdates.setNickname(key, nickname == null || nickname.equals(place.getDisplayName()) ? null : nickname);
        putOrRemove(key + ".pictureUrl", options.getPictureUrl());
        SevereNotification severe = options.getSevereNotification();
        if (severe != null) {
            prefs.putInt(key + ".severeLevel", severe.getLevel());
            prefs.putBoolean(key + ".severeVibrate", severe.isVibrate());
            putOrRemove(key + ".severeTone", severe.getAudioAlert());
        }
        if (followMe) {
            FollowMe.getInstance().setNotification(AlertType.TEMPERATURE, options.hasTemperatureNotification());
            FollowMe.getInstance().setNotification(AlertType.SEVERE, severe != null);
        } else {
            FixedLocations.getInstance().setNotification(place, AlertType.TEMPERATURE, options.hasTemperatureNotification());
            FixedLocations.getInstance().setNotification(place, AlertType.SEVERE, severe != null);
        }
    }

    /** The key of the place that has {@code role} (home, work or school), or null. */
    @Nullable
    static String getRole(String role) {
        return prefs.getString(role, null);
    }

    /** Gives {@code role} to the place {@code key}, which loses any other role. */
    static void setRole(String role, String key) {
        for (String other : new String[]{HOME, WORK, SCHOOL}) {
            if (key.equals(prefs.getString(other, null))) {
                prefs.remove(other);
            }
        }
        prefs.putString(role, key);
    }

    private static void putOrRemove(String key, @Nullable String value) {
        if (value == null) {
            prefs.remove(key);
        } else {
            prefs.putString(key, value);
        }
    }
}
