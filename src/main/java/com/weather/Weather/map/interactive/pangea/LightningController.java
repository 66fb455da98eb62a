/*
 * Shows lightning strikes from the last Turbo weather data on the interactive map, but only when
 * the current location is the follow-me location. The overlay manager arrives asynchronously
 * through setOverlayManager. A showLightning call made before then only sets a pending flag, and
 * the show is replayed once the manager and map are set. Each show rebuilds the strike list from
 * scratch and hides the previous overlay before drawing the new one.
 */
package com.weather.Weather.map.interactive.pangea;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.baselib.model.weather.LightningSunRecord;
import com.weather.baselib.model.weather.SunLightning;
import com.weather.baselib.util.units.UnitType;
import com.weather.commons.facade.Lightning;
import com.weather.commons.locations.LocationManager;
import com.weather.dal2.locations.SavedLocation;
import com.weather.dal2.turbo.sun.TurboSunSets;
import com.weather.pangea.mapbox.overlays.OverlayManager;

import java.util.ArrayList;
import java.util.List;

class LightningController implements OverlayConsumer {
    private final BaseMapMvp.View view;
    private OverlayManager overlayManager;
    private MapboxMap map;
    private final List<Lightning> activeLightning = new ArrayList<>();
    /**
     * Pending-show flag, true only while a showLightning call has run before any overlay manager
     * was available.
     */
    private boolean show;

    private final AnimationController animationController;

    LightningController(BaseMapMvp.View view, AnimationController animationController) {
        this.view = view;
        this.animationController = animationController;
    }

    void showLightning() {
        if (overlayManager != null) {
            // Clearing the flag here stops a later setOverlayManager call from replaying a show
            // that has already run.
            show = false;
            activeLightning.clear();

            SavedLocation currentLocation = LocationManager.getLocationManager().getCurrentLocation();
            TurboSunSets turboSunSets = FlagshipApplication.getInstance().getWeatherDataManager().getLastTurboData();
            SavedLocation followMe = LocationManager.getLocationManager().getFollowMeLocation();

            // Only the follow-me location gets lightning; for any other current location, or none,
            // no overlay call is made and the existing drawing stays as it is.
            if(currentLocation!= null && currentLocation.equals(followMe)) {
                if(turboSunSets != null) {
                    LightningSunRecord lightningSunRecord = turboSunSets.getLightningSunRecord();
                    if (lightningSunRecord != null) {
                        int count = lightningSunRecord.count();
                        for (int i = 0; i < count; i++) {
                            SunLightning sunLightning = lightningSunRecord.getSunLightning(i);
                            if (sunLightning != null) {
                                // Each strike is built in English units relative to the current
                                // location's coordinates; null entries in the record are skipped.
                                Lightning lightning = new Lightning(sunLightning, UnitType.ENGLISH, currentLocation.getLat(), currentLocation.getLng());
                                activeLightning.add(lightning);
                            }
                        }
                    }
                }

                // Hiding first removes strikes from an earlier show; with no Turbo data or no
                // record, this clears the overlay and shows an empty list.
                view.hideLightning(overlayManager);
                view.showLightning(overlayManager, map, activeLightning);
            }
        } else {
            show = true;
        }
    }

    void hideLightning() {
        view.hideLightning(overlayManager);
    }

    @Override
    public void setOverlayManager(OverlayManager overlayManager, MapboxMap map) {
        this.overlayManager = overlayManager;
        this.map = map;
        // Replays a show requested before the manager existed; showLightning now sees a non-null
        // manager, clears the flag and draws.
        if (show) {
            showLightning();
        }
    }
}
