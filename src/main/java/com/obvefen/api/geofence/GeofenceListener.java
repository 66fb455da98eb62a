/*
 * Callback contract that delivers an updated list of geofence events or signals an error.
 */
package com.obvefen.api.geofence;

import com.obvefen.api.geofence.data.GeofenceEvent;

import java.util.List;

public interface GeofenceListener {

    void onGeofenceEventsUpdated(List<GeofenceEvent> geofenceEvents);

    void onError();

}
