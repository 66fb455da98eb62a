package com.weather.dal.locations;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * A change of the places, as {@link LocationChangeBroadcaster} posts it: what changed ({@link
 * #getFlags}), the index of the place it concerns ({@link #getIndex}, -1 for none) and the places
 * after the change.
 */
public final class LocationChange {

    public enum Flags {
        /** The places as they were when the listener came (the first change a listener gets). */
        INITIAL,
        /** Another place became the current one. */
        CURRENT,
        /** The data of the place at {@link #getIndex} was refreshed. */
        UPDATED,
    }

    private final Set<Flags> flags;
    private final int index;
    private final SavedLocationsSnapshot snapshot;

    public LocationChange(Set<Flags> flags, int index, SavedLocationsSnapshot snapshot) {
        this.flags = Collections.unmodifiableSet(flags.isEmpty() ? EnumSet.noneOf(Flags.class) : EnumSet.copyOf(flags));
        this.index = index;
        this.snapshot = snapshot;
    }

    public Set<Flags> getFlags() {
        return flags;
    }

    public int getIndex() {
        return index;
    }

    public SavedLocationsSnapshot getSnapshot() {
        return snapshot;
    }

    @Override
    public String toString() {
        return "LocationChange{" + flags + ", index=" + index + '}';
    }
}
