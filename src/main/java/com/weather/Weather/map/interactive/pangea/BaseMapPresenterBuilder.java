/*
 * Gathers what a BaseMapPresenter needs: the view and map passed in, settings picked by prefsType
 * from injected factories, and controllers and data providers built on demand. The constructor
 * checks view and map for null and then injects the @Inject fields through the application's DI
 * component, so the factories and download manager are set before any getter runs. Controllers and
 * data providers are created on first request and reused. The layer controller pulls in both data
 * providers and the feature controller pulls in the layer controller, so they share instances,
 * while the settings getters ask their factory again on every call.
 */
package com.weather.Weather.map.interactive.pangea;

import android.graphics.Bitmap;

import com.google.common.base.Preconditions;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.map.interactive.pangea.prefs.MapPrefsType;
import com.weather.Weather.map.interactive.pangea.settings.MapAlertSettings;
import com.weather.Weather.map.interactive.pangea.settings.MapLayerSettings;
import com.weather.Weather.map.interactive.pangea.settings.MapStyleSettings;
import com.weather.dal2.TwcDataServer;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.DownloadManager;
import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.dal.ssds.fds.FdsDataProviderBuilder;
import com.weather.pangea.dal.ssds.tileserver.TileServerDataProviderBuilder;
import com.weather.pangea.mapbox.MapboxPangeaMap;

import javax.inject.Inject;

public abstract class BaseMapPresenterBuilder {
    /**
     * Read once when the class is initialised and shared by both data providers.
     */
    private static final String SSDS_API_KEY = TwcDataServer.getV3ApiKey();

    private final BaseMapMvp.View view;
    private final MapboxPangeaMap pangeaMap;
    /**
     * Not null-checked; passed unchanged to each settings factory.
     */
    private final MapPrefsType prefsType;

    private DataProvider<Bitmap> tileServerDataProvider;
    private FeatureDataProvider featureDataProvider;
    private PangeaLayerController layerController;
    private FeatureController featureController;
    private LocalyticsController localyticsController;
    private MapAnimationController animationController;

    @Inject MapLayerSettingsFactory mapLayerSettingsFactory;
    @Inject MapAlertSettingsFactory mapAlertSettingsFactory;
    @Inject MapStyleSettingsFactory mapStyleSettingsFactory;
    @Inject DownloadManager downloadManager;

    protected BaseMapPresenterBuilder(BaseMapMvp.View view, MapboxPangeaMap pangeaMap, MapPrefsType prefsType) {
        Preconditions.checkNotNull(view, "view cannot be null");
        this.view = view;

        Preconditions.checkNotNull(pangeaMap, "pangeaMap cannot be null");
        this.pangeaMap = pangeaMap;

        this.prefsType = prefsType;

        // The @Inject fields stay null until this returns, and the data provider and settings
        // getters use them.
        FlagshipApplication.getInstance().getAppDiComponent().inject(this);
    }

    BaseMapMvp.View getMvpView() {
        return view;
    }

    public MapboxPangeaMap getPangeaMap() {
        return pangeaMap;
    }

    /**
     * Creates the tile server data provider for the pangea map object.
     * @return tile data server data provider
     */
    private DataProvider<Bitmap> getTileServerDataProvider() {
        // Built once with the shared API key, the "twcAll" argument and the injected download
        // manager, which is also given to the feature data provider.
        if (tileServerDataProvider == null) {
            tileServerDataProvider = new TileServerDataProviderBuilder(pangeaMap.getConfig(),
                                                                       SSDS_API_KEY,
                                                                       "twcAll")
                    .setDownloadManager(downloadManager)
                    .build();
        }

        return tileServerDataProvider;
    }

    /**
     * Creates the fds data server data provider for the pangea map object.
     * @return fds data server data provider
     */
    private FeatureDataProvider getFeatureDataProvider() {
        if (featureDataProvider == null) {
            // Same lazy pattern, reusing the API key and download manager of the tile server
            // provider.
            featureDataProvider = new FdsDataProviderBuilder(pangeaMap.getConfig(), SSDS_API_KEY)
                    .setHost("https://vector.example/v2/vector-api")
                    .setDownloadManager(downloadManager)
                    .build();
        }

        return featureDataProvider;
    }


    /**
     * Creates the localytics controller that the maps framework can use for reporting localytics
     * events.
     * @return localytics controller
     */
    public LocalyticsController getLocalyticsController() {
        if (localyticsController == null) {
            localyticsController = new LocalyticsController(LocalyticsHandler.getInstance());
        }

        return localyticsController;
    }

    /**
     * Returns the map animation controller, which handles selecting time scopes and toggling animation on/off.
     *
     * @return the animation controller
     */
    MapAnimationController getAnimationController() {
        if (animationController == null) {
            // The view builds the animation controller and receives the shared localytics
            // controller, so the presenter and the animation use one analytics instance.
            animationController = view.initAnimationController(pangeaMap, getLocalyticsController());
        }

        return animationController;
    }

    PangeaLayerController getLayerController() {
        if (layerController == null) {
            layerController = new PangeaLayerController(pangeaMap, getTileServerDataProvider(), getFeatureDataProvider());
        }

        return layerController;
    }

    FeatureController getFeatureController() {
        if (featureController == null) {
            // Needs a Context from the view's map view, so view.getMapView() must return a view
            // when this is first called.
            featureController = new FeatureController(view.getMapView().getContext(), getLayerController());
        }

        return featureController;
    }

    MapLayerSettings getMapLayerSettings() {
        // Not cached here: each call asks the factory again, so whether the same object comes back
        // depends on the factory.
        return mapLayerSettingsFactory.get(prefsType);
    }

    MapAlertSettings getMapAlertSettings() {
        return mapAlertSettingsFactory.get(prefsType);
    }

    MapStyleSettings getMapStyleSettings() {
        return mapStyleSettingsFactory.get(prefsType);
    }
}
