/*
 * Listens on the data layer's Otto bus for location changes and removes glance alerts for
 * locations that are no longer saved. Removing a single location deletes that location's alerts. A
 * follow-me change instead builds a list of keys to keep and deletes alerts for every other key.
 * No events arrive until register is called.
 */
package com.weather.commons.glance.provider;

import com.squareup.otto.Subscribe;
import com.weather.ads2.weatherconditions.ContextualWeatherConditionUpdater;
import com.weather.dal2.DataAccessLayer;
import com.weather.dal2.locations.LocationChange;
import com.weather.dal2.locations.SavedLocation;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * when a location is deleted, we have to remove the GlanceAlert for that location
 */
public class GlanceLocationDeletedResponder {
    private final GlanceAlertsManager glanceAlertsManager;

    public GlanceLocationDeletedResponder(final GlanceAlertsManager glanceAlertsManager) {
        this.glanceAlertsManager = glanceAlertsManager;
    }

    public void register() {
        DataAccessLayer.BUS.register(this);
    }

    @Subscribe
    public void onLocationChange(final LocationChange locationChange) {
        // The three pruning branches are exclusive and checked in this order, so ITEM_REMOVED wins
        // when several flags are set; the ACTIVE check below runs regardless of which branch ran.
        final EnumSet<LocationChange.Flags> flags = locationChange.getFlags();
        if (flags.contains(LocationChange.Flags.ITEM_REMOVED)) {
            final SavedLocation location = locationChange.getLocation();

            // A removal event that carries no location deletes nothing.
            if (location != null) {
                glanceAlertsManager.deleteByLocationKeyTypeCountry(location.getKeyTypeCountry());
            }
        } else if (flags.contains(LocationChange.Flags.FOLLOW_ME_DEACTIVATED)) {
            //delete all follow me locations
            final List<SavedLocation> locations = locationChange.getSnapshot().getFixedLocations();
            // With follow-me off, the keep list holds only the fixed locations, so alerts for the
            // former follow-me location are deleted.
            final ArrayList<String> fixedLocationKTC = buildLocationList(locations);
            glanceAlertsManager.deleteNotMatchingKeyTypeCountries(fixedLocationKTC);
        } else if (flags.contains(LocationChange.Flags.FOLLOW_ME_CHANGE)) {
            final List<SavedLocation> locations = locationChange.getSnapshot().getFixedLocations();
            //add fixed locations and current follow me
            final ArrayList<String> locationKTC = buildLocationList(locations);
            // For example, with fixed locations A and B and follow-me location C, the keep list is
            // [A, B, C] and alerts for any other key are deleted.
            locationKTC.add(locationChange.getSnapshot().getFollowMeLocation().getKeyTypeCountry());
            glanceAlertsManager.deleteNotMatchingKeyTypeCountries(locationKTC);
        }
        if (flags.contains(LocationChange.Flags.ACTIVE)){
            ContextualWeatherConditionUpdater.initEnvValue();
        }
    }

    /**
     * Maps each location to its key-type-country string, keeping list order; an empty input gives
     * an empty list.
     */
    private ArrayList<String> buildLocationList(final List<SavedLocation> locations) {
        final ArrayList<String> fixedLocationKTC = new ArrayList<>();
        for (final SavedLocation location : locations) {
            fixedLocationKTC.add(location.getKeyTypeCountry());
        }
        return fixedLocationKTC;
    }
}
