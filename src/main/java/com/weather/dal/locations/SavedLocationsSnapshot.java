package com.weather.dal.locations;

import com.weather.dal2.locations.SavedLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The places of one moment: the user's list (indexes 0..n-1), the follow-me location (index -2) and
 * the current one, the place being viewed (-1 when there is none).
 */
public final class SavedLocationsSnapshot {
    /** The index of the follow-me location. */
    public static final int FOLLOW_ME_INDEX = -2;

    private final List<TwcLocation> locations;
    @Nullable private final TwcLocation followMe;
    private final int currentIndex;

    SavedLocationsSnapshot(com.weather.dal2.locations.SavedLocationsSnapshot places) {
        List<TwcLocation> list = new ArrayList<>();
        for (SavedLocation location : places.getFixedLocations()) {
            list.add(new TwcLocation(location));
        }
        locations = Collections.unmodifiableList(list);
        followMe = places.getFollowMeLocation() == null ? null : new TwcLocation(places.getFollowMeLocation());
        SavedLocation active = places.getActiveLocation();
        TwcLocation current = active == null ? null : new TwcLocation(active);
        if (current == null) {
            currentIndex = -1;
        } else if (current.equals(followMe)) {
            currentIndex = FOLLOW_ME_INDEX;
        } else {
            currentIndex = locations.indexOf(current);
        }
    }

    public boolean hasLocations() {
        return !locations.isEmpty() || followMe != null;
    }

    public int getCurrentLocationIndex() {
        return currentIndex;
    }

    /** The location at {@code index}: the follow-me location for -2, null for an index out of range. */
    @Nullable
    private TwcLocation getLocation(int index) {
        if (index == FOLLOW_ME_INDEX) {
            return followMe;
        }
        return index >= 0 && index < locations.size() ? locations.get(index) : null;
    }

    @Nullable
    public TwcLocation getCurrentLocation() {
        return getLocation(currentIndex);
    }

    /** When the place at {@code index} was last refreshed (ms since the epoch), 0 if not known. */
    public long getLastUpdatedTime(int index) {
        TwcLocation location = getLocation(index);
        return location == null ? 0L : location.getLastUpdatedTime();
    }
}
