package com.weather.Weather.locations;

import androidx.annotation.Nullable;

import com.weather.dal2.locations.ActiveLocationChangeEvent;
import com.weather.dal2.locations.CurrentLocation;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.FixedLocations;
import com.weather.dal2.locations.FollowMe;
import com.weather.dal2.locations.ReadonlySavedLocation;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.locations.SavedLocationsSnapshot;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's locations in one place: the follow-me location, the user's list, the recent places and
 * the current (viewed) one, read from the app state ({@link SavedLocationsSnapshot}), and the
 * changes to them (the viewed place, follow me, the list).
 */
@Singleton
public class LocationManager {
    private static final String TAG = "LocationManager";
    private static final LocationManager INSTANCE = new LocationManager();

    @Inject
    public LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public static LocationManager getLocationManager() {
        return INSTANCE;
    }

    /** The location whose weather is shown, or null while the app knows none. */
    @Nullable
    public SavedLocation getCurrentLocation() {
        return CurrentLocation.getInstance().getLocation();
    }

    /** The active location: the viewed place, else the follow-me location, else the list's first. */
    @Nullable
    public SavedLocation getActiveLocation() {
        return new SavedLocationsSnapshot().getActiveLocation();
    }

    @Nullable
    public SavedLocation getFollowMeLocation() {
        return FollowMe.getInstance().getLocation();
    }

    public List<SavedLocation> getFixedLocations() {
        return FixedLocations.getInstance().getLocations();
    }

    /** The follow-me location (if any) followed by the user's list. */
    public List<SavedLocation> getFollowMeAndFixedLocations() {
        return new SavedLocationsSnapshot().getAllLocations();
    }

    /** The follow-me location (if any), the user's list, then the recent places not in the list. */
    public List<SavedLocation> getFollowMeAndFixedAndRecentLocations() {
        SavedLocationsSnapshot snapshot = new SavedLocationsSnapshot();
        List<SavedLocation> locations = new ArrayList<>(snapshot.getAllLocations());
        for (SavedLocation recent : snapshot.getRecentLocations()) {
            if (!contains(locations, recent)) {
                locations.add(recent);
            }
        }
        return locations;
    }

    /** Whether the app knows a location to show. */
    public boolean hasLocation() {
        return getActiveLocation() != null;
    }

    /** Whether the location shown is the follow-me location. */
    public boolean isFollowMeAsCurrent() {
        SavedLocation current = getCurrentLocation();
        return current != null && isFollowMe(current);
    }

    /** Whether [location] is the follow-me location. */
    public boolean isFollowMe(@Nullable ReadonlySavedLocation location) {
        SavedLocation followMe = getFollowMeLocation();
        return location != null && followMe != null && followMe.getLocationKey().equals(location.getLocationKey());
    }

    /** Whether [location] is in the user's list. */
    public boolean isFavorite(@Nullable ReadonlySavedLocation location) {
        return location != null && contains(getFixedLocations(), location);
    }

    /** Shows the active location (the viewed place, else follow me, else the list's first). */
    public void setCurrentLocation() {
        SavedLocation active = getActiveLocation();
        if (active != null) {
            LocationStateUpdates.view(active.getPlaceId());
        }
    }

    /** Shows [location]; [tag] names the caller for the log. */
    public void setCurrentLocation(@Nullable SavedLocation location, String tag, CurrentLocationChangeEvent.Cause cause) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "setCurrentLocation: %s, tag=%s, cause=%s",
                location == null ? null : location.getLocationKey(), tag, cause);
        if (location != null) {
            LocationStateUpdates.view(location.getPlaceId());
        }
    }

    /** Makes the follow-me location the active one; [tag] names the caller for the log. */
    public void setFollowMeAsActive(String tag, ActiveLocationChangeEvent.Cause cause) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "setFollowMeAsActive: tag=%s, cause=%s", tag, cause);
        LocationStateUpdates.viewFollowMe();
    }

    /** Subscribes the active location to the ongoing temperature notification. */
    public void addOtnToActiveLocation() {
        SavedLocation active = getActiveLocation();
        if (active != null) {
            LocationStateUpdates.addOngoingNotification(active);
        }
    }

    /** Removes every location of the user's list but [keep]; [alsoRecent] also clears the recent places. */
    public void clearAllExcept(@Nullable SavedLocation keep, boolean alsoRecent) {
        LocationStateUpdates.removeAllExcept(keep == null ? null : keep.getPlaceId(), alsoRecent);
    }

    /** Turns location-based service (follow me) on for the app. */
    public void enableLbs() {
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USE_LBS, true);
    }

    private static boolean contains(List<SavedLocation> locations, ReadonlySavedLocation location) {
        for (SavedLocation saved : locations) {
            if (saved.getLocationKey().equals(location.getLocationKey())) {
                return true;
            }
        }
        return false;
    }
}
