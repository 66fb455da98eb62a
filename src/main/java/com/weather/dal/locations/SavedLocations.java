package com.weather.dal.locations;

import com.weather.Weather.locations.LocationStateUpdates;
import com.weather.dal2.locations.FollowMe;
import com.weather.dal2.locations.SavedLocation;

import javax.annotation.Nullable;

/**
 * The user's places for the older screens, read from the app state (through dal2's places); the
 * changes go to the app state, whose change of the viewed place {@link LocationChangeBroadcaster}
 * posts. Indexes are those of {@link SavedLocationsSnapshot} (-2: the follow-me location).
 */
public final class SavedLocations {
    private static final SavedLocations INSTANCE = new SavedLocations();

    private SavedLocations() {
    }

    public static SavedLocations get() {
        return INSTANCE;
    }

    /** The places as they are now. */
    public SavedLocationsSnapshot createSnapshot() {
        return new SavedLocationsSnapshot(new com.weather.dal2.locations.SavedLocationsSnapshot());
    }

    /** Adds {@code location} to the user's list at {@code index} (-1: at the end) with {@code nickname}. */
    public void addLocation(TwcLocation location, @Nullable String nickname, int index) {
        PlaceUpdates.add(location, nickname, index);
    }

    /** Makes the place at {@code index} (-2: the follow-me location) the one viewed. */
    public void setCurrentLocation(int index) {
        if (index == SavedLocationsSnapshot.FOLLOW_ME_INDEX) {
            LocationStateUpdates.viewFollowMe();
        } else {
            TwcLocation location = createSnapshot().getLocationFromList(index);
            if (location != null) {
                LocationStateUpdates.view(location.getKey());
            }
        }
    }

    /**
     * Follow me was turned on: views the follow-me location when the device location is known (the
     * app's location updates fill it), else the place at {@code index} (-1: the current place stays).
     */
    public void activateLbs(int index) {
        if (createSnapshot().getFollowMeStatus() != null) {
            setCurrentLocation(SavedLocationsSnapshot.FOLLOW_ME_INDEX);
        } else if (index != -1) {
            setCurrentLocation(index);
        }
    }

    /** Follow me was turned off: the follow-me location goes. */
    public void removeFollowMe() {
        FollowMe.getInstance().removeFollowMe();
    }

    public void setHomeLocation(int index) {
        setRole(LocationOptionsStore.HOME, index);
    }

    public void setWorkLocation(int index) {
        setRole(LocationOptionsStore.WORK, index);
    }

    public void setSchoolLocation(int index) {
        setRole(LocationOptionsStore.SCHOOL, index);
    }

    private void setRole(String role, int index) {
        TwcLocation location = createSnapshot().getLocationFromList(index);
        if (location != null && index >= 0) {
            LocationOptionsStore.setRole(role, location.getKey());
        }
    }

    /** Sets the options of the place at {@code index} (-2: the follow-me location). */
    public void setOptions(int index, LocationItemOptions options) {
        SavedLocation place = createSnapshot().getPlace(index);
        if (place != null) {
            LocationOptionsStore.write(place, index == SavedLocationsSnapshot.FOLLOW_ME_INDEX, options);
        }
    }

    /** The data layer's place of {@code location} (the follow-me location, a saved or a recent place), or null. */
    @Nullable
    public SavedLocation getSavedLocation(TwcLocation location) {
        com.weather.dal2.locations.SavedLocationsSnapshot places = new com.weather.dal2.locations.SavedLocationsSnapshot();
        for (SavedLocation place : places.getAllLocations()) {
            if (place.getPlaceId().equals(location.getKey())) {
                return place;
            }
        }
        for (SavedLocation place : places.getRecentLocations()) {
            if (place.getPlaceId().equals(location.getKey())) {
                return place;
            }
        }
        SavedLocation active = places.getActiveLocation();
        return active != null && active.getPlaceId().equals(location.getKey()) ? active : null;
    }
}
