package com.weather.Weather.editlocation;

import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.TwcLocation;

import javax.annotation.Nullable;

/**
 * Maps the rows of the manage-locations list to the places of a snapshot: when there is a
 * follow-me location it is row 0 (index -2) and the saved locations follow at row index + 1;
 * without one, row n is saved location n.
 */
public final class ManageLocationsAdapter {

    private ManageLocationsAdapter() {
    }

    /** The snapshot index of the place in row {@code position}: -2 for the follow-me row (-1 stays -1). */
    public static int getIndexByPosition(SavedLocationsSnapshot snapshot, int position) {
        if (position < 0 || snapshot.getFollowMeStatus() == null) {
            return position;
        }
        return position == 0 ? SavedLocationsSnapshot.FOLLOW_ME_INDEX : position - 1;
    }

    /** The same as {@link #getIndexByPosition}: -2 tells the follow-me row. */
    public static int getPosition(SavedLocationsSnapshot snapshot, int position) {
        return getIndexByPosition(snapshot, position);
    }

    /** The row of the place at snapshot index {@code index} (-1 stays -1). */
    public static int getPositionFromIndex(SavedLocationsSnapshot snapshot, int index) {
        if (index == -1 || snapshot.getFollowMeStatus() == null) {
            return index;
        }
        return index == SavedLocationsSnapshot.FOLLOW_ME_INDEX ? 0 : index + 1;
    }

    /** The place shown in row {@code position}. */
    @Nullable
    public static TwcLocation getLocationByPosition(SavedLocationsSnapshot snapshot, int position) {
        return snapshot.getLocationFromList(getIndexByPosition(snapshot, position));
    }
}
