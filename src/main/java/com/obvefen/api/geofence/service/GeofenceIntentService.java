package com.obvefen.api.geofence.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.obvefen.api.geofence.data.GeofenceEvent;
import com.obvefen.core.Session;
import com.obvefen.core.a.a_2;
import com.obvefen.core.a.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GeofenceIntentService extends IntentService {

    /**
     * Exactly 23 characters, the tag length Log.isLoggable accepts before API 24. A longer tag
     * makes every isLoggable call here throw on those versions.
     */
    private static final String TAG = "ObveFenGeofenceService";

    public GeofenceIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Error events only get logged. Nothing is forwarded for them, so no geofence is handled.
        final GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event.hasError()) {
            final String errorMessage = b.a(this, event.getErrorCode());
            if (Log.isLoggable(TAG, Log.ERROR)) {
                Log.e(TAG, "Error on handling geofence intent: " + errorMessage);
            }
        } else {
            // Get the transition type.
            final int geofenceTransition = event.getGeofenceTransition();

            // Test that the reported transition was of interest.
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER ||
                    geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT ||
                    geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL) {
                // Get the geofences that were triggered. A single event can trigger multiple
                // geofences.
                final List<Geofence> triggeringGeofences = event.getTriggeringGeofences();

                // Get the transition details as a String.
                final String geofenceTransitionDetails = getGeofenceTransitionDetails(
                        this,
                        geofenceTransition,
                        triggeringGeofences
                );

                // Every triggering geofence is looked up on its own. A single event can forward
                // several entries.
                for (Geofence geofence : triggeringGeofences) {
                    String geofenceId = geofence.getRequestId();
                    a_2 geofenceController = a_2.o(getApplicationContext());
                    if (geofenceController != null) {
                        // The map is keyed by geofence request ID. IDs missing from it are skipped
                        // without any log.
                        HashMap<String, GeofenceEvent> events = (HashMap<String, GeofenceEvent>)
                                geofenceController.aL();
                        // Pass the known event for this geofence ID on to the session
                        if (events.containsKey(geofenceId)) {
                            Session.A().a(events.get(geofenceId));
                        }
                    } else if (Log.isLoggable(TAG, Log.ERROR)) {
                        Log.e(TAG, "Unable to create Geofence controller!");
                    }
                }
                // The details string is built even when INFO logging is off, for example "Enter:
                // home, work".
                if (Log.isLoggable(TAG, Log.INFO)) {
                    Log.i(TAG, geofenceTransitionDetails);
                }

            } else {
                // Log the error.
                if (Log.isLoggable(TAG, Log.ERROR)) {
                    // Any transition other than enter, exit or dwell ends up here and forwards
                    // nothing.
                    Log.e(TAG, "Geofence transition error!");
                }
            }
        }
    }

    /**
     * Gets transition details and returns them as a formatted string.
     *
     * @param context                 The context.
     * @param geofenceTransition      The ID of the geofence transition.
     * @param triggeringGeofences     The geofence(s) triggered.
     * @return The transition details formatted as String.
     */
    private String getGeofenceTransitionDetails(final Context context, final int geofenceTransition,
            final List<Geofence> triggeringGeofences) {

        final String geofenceTransitionString = getTransitionString(geofenceTransition);

        // Get the Ids of each geofence that was triggered.
        final ArrayList triggeringGeofencesIdsList = new ArrayList();
        // Request IDs are kept in the order the triggering list gives them.
        for (final Geofence geofence: triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }
        // An empty list yields an empty join, so the result is just "Enter: ".
        final String triggeringGeofencesIdsString = TextUtils.join(", ",  triggeringGeofencesIdsList);

        return geofenceTransitionString + ": " + triggeringGeofencesIdsString;
    }

    /**
     * Maps geofence transition types to their human-readable equivalents.
     *
     * @param transitionType A transition type constant defined in Geofence
     * @return A String indicating the type of transition
     */
    private String getTransitionString(final int transitionType) {
        switch (transitionType) {

            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "Enter";

            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "Exit";

            case Geofence.GEOFENCE_TRANSITION_DWELL:
                return "Dwell";

            // Only reachable from other callers, because onHandleIntent already filters to the
            // three known transitions.
            default:
                return "Unknown";
        }
    }
}
