/*
 * Drives an interactive weather map: it turns stored layer, alert and style settings into calls on
 * the layer, feature and animation controllers, passes results to the view, and records analytics
 * along the way. Every collaborator comes from a builder in the constructor. init must run before
 * events can arrive, because it registers this presenter and the animation controller on the map's
 * event bus and this presenter on the data layer bus. Settings are applied on start and animation
 * stops on stop; onDestroyView leaves the map bus, and onDestroy leaves the data bus and clears
 * layers and alerts.
 */
package com.weather.Weather.map.interactive.pangea;

import android.graphics.PointF;

import com.google.common.base.Preconditions;
import com.weather.Weather.map.MapAlert;
import com.weather.Weather.map.MapLayer;
import com.weather.Weather.map.MapLayerId;
import com.weather.Weather.map.MapStyle;
import com.weather.Weather.map.interactive.pangea.fds.PropertiesUtil;
import com.weather.Weather.map.interactive.pangea.fds.StormCellsFeatureComputed;
import com.weather.Weather.map.interactive.pangea.settings.MapAlertSettings;
import com.weather.Weather.map.interactive.pangea.settings.MapLayerSettings;
import com.weather.Weather.map.interactive.pangea.settings.MapStyleSettings;
import com.weather.dal2.DataAccessLayer;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.FollowMe;
import com.weather.dal2.locations.SavedLocation;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.LayerTimesChangedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.mapbox.MapboxLayer;
import com.weather.pangea.mapbox.MapboxPangeaMap;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.MultiPolygonFeature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.feature.PolygonFeature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.util.CountryCodeUtil;
import com.weather.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static com.weather.util.log.LoggingMetaTags.TWC_MAP;

public abstract class BaseMapPresenter implements BaseMapMvp.Presenter {

    protected BaseMapMvp.View view;
    /**
     * Used as the ad referral value until changeDefaultReferralValue replaces it; the DDI layer
     * always uses "driving" instead.
     */
    private static final String BACKUP_DEFAULT_REFERRAL_VALUE = "nl";

    protected MapboxPangeaMap pangeaMap;
    private final EventBus pangeaBus;
    private final PangeaLayerController layerController;
    private final FeatureController featureController;
    private final LocalyticsController localyticsController;
    private final MapAnimationController animationController;
    private final MapLayerSettings mapLayerSettings;
    private final MapAlertSettings mapAlertSettings;
    private final MapStyleSettings mapStyleSettings;
    /**
     * Last style reported to analytics; it stays null until the first non-null style is set, so
     * that first style is always recorded.
     */
    private MapStyle currentStyle;
    private String defaultReferralValue = BACKUP_DEFAULT_REFERRAL_VALUE;

    /**
     * False after construction and after each onStop; the next location event with an active
     * location only flips it to true, so only later events move the map.
     */
    private boolean allowLocationChange;

    protected BaseMapPresenter(BaseMapPresenterBuilder builder) {
        Preconditions.checkNotNull(builder);
        
        view = builder.getMvpView();
        pangeaMap = builder.getPangeaMap();
        layerController = builder.getLayerController();
        featureController = builder.getFeatureController();
        localyticsController = builder.getLocalyticsController();
        animationController = builder.getAnimationController();
        mapLayerSettings = builder.getMapLayerSettings();
        mapAlertSettings = builder.getMapAlertSettings();
        mapStyleSettings = builder.getMapStyleSettings();

        // The bus comes from the map's config, and init and onDestroyView register and unregister
        // on this same bus.
        pangeaBus = pangeaMap.getConfig().getEventBus();
    }

    @Override
    public void init() {
        // Timing starts here and stops in onDestroy, which also tags the summary event.
        localyticsController.startTimeOnMapsRecording();

        pangeaBus.register(this);
        pangeaBus.register(animationController);
        DataAccessLayer.BUS.register(this);
    }

    @Override
    public void onFabClicked() {
        localyticsController.recordPressedFAB();
        view.openMapSettings();
    }

    @Override
    public void setMapStyle(MapStyle style) {
        // A null style skips roads placement and analytics but is still passed to the view.
        if (style != null) {
            final String roadsId = style.getRoadsLayerId();

            // Roads above weather adds the roads layer if the map lacks it, otherwise moves it to
            // the top; roads below weather moves it to index 0 without checking that it is
            // present.
            if (mapStyleSettings.isRoadsAboveWeather()) {
                List<Layer> layers = pangeaMap.getLayers();
                MapboxLayer roadsLayer = new MapboxLayer(roadsId);
                boolean roadsLayerPresent = false;

                for (Layer layer : layers) {
                    if (layer.getId().equals(roadsId)) {
                        roadsLayerPresent = true;
                        break;
                    }
                }

                // Index layers.size() - 1 is taken before any change. With 3 layers the roads layer
                // goes to index 2, the last one.
                if (!roadsLayerPresent)
                    pangeaMap.addLayer(roadsLayer);
                else
                    pangeaMap.arrangeLayer(roadsId, layers.size() - 1);

                localyticsController.recordRoadsAboveWeatherViewed();
            } else {
                pangeaMap.arrangeLayer(roadsId, 0);
                localyticsController.recordRoadsBelowWeatherViewed();
            }

            recordMapStyleLocalytics(style);
        }

        view.setMapStyle(style);
    }

    private void recordMapStyleLocalytics(MapStyle currentStyle) {
        // Only a change of style is recorded, so repeated onStart calls with the same style add no
        // extra event.
        if (!currentStyle.equals(this.currentStyle)) {
            localyticsController.recordMapStyleViewed(currentStyle);
            this.currentStyle = currentStyle;
        }
    }

    /**
     * Applies one layer to ad targeting, legend, saved active layer, map rendering and analytics.
     * Opacity falls back to 1 when the layer has no stored settings, so such a layer is shown
     * fully opaque.
     */
    private void enableLayer(MapLayer layer) {
        final String layerId = layer.getId();

        setAdTargetParams(layer);
        setMapLegend(layer);

        mapLayerSettings.setActiveLayer(layer);
        MapLayerSettings.Settings layerSettings = mapLayerSettings.getLayerSettings(layer);
        float opacity = (layerSettings == null) ? 1f : layerSettings.getOpacity();

        if (!layerId.equals(MapLayerId.NONE.getId())) {
            layerController.enableRasterLayer(layer, opacity);

            // Lightning also turns on the lightning alert feature, at the same opacity as its
            // raster layer.
            if (layerId.equals(MapLayerId.LIGHTNING.getId())) {
                MapAlert lightning = mapAlertSettings.getLightning();
                featureController.enableFeature(lightning, opacity);
            }

            view.showControls();
        } else {
            // No layer selected: clear the layers and reset the animation controls
            layerController.removeLayers();
            view.resetAnimationControls(TimeScope.NONE);
        }

        // Analytics are recorded for the NONE layer too, along with its opacity.
        recordLayerLocalytics(layer, opacity);
    }

    void enableAlerts(List<MapAlert> mapAlerts) {
        // Every alert in the list gets the single opacity stored in the alert settings.
        float alertsOpacity = mapAlertSettings.getOpacity();

        featureController.enableAlerts(mapAlerts, alertsOpacity);
    }

    void changeDefaultReferralValue(String defaultAdTarget) {
        defaultReferralValue = defaultAdTarget;
    }

    private void setAdTargetParams(MapLayer layer) {
        // Example: the DDI layer gives "driving"; any other layer gives defaultReferralValue,
        // which is "nl" unless changed.
        String referralValue = MapLayerId.DDI.getId().equals(layer.getId()) ? "driving" : defaultReferralValue;

        view.setAdTargetParams(referralValue);
    }

    private void recordLayerLocalytics(MapLayer layer, float opacity) {
        localyticsController.recordLayerViewed(layer);
        localyticsController.recordLayerOpacityViewed(opacity);
    }

    private void setMapLegend(MapLayer layer) {
        int resId = MapLayerResourceProvider.getLegendResId(layer);

        view.setMapLegend(resId);
    }

    @Override
    public void showLayersWithTime(TimeScope timeScope) {
        layerController.showLayersWithTime(timeScope);
    }

    /**
     * These ids are compared with the event's layer id in handleOnLayerTimesChanged to decide
     * which animator to set up.
     */
    @Override
    public String getPastLayerId() {
        return layerController.pastLayerId();
    }

    @Override
    public String getFutureLayerId() {
        return layerController.getFutureLayerId();
    }

    // The first location change after a stop is ignored; later ones move the map.
    protected void onLocationChange(CurrentLocationChangeEvent event) {
        // Events without an active location are ignored and leave allowLocationChange unchanged,
        // so they do not count as the skipped first change.
        SavedLocation newLocation = event.getSnapshot().getActiveLocation();
        if (newLocation != null) {
            if (allowLocationChange) {
                view.changeLocation(newLocation);
                view.resetTimeLabel();

                // Lightning stays only for the followed US location; otherwise switch away from it.
                if (!newLocation.equals(FollowMe.getInstance().getLocation()) || !CountryCodeUtil.isUs(newLocation.getIsoCountryCode())) {
                    MapLayer activeLayer = mapLayerSettings.getActiveLayer();

                    if (activeLayer != null && activeLayer.getId().equals(MapLayerId.LIGHTNING.getId())) {
                        // A null id matches no layer, so this only resets the saved active layer
                        // to the default; that default is then read back and enabled here.
                        setLayerTo(null);

                        MapLayer defaultLayer = mapLayerSettings.getActiveLayer();
                        if (defaultLayer != null) {
                            enableLayer(defaultLayer);
                        }
                    }
                }
            } else {
                allowLocationChange = true;
            }
        }
    }

    @Override
    public void onStart() {
        // All settings are read first, then applied in order: active layer, style, tropical
        // tracks, alerts, storm cells, animation speed.
        MapLayer activeLayer = mapLayerSettings.getActiveLayer();
        List<MapAlert> activeAlerts = mapAlertSettings.getActiveAlerts();
        MapAlert stormCells = mapAlertSettings.getStormCells();
        MapAlert tropicalTracks = mapAlertSettings.getTropicalTracks();
        MapStyle activeStyle = mapStyleSettings.getActiveStyle();

        // With no active layer no layer is enabled and no layer analytics are recorded.
        if (activeLayer != null) {
            enableLayer(activeLayer);
        }

        setMapStyle(activeStyle);

        // Tropical tracks and storm cells are drawn at full opacity, while alerts use the opacity
        // from the alert settings.
        if (mapAlertSettings.getTropicalTracksEnabled()) {
            featureController.enableFeature(tropicalTracks, 1f);
        }

        enableAlerts(activeAlerts);

        if (mapAlertSettings.getStormCellsEnabled()) {
            featureController.enableFeature(stormCells, 1f);
        }

        animationController.setAnimationSpeed(mapStyleSettings.getAnimationSpeed());
    }

    @Override
    public void onStop() {
        animationController.stopAnimation();

        // Clearing the flag makes the first location event after the next start a no-op.
        allowLocationChange = false;
    }

    @Override
    public void onDestroyView() {
        pangeaBus.unregister(animationController);
        pangeaBus.unregister(this);

        // Zoom is recorded after both unregistrations, from the map view's current screen bounds.
        recordZoomLevel();
    }

    @Override
    public void onDestroy() {
        // The data bus registration from init is dropped only here, not in onDestroyView.
        DataAccessLayer.BUS.unregister(this);

        layerController.removeLayers();
        localyticsController.stopTimeOnMapsRecording();
        localyticsController.tagMapsSummaryEvent(getMapType());

        // Alerts are reset after the summary event is tagged.
        mapAlertSettings.resetAlerts();
    }

    private void recordZoomLevel() {
        ScreenBounds result = pangeaMap.getMapView().getScreenBounds();

        // If the map view has no bounds, no zoom level is recorded.
        if (result != null) {
            localyticsController.recordZoomLevel(result.getZoom());
        }
    }

    /**
     * Linear search of the available layers by id: the first match is enabled and the method
     * returns. A null or unknown id matches nothing and only resets the saved active layer to the
     * default without enabling it on the map.
     */
    void setLayerTo(String layerId) {
        List<MapLayer> mapLayers = mapLayerSettings.getAvailableLayers();
        boolean foundLayer;

        for (MapLayer mapLayer : mapLayers) {
            foundLayer = mapLayer.getId().equals(layerId);

            if (foundLayer) {
                enableLayer(mapLayer);
                return;
            }
        }

        // no matching layer id, fall back to the default layer
        setLayerToDefault();
    }

    private void setLayerToDefault() {
        mapLayerSettings.setActiveLayerToDefault();
    }

    void onOverlayTouchedEvent(OverlayTouchedEvent event) {
        Overlay overlay = event.getOverlay();
        Object user = overlay.getData();

        // Only overlays backed by a Feature count, and the touch is then resolved against every
        // overlay under the touch center, not only the one reported.
        if (user instanceof Feature) {
            PointF touchPoint = event.getTouchEvent().getCenterScreen();
            onOverlayTouched(touchPoint);
        }
    }

    private void onOverlayTouched(PointF touchPoint) {
        List<Overlay> overlays = pangeaMap.findOverlays(touchPoint);
        List<Feature> alerts = new ArrayList<>();

        for (Overlay overlay : overlays) {
            Object user = overlay.getData();

            // collect polygon features for the alerts list
            if (user instanceof PolygonFeature || user instanceof MultiPolygonFeature) {
                // Inserting at index 0 reverses the order from findOverlays: polygons A then B
                // become the list [B, A].
                alerts.add(0, (Feature)user);
            } else if (user instanceof PointFeature) {
                PointFeature pointFeature = (PointFeature)user;

                // show storm cell details if applicable, as they can be on top of polygons
                if (pointFeature.getComputed() instanceof StormCellsFeatureComputed) {
                    showStormCellDetails(pointFeature);
                } else {
                    showTropicalDetails(pointFeature);
                }

                // The first point feature wins: its details are shown, and any polygons collected
                // so far are dropped without showing an alerts list.
                return;
            }
        }

        // With no polygons and no point feature under the touch, nothing is shown.
        if (!alerts.isEmpty()) {
            showAlertsList(alerts);
        }
    }

    private void showAlertsList(List<Feature> features) {
        recordAlertsClickedLocalytics(features);

        view.showAlertsList(features);
    }

    private void showStormCellDetails(PointFeature feature) {
        recordStormCellClickedLocalytics(feature);

        view.showStormCellDetails(feature);
    }

    private void showTropicalDetails(PointFeature feature) {
        view.showTropicalDetails(feature);
    }

    private void recordAlertsClickedLocalytics(Iterable<Feature> mapFeatures) {
        MapAlertResourceProvider mapAlertResProvider = MapAlertResourceProvider.getInstance();

        for (Feature mapFeature : mapFeatures) {
            final Map<String, Object> phenomena = mapFeature.getProperties();
            // The "phenomena" property must be a String or the cast throws ClassCastException; it
            // is mapped to an alert name before recording.
            final String phenLabel = (String)phenomena.get("phenomena");
            String alert = mapAlertResProvider.getMapAlertFromPhenomenon(phenLabel);

            localyticsController.recordAlertClicked(alert);
        }
    }

    private void recordStormCellClickedLocalytics(PointFeature feature) {
        Map<String, Object> features = feature.getProperties();
        // -1 is passed to PropertiesUtil.getInt as the default for storm_type.
        int stormType = PropertiesUtil.getInt(features, "storm_type", -1);

        localyticsController.recordStormCellClicked(stormType);
    }

    /**
     * Every camera change, not only a zoom, notifies the view.
     */
    @Subscribe
    public void onCameraChangedEvent(CameraChangedEvent cameraChangedEvent) {
        view.onMapZoomOperation();
    }

    public void handleOnLayerTimesChanged(LayerTimesChangedEvent event){
        MapLayer activeLayer = mapLayerSettings.getActiveLayer();

        // Without an active layer neither button is updated.
        if (activeLayer == null) {
            LogUtil.d("baseMapPresenter", TWC_MAP, "no active map layer");
            return;
        }

        // check whether observed/future buttons needs to be enabled
        List<ProductIdentifier> futProds = activeLayer.getLayerConfig().getFutureProducts();
        List<ProductIdentifier> obsProds = activeLayer.getLayerConfig().getObservedProducts();

        // Each button is enabled when the active layer's config lists products of that kind, but
        // the animator is set up only when the event comes from that scope's layer. Example: with
        // future products present and an event from the past layer, Future is enabled without
        // calling setupFutureAnimator.
        boolean enableFuture = false;
        if(futProds.isEmpty()){
            LogUtil.d("baseMapPresenter", TWC_MAP, "NO future product");
        }else {
            LogUtil.d("baseMapPresenter", TWC_MAP, "HAS future product");
            enableFuture = true;
            if(getFutureLayerId().equals(event.getLayer().getId())) {
                LogUtil.d("baseMapPresenter", TWC_MAP, "... and call setup future animator");
                animationController.setupFutureAnimator(event.getRequestTimes());
            }
        }
        view.updateFutureButton(enableFuture);

        boolean enableObserved = false;
        if(obsProds.isEmpty()){
            LogUtil.d("baseMapPresenter", TWC_MAP, "NO observed product");
        }else {
            LogUtil.d("baseMapPresenter", TWC_MAP, "HAS observed product");
            enableObserved = true;
            if(getPastLayerId().equals(event.getLayer().getId())) {
                LogUtil.d("baseMapPresenter", TWC_MAP, "... and call setup past animator");
                animationController.setupPastAnimator(event.getRequestTimes());
            }
        }
        view.updateObservedButton(enableObserved);

    }

    public void handleOnClickListenerForFutureProduct(){
        handleAnimation(TimeScope.FUTURE_PRODUCT);
    }

    public void handleOnClickListenerForObservedProduct(){
        handleAnimation(TimeScope.OBSERVED_PRODUCT);

    }

    private void handleAnimation(TimeScope newTimeScope){
        // Animation state is read before selectTimeScope so the toggle below reflects the state
        // before selection. Switching scope restarts animation and refreshes ads; the same scope
        // toggles, stopping if it was playing and starting with an ad refresh if not.
        boolean wasAnimating = animationController.isAnimating();
        boolean timeScopeChanged = animationController.selectTimeScope(newTimeScope, false);

        // new layer(s) are made visible
        showLayersWithTime(newTimeScope);

        if (timeScopeChanged) {
            LogUtil.d("baseMapPresenter", TWC_MAP, "time scope changed. stop & start animation");
            // Stopping before starting makes the animation restart on the newly shown layers.
            animationController.stopAnimation();
            animationController.startAnimation();
            view.refreshAdIfNeeded();
        } else {

            if (wasAnimating) {
                LogUtil.d("baseMapPresenter", TWC_MAP, "time scope NOT changed, is playing, stop animation");
                animationController.stopAnimation();
            } else {
                LogUtil.d("baseMapPresenter", TWC_MAP, "time scope NOT changed, not playing, start animation");
                animationController.startAnimation();
                view.refreshAdIfNeeded();
            }
        }

    }


}
