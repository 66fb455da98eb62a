package com.weather.dal.locations;

/**
 * The user's places for the older screens, read from the app state (through dal2's places).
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
}
