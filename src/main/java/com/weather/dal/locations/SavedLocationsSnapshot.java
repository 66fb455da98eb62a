package com.weather.dal.locations;

import com.weather.Weather.dag.ComboWeatherConnection;
import com.weather.dal2.locations.SavedLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * The places of one moment: the user's list (indexes 0..n-1), the follow-me location (index -2) and
 * the current one, the place being viewed (-1 when there is none), with each place's options (see
 * {@link LocationOptionsStore}) and widgets.
 */
public final class SavedLocationsSnapshot {
    /** The index of the follow-me location. */
    public static final int FOLLOW_ME_INDEX = -2;

    private final List<SavedLocation> places;
    private final List<TwcLocation> locations;
    @Nullable private final SavedLocation followMePlace;
    @Nullable private final TwcLocation followMe;
    private final int currentIndex;

    SavedLocationsSnapshot(com.weather.dal2.locations.SavedLocationsSnapshot snapshot) {
        places = Collections.unmodifiableList(new ArrayList<>(snapshot.getFixedLocations()));
        List<TwcLocation> list = new ArrayList<>();
        for (SavedLocation location : places) {
            list.add(new TwcLocation(location));
        }
        locations = Collections.unmodifiableList(list);
        followMePlace = snapshot.getFollowMeLocation();
        followMe = followMePlace == null ? null : new TwcLocation(followMePlace);
        SavedLocation active = snapshot.getActiveLocation();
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

    /** The number of places in the user's list (the follow-me location not counted). */
    public int getCount() {
        return locations.size();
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
    SavedLocation getPlace(int index) {
        if (index == FOLLOW_ME_INDEX) {
            return followMePlace;
        }
        return index >= 0 && index < places.size() ? places.get(index) : null;
    }

    @Nullable
    public TwcLocation getCurrentLocation() {
        return getLocation(currentIndex);
    }

    /** The place at {@code index} of the list (-2: the follow-me location), null when there is none. */
    @Nullable
    public TwcLocation getLocationFromList(int index) {
        return getLocation(index);
    }

    /** The user's list, in its order (the follow-me location not included). */
    public List<TwcLocation> getAllLocations() {
        return locations;
    }

    /** The follow-me location and its options, or null while there is none. */
    @Nullable
    public FollowMeStatus getFollowMeStatus() {
        return followMe == null ? null : new FollowMeStatus(followMe, LocationOptionsStore.read(followMePlace));
    }

    public boolean isFollowMeLocation(@Nullable TwcLocation location) {
        return followMe != null && followMe.equals(location);
    }

    /** Whether {@code location} is the follow-me location or in the list. */
    public boolean exists(@Nullable TwcLocation location) {
        return isFollowMeLocation(location) || locations.contains(location);
    }

    /** The index of {@code location} in the user's list, -1 when it is not there. */
    public int findUserIndex(@Nullable TwcLocation location) {
        return locations.indexOf(location);
    }

    /** -2 for the follow-me location, else the index in the list, -1 when it is neither. */
    public int findFirstIndex(@Nullable TwcLocation location) {
        return isFollowMeLocation(location) ? FOLLOW_ME_INDEX : findUserIndex(location);
    }

    /** The options of the place at {@code index} (-2: follow me); an unknown index has none set. */
    public LocationItemOptions getOptions(int index) {
        SavedLocation place = getPlace(index);
        return place == null ? new LocationItemOptions(null, null, false, null) : LocationOptionsStore.read(place);
    }

    /** The indexes (-2 first, for follow me) of the places with a temperature or severe notification. */
    public int[] getNotificationIndexes() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = followMe == null ? 0 : FOLLOW_ME_INDEX; i < places.size(); i = i == FOLLOW_ME_INDEX ? 0 : i + 1) {
            LocationItemOptions options = getOptions(i);
            if (options.hasTemperatureNotification() || options.getSevereNotification() != null) {
                indexes.add(i);
            }
        }
        int[] result = new int[indexes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = indexes.get(i);
        }
        return result;
    }

    /** The index in the list of the home place, -1 when none is set (or it left the list). */
    public int getHomeIndex() {
        return indexOfKey(LocationOptionsStore.getRole(LocationOptionsStore.HOME));
    }

    @Nullable
    public TwcLocation getHomeLocation() {
        return getLocation(getHomeIndex());
    }

    @Nullable
    public TwcLocation getWorkLocation() {
        return getLocation(indexOfKey(LocationOptionsStore.getRole(LocationOptionsStore.WORK)));
    }

    @Nullable
    public TwcLocation getSchoolLocation() {
        return getLocation(indexOfKey(LocationOptionsStore.getRole(LocationOptionsStore.SCHOOL)));
    }

    private int indexOfKey(@Nullable String key) {
        for (int i = 0; key != null && i < locations.size(); i++) {
            if (key.equals(locations.get(i).getKey())) {
                return i;
            }
        }
        return -1;
    }

    /** The ids of the widgets that show the place at {@code index} (-2: follow me). */
    public List<Integer> getWidgetIds(int index) {
        SavedLocation place = getPlace(index);
        return place == null ? Collections.<Integer>emptyList() : place.getWidgetIds();
    }

    /** The ids of the widgets that show {@code location}, as the follow-me location or as a saved place. */
    public Set<Integer> getWidgetIds(@Nullable TwcLocation location) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (isFollowMeLocation(location)) {
            ids.addAll(getWidgetIds(FOLLOW_ME_INDEX));
        }
        int index = findUserIndex(location);
        if (index != -1) {
            ids.addAll(getWidgetIds(index));
        }
        return ids;
    }

    /** The place the widget {@code appWidgetId} shows, or null. */
    @Nullable
    public TwcLocation getLocationByWidgetId(int appWidgetId) {
        if (getWidgetIds(FOLLOW_ME_INDEX).contains(appWidgetId)) {
            return followMe;
        }
        for (int i = 0; i < places.size(); i++) {
            if (places.get(i).getWidgetIds().contains(appWidgetId)) {
                return locations.get(i);
            }
        }
        return null;
    }

    /**
     * When the weather of the place at {@code index} was last refreshed (ms since the epoch), 0 if
     * not known: the last weather data received for it, else when the place was set.
     */
    public long getLastUpdatedTime(int index) {
        TwcLocation location = getLocation(index);
        return location == null ? 0L
                : Math.max(location.getLastUpdatedTime(), ComboWeatherConnection.getLastUpdatedTime(location.getKey()));
    }
}
