/*
 * Holds one in-memory JSON user profile behind a single lock and keeps its "locations" and
 * "services" arrays in step with saved-location changes posted on the data bus. The profile is
 * loaded by parsing a string in setJSONFromString; until then getProfileJSON returns null,
 * saveProperties does nothing and location events are ignored. After register, each LocationChange
 * is handled on the executor: a LIST change rebuilds the location entries, and a notification
 * change rebuilds the alert services of one location. Readers get a copy made by serializing and
 * reparsing, so later updates never show through a returned object.
 */
package com.weather.commons.ups.sdk;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.squareup.otto.Subscribe;
import com.weather.commons.push.ProductType;
import com.weather.commons.ups.backend.UpsConstants;
import com.weather.dal2.DataAccessLayer;
import com.weather.dal2.locations.AlertType;
import com.weather.dal2.locations.LocationChange;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.locations.SavedLocationsSnapshot;
import com.weather.util.device.DeviceUtils;
import com.weather.util.lbs.LbsUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ProfileMemoryCache {

    /**
     * Guards every read and write of profileJSON. The private helpers don't lock on their own;
     * they rely on running inside the executor task, which holds this lock for the whole update.
     */
    private final Object lock = new Object();
    /**
     * Runs location-change work off the posting thread; the shared instance uses a single-threaded
     * executor, so changes are applied one at a time in the order they were submitted.
     */
    private final Executor executor;
    /**
     * Written as the "endpoint" of every service document this class builds.
     */
    private final String deviceId;
    /**
     * Null until setJSONFromString parses successfully; most operations below return early while
     * it is null.
     */
    private JSONObject profileJSON;

    /**
     * Package-private, so code outside this package obtains the shared instance through
     * getInstance.
     */
    ProfileMemoryCache(Executor executor, String deviceId) {
        this.executor = executor;
        this.deviceId = deviceId;
    }

    /**
     * The holder class is initialized on the first call, so the instance and its executor are
     * created lazily and only once.
     */
    public static ProfileMemoryCache getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void register() {
        DataAccessLayer.BUS.register(this);
    }


    /**
     * Returns null both when no profile is loaded and when the copy fails to parse.
     */
    public JSONObject getProfileJSON() {
        synchronized (lock) {
            JSONObject json = null;
            if (profileJSON == null) {
                return json;
            }
            try {
                // returns a copy so callers cannot modify the cached profile
                json = JSONObjectInstrumentation.init(JSONObjectInstrumentation.toString(profileJSON));
            } catch (JSONException e) {
            	LogUtil.e(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "getProfileJSON(): "+e.getMessage());
            }
            return json;
        }
    }

    /**
     * If parsing throws, the assignment never happens, so the previous profile (or null) stays in
     * place and the error is only logged.
     */
    public void setJSONFromString(String sJson) {
        try {
            synchronized (lock) {
                profileJSON = JSONObjectInstrumentation.init(sJson);
                log();
            }
        } catch (JSONException e) {
        	LogUtil.e(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "setJSONFromString(): "+e.getMessage());
        }
    }

    /**
     * Stores jsonIn at settings.key, creating the "settings" object if absent and replacing any
     * value already under that key; nothing happens when no profile is loaded.
     */
    public void saveProperties(JSONObject jsonIn, String key) {
        synchronized (lock) {
            if (profileJSON != null) {
                try {
                    JSONObject json;
                    if (profileJSON.has("settings")) {
                        json = profileJSON.getJSONObject("settings");
                    } else {
                        json = new JSONObject();
                    }
                    json.put(key, jsonIn);
                    profileJSON.put("settings", json);
                } catch (JSONException e) {
                	LogUtil.e(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "saveProperties(): "+e.getMessage());
                }
            }
        }
    }

    /**
     * The null check only filters out events that arrive before a profile exists; the helpers
     * re-check once the task holds the lock. When both flags are set, LIST wins and notifications
     * are not processed for that event.
     */
    @Subscribe
    public void onLocationChange(final LocationChange change) {
        synchronized (lock) {
            if (profileJSON == null) {
                return;
            }
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    SavedLocationsSnapshot snapshot = change.getSnapshot();
                    if (change.getFlags().contains(LocationChange.Flags.LIST)) {
                        updateLocationList(snapshot.getFixedLocations());
                    } else if (change.getFlags().contains(LocationChange.Flags.NOTIFICATION_CHANGE) && change.getLocation() != null) {
                        updateNotifications(change);
                    }
                }
            }
        };
        executor.execute(runnable);
    }

    /**
     * Rebuilds "locations" in the order of locs, reusing a matching entry (with its id) or
     * creating a new one, and writing each entry's index as "position". Entries whose loc is no
     * longer saved are dropped. Example: saved [A, C] against profile [A at 0, B at 1] gives [A at
     * 0, C new at 1], with B removed.
     */
    private void updateLocationList(List<SavedLocation> locs) {
        try {
            if (profileJSON == null) {
                return;
            }
            JSONArray newLocs = new JSONArray();
            // A missing array is treated as empty, so every saved location gets a freshly created
            // entry.
            JSONArray locations = profileJSON.has("locations") ? profileJSON.getJSONArray("locations") : new JSONArray();
            for (int i = 0; i < locs.size(); i++) {
                SavedLocation loc = locs.get(i);
                boolean found = updateLocation(locations, loc, i, newLocs);
                if (!found) {
                    addLocation(loc, i, newLocs);
                }
            }
            // Replaced only after the whole loop succeeds; a JSONException from any entry skips
            // this put and leaves the old array as the "locations" value.
            profileJSON.put("locations", newLocs);
            LogUtil.d(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "Locations: "+newLocs);
        } catch (JSONException e) {
        	LogUtil.e(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "updateLocationList(): "+e.getMessage());
        }
    }

    /**
     * Matches on the doc's "loc" against the location's key, taking the first match and writing
     * its new position into that doc in place. Entries without "doc" are skipped; a doc missing
     * "loc" throws and ends the rebuild.
     */
    private boolean updateLocation(JSONArray locations, SavedLocation loc, int i, JSONArray newLocs) throws JSONException {
        boolean found = false;
        int numLocations = locations.length();
        for (int j = 0; j < numLocations; j++) {
            JSONObject oneLocation = locations.getJSONObject(j);
            if (!oneLocation.has("doc")) {
                continue;
            } else {
                JSONObject doc = oneLocation.getJSONObject("doc");
                if (loc.getKeyTypeCountry().equals(doc.getString("loc"))) {
                    doc.put("position", i);
                    newLocs.put(oneLocation);
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * A new entry gets a random UUID as its id, an empty geohash, and an empty address when the
     * saved location has none.
     */
    private void addLocation(SavedLocation loc, int i, JSONArray newLocs) throws JSONException {
        String uuid = UUID.randomUUID().toString();
        JSONObject newOneLocation = new JSONObject();
        newOneLocation.put("id", uuid);
        JSONObject newDoc = new JSONObject();
        newOneLocation.put("doc", newDoc);
        newDoc.put("geohash", "");
        newDoc.put("loc", loc.getKeyTypeCountry());
        newDoc.put("coordinate", loc.getLatLong());
        String address = loc.getAddress() != null ? loc.getAddress() : ("");
        newDoc.put("address", address);
        newDoc.put("position", i);
        newLocs.put(newOneLocation);
    }

    /**
     * Picks whose alerts to sync: the follow-me location, when location services are enabled and
     * it equals the changed location, otherwise the matching fixed location plus its profile id
     * from getLocationId. A follow-me location is identified by a null locId from here on.
     */
    private void updateNotifications(LocationChange change) {
        SavedLocation changedLoc = change.getLocation();
        if (changedLoc == null || profileJSON == null) {
            return;
        }
        boolean isFollowMe = false;
        SavedLocation fixedLocation = null;
        String locId = null;

        SavedLocation followMeLocation = change.getSnapshot().getFollowMeLocation();
        if (LbsUtil.getInstance().isLbsEnabledForAppAndDevice() && followMeLocation != null) {
            isFollowMe = followMeLocation.equals(changedLoc);
        }

        if (isFollowMe) {
            fixedLocation = followMeLocation;
        } else {
            locId = getLocationId(changedLoc);
            // There is no break, so if several fixed locations share the key, the last one wins.
            for (SavedLocation loc : change.getSnapshot().getFixedLocations()) {
                if (loc.getKeyTypeCountry().equals(changedLoc.getKeyTypeCountry())) {
                	fixedLocation = loc;
                }
            }
        }
        if (fixedLocation == null || (!isFollowMe && locId == null)) { // Not in last reported set of locations; not registered for alerts.
            return;
        }
        logAlerts(fixedLocation);
        LogUtil.d(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS,
        				"isFollowMe: "+isFollowMe + " locId: "+locId);
        try {
            JSONArray newServices = new JSONArray();
            // Filled by updateExistingServices with the alert types it keeps, so addNewServices
            // creates services only for types not already present. Services are rewritten only
            // when the profile already has a "services" array.
            Set<AlertType> supportedAlerts = EnumSet.noneOf(AlertType.class);
            if (profileJSON.has("services")) {
                updateExistingServices(profileJSON, newServices, supportedAlerts, fixedLocation, locId);
                addNewServices(newServices, supportedAlerts, fixedLocation, locId, isFollowMe);
                profileJSON.put("services", newServices);
            }
        } catch (JSONException e) {
        	LogUtil.e(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "updateNotifications(): "+e.getMessage());
        }
    }

    /**
     * Copies services that belong to other locations unchanged and re-checks those of this
     * location: with a locId, services whose doc.location equals it; for follow-me (locId null),
     * services with no "location". Services without "id" or "doc" are left out of the new array,
     * so they disappear from the profile.
     */
    private void updateExistingServices(JSONObject profile, JSONArray newServices, Collection<AlertType> supportedAlerts, SavedLocation newLoc, String locId) throws JSONException {
        JSONArray existingServices = profile.getJSONArray("services");
        int numServices = existingServices.length();
        for (int j = 0; j < numServices; j++) {
            JSONObject oldService = existingServices.getJSONObject(j);
            if (!oldService.has("id")) {
                continue;
            }
            String oldServiceId = oldService.getString("id");
            if (!oldService.has("doc")) {
                continue;
            }

            JSONObject oldDoc = oldService.getJSONObject("doc");
            if ((locId != null) && oldDoc.has("location")) {
                String oldLocId = oldDoc.getString("location");
                if (oldLocId.equals(locId)) {
                    // Check to see if still has alert on this location
                    updateExistingService(newServices, oldService, supportedAlerts, newLoc, oldServiceId);
                }
            } else {
                if ((locId == null) && (!oldDoc.has("location"))) {
                    updateExistingService(newServices, oldService, supportedAlerts, newLoc, oldServiceId);
                } else {
                    // service of another location; keep it unchanged.
                    newServices.put(oldService);
                }
            }
        }
    }

    /**
     * Keeps the service only if its id maps to an alert type the location still has; an unmapped
     * id or a switched-off alert drops it from the new array.
     */
    private void updateExistingService(JSONArray newServices, JSONObject oldService, Collection<AlertType> supportedAlerts,
                    SavedLocation newLoc, String oldServiceId) {
        AlertType alertType = getAlertType(oldServiceId);
        if (alertType != null) {
            if (newLoc.hasAlert(alertType)) {
                supportedAlerts.add(alertType);
                newServices.put(oldService);
                LogUtil.d(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "Copying alert "+alertType.name()+" for: "+newLoc.getPresentationName());
            } else {
            	LogUtil.d(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "Deleting alert "+alertType.name()+" for: "+newLoc.getPresentationName());
            }
        }
    }

    /**
     * Goes through every product type and builds a service for each alert the location has that no
     * kept service already covers.
     */
    private void addNewServices(JSONArray newServices, Collection<AlertType> supportedAlerts, SavedLocation newLoc, String locId, boolean isFollowMe) throws JSONException {
        // add services not found in the original set
        for (ProductType productType : ProductType.values()) {
            AlertType alertType = productType.getAlertType();
            if (newLoc.hasAlert(alertType)) {
                if (!supportedAlerts.contains(alertType)) {
                    JSONObject newService = buildAlertJSON(newLoc, locId, productType, alertType, isFollowMe);
                    newServices.put(newService);
                    LogUtil.d(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "new service: " + newService);
                }
            }
        }
    }

    /**
     * The id is the product's UPS prefix, a "/" unless the prefix already ends with one, then the
     * device id for follow-me, breaking and winter_weather_news, or a random UUID otherwise.
     * Example: prefix "severe" for a fixed location gives "severe/" followed by a new UUID.
     */
    private JSONObject buildAlertJSON(SavedLocation loc, String locId, ProductType productType, AlertType alertType, boolean isFollowMe) throws JSONException {
        LogUtil.d(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "Add alert "+alertType.name()+" for: "+loc.getPresentationName());
        JSONObject service = new JSONObject();
        StringBuilder id = new StringBuilder();
        String prefix = productType.getUpsConstant();
        id.append(prefix);
        if (!prefix.endsWith("/")) {
            id.append("/");
        }
        if (isFollowMe || (productType.getAlertType() == AlertType.breaking) || (productType.getAlertType() == AlertType.winter_weather_news)) {
            id.append(UpsConstants.getAndroidDeviceId());
        } else {
            String uuid = UUID.randomUUID().toString();
            id.append(uuid);
        }
        service.put("id", id.toString());
        service.put("doc", buildServiceDoc(prefix, productType, locId));
        return service;
    }

    /**
     * Which fields are set depends on the prefix: scheduled products also get threshold "H" at
     * hour and local hour 11, severe gets "M", pollen gets "H", and unlisted prefixes get none of
     * these. "location" is written only for fixed locations.
     */
    private JSONObject buildServiceDoc(String prefix, ProductType productType, String locId) throws JSONException {
        JSONObject doc = new JSONObject();
        if (prefix.startsWith("global8") || prefix.startsWith("cms-push")) {
            doc.put("product", productType.getProductName());
        } else if (prefix.startsWith("scheduled")) {
            doc.put("product", productType.getProductName());
            doc.put("threshold", "H");
            doc.put("hour", 11);
            doc.put("localHour", 11);
        } else if (prefix.startsWith("severe")) {
            doc.put("threshold", "M");
        } else if (prefix.startsWith("pollen")) {
            doc.put("threshold", "H");
        }
        if (locId != null) {
            doc.put("location", locId);
        }
        doc.put("status", "enabled");
        doc.put("endpoint", deviceId);
        return doc;
    }

    /**
     * Matches by substring anywhere in the id, and the first product type in declaration order
     * wins, so a constant contained in another can shadow it. Returns null when none matches.
     */
    private AlertType getAlertType(String oldServiceId) {
        AlertType alertType = null;
        for (ProductType pt : ProductType.values()) {
            if (oldServiceId.contains(pt.getUpsConstant())) {
                alertType = pt.getAlertType();
                break;
            }
        }
        return alertType;
    }

    /**
     * Finds the id of the first location entry whose doc "loc" equals this location's key and that
     * has an "id"; null when none matches, there are no locations, or parsing fails.
     */
    private String getLocationId(SavedLocation loc) {
        String id = null;
        if ((profileJSON != null) && profileJSON.has("locations")) {
            JSONArray locations;
            try {
                locations = profileJSON.getJSONArray("locations");
                int numLocations = locations.length();
                for (int j = 0; j < numLocations; j++) {
                    JSONObject l = locations.getJSONObject(j);
                    if (l.has("doc")) {
                        JSONObject doc = l.getJSONObject("doc");
                        if (loc.getKeyTypeCountry().equals(doc.getString("loc"))) {
                            if (l.has("id")) {
                                id = l.getString("id");
                                break;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
            	LogUtil.e(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "getLocationId(): "+e.getMessage());
            }
        }
        return id;
    }

    /**
     * The null check runs before taking the lock; taking it again from setJSONFromString, which
     * already holds it, works because Java monitors are reentrant.
     */
    private void log() {
        if (profileJSON == null) {
            return;
        }
        synchronized (lock) {
            LogUtil.d(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, JSONObjectInstrumentation.toString(profileJSON));
        }
    }

    /**
     * Only logs which alert types the location has enabled; the profile is not changed.
     */
    private void logAlerts(SavedLocation loc) {
        for (ProductType productType : ProductType.values()) {
            AlertType alertType = productType.getAlertType();
            if (loc.hasAlert(alertType)) {
            	LogUtil.d(ProfileMemoryCache.class.getSimpleName(), LoggingMetaTags.TWC_UPS, "Location: "+loc.getPresentationName()+" has alert "+alertType.name());
            }
        }
    }

    private static final class LazyHolder {
        /**
         * A single-threaded scheduled executor, used here only as a plain Executor, plus the
         * device UUID as the service endpoint.
         */
        private static final ProfileMemoryCache INSTANCE = new ProfileMemoryCache(Executors.newSingleThreadScheduledExecutor(), DeviceUtils.getUUID());
    }
}
