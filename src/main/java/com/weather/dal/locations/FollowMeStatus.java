package com.weather.dal.locations;

/**
 * The follow-me location of a snapshot (the device's location, index -2) with its options; a
 * snapshot has none while follow me is off or the device location is not known.
 */
public final class FollowMeStatus {
    private final TwcLocation location;
    private final LocationItemOptions options;

    FollowMeStatus(TwcLocation location, LocationItemOptions options) {
        this.location = location;
        this.options = options;
    }

    public TwcLocation getLocation() {
        return location;
    }

    public LocationItemOptions getOptions() {
        return options;
    }

    @Override
    public String toString() {
        return "FollowMeStatus{" + location + '}';
    }
}
