/*
 * Shows and hides tropical storm tracks on the interactive map. showStorms starts a StormFetcher,
 * and each result is applied on the UI executor. There it replaces the active storm list, and it
 * is drawn only if storms are still wanted and an overlay manager exists. The showingStorms flag
 * lets a hideStorms call discard results that arrive later. setOverlayManager draws storms that
 * were fetched before the manager was available.
 */
package com.weather.Weather.map.interactive.pangea;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.weather.dal2.TwcDataServer;
import com.weather.pangea.dsx.DsxUrlBuilder;
import com.weather.pangea.mapbox.overlays.OverlayManager;
import com.weather.pangea.mapbox.overlays.tropical.TropicalStormStyle;
import com.weather.pangea.tropical.Storm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Executor;

class TropicalStormTrackController implements OverlayConsumer {
    private final BaseMapMvp.View view;
    private OverlayManager overlayManager;
    private MapboxMap map;
    /**
     * Holds the last storms received while showing; hideStorms empties it, so setOverlayManager
     * redraws only storms that are still meant to be shown.
     */
    private final Collection<Storm> activeStorms = new ArrayList<>();
    private boolean showingStorms;
    private final TropicalStormStyle stormStyle;
    private final Executor uiExecutor;

    TropicalStormTrackController(BaseMapMvp.View view, TropicalStormStyle stormStyle, Executor uiExecutor) {
        this.view = view;
        this.stormStyle = stormStyle;
        this.uiExecutor = uiExecutor;
    }

    void showStorms() {
        // Set before fetching so later results are accepted; each call starts a new fetch, and
        // whichever result arrives last is what stays drawn.
        showingStorms = true;

        // The DSX endpoint and API key are read from TwcDataServer on every call.
        DsxUrlBuilder dsxUrlBuilder =
            new DsxUrlBuilder(TwcDataServer.getDsxDataUrl(), TwcDataServer.getApiKey());
        StormFetcher stormDataFetcher = new StormFetcher(dsxUrlBuilder, new StormFetcher.OnStormsReceivedListener() {
            @Override
            public void onStormsReceived(Collection<Storm> storms) {
                handleNewStormData(storms);
            }
        });

        stormDataFetcher.fetch();
    }

    private void handleNewStormData(final Collection<Storm> storms) {
        // List changes and drawing are posted to the executor supplied at construction instead of
        // running on the fetch callback's thread.
        uiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A hideStorms call made after the fetch started has cleared this flag, so late
                // results are dropped without being stored.
                if (showingStorms) {
                    activeStorms.clear();
                    activeStorms.addAll(storms);

                    // Without a manager the storms are only stored, and setOverlayManager draws
                    // them when it arrives.
                    if (overlayManager != null) {
                        view.hideStormTracks(overlayManager);
                        view.showStormTracks(overlayManager, activeStorms, map, stormStyle);
                    }
                }
            }
        });
    }

    void hideStorms() {
        showingStorms = false;
        activeStorms.clear();
        if (overlayManager != null) {
            view.hideStormTracks(overlayManager);
        }
    }

    @Override
    public void setOverlayManager(OverlayManager overlayManager, MapboxMap map) {
        this.overlayManager = overlayManager;
        this.map = map;

        // An empty list means no storms have arrived yet, or they were hidden, so nothing is
        // drawn.
        if (!activeStorms.isEmpty()) {
            view.showStormTracks(overlayManager, activeStorms, map, stormStyle);
        }
    }
}
