/*
 * Turns added layers and raw map touches into reactive streams of touched map items. Every
 * per-item stream is built on a single-value subject that holds the layer-added stream, so these
 * streams emit nothing until initialize supplies it. Each added layer is filtered by the finder
 * interface it implements, and that layer's own touch stream is flattened in. The published
 * streams are connected in the constructor so they run without subscribers. Map touches are mapped
 * to result events by asking the LayerTouchFinder what lies inside the configured touch bounds.
 */
package com.weather.pangea.map;

import android.graphics.PointF;

import androidx.annotation.MainThread;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.GeoImageLongTouchEvent;
import com.weather.pangea.event.GeoImageTouchEvent;
import com.weather.pangea.event.LayerAddedEvent;
import com.weather.pangea.event.MapLongTouchEvent;
import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.event.VectorLongTouchedEvent;
import com.weather.pangea.event.VectorTouchedEvent;
import com.weather.pangea.layer.choropleth.ChoroplethFinder;
import com.weather.pangea.layer.image.GeoImageFinder;
import com.weather.pangea.layer.overlay.OverlayFinder;
import com.weather.pangea.layer.overlay.VectorFinder;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.subjects.SingleSubject;

@MainThread
public class ItemTouchStreams {
    private final Observable<MapTouchedResultEvent>     mapTouchedResultEvents;
    private final Observable<MapLongTouchedResultEvent> mapLongTouchedResultEvents;

    /**
     * This must be declared before the stream fields below: their initializers call
     * getLayerAddedOf, which reads this field, and a later declaration would leave it null at that
     * point. A SingleSubject keeps its value for late subscribers and ignores any onSuccess after
     * the first.
     */
    private final SingleSubject<Observable<LayerAddedEvent>> layerAddedStream = SingleSubject.create();
    /**
     * Calling publish gives one upstream subscription shared by all subscribers. Events that
     * arrive while nobody is subscribed are dropped, not buffered. The same pattern repeats for
     * each of the eight published streams.
     */
    private final ConnectableObservable<OverlayTouchedEvent> overlayTouchedEvents =
            getLayerAddedOf(OverlayFinder.class)
                    .flatMap(OverlayFinder::getOverlayTouchStream)
                    .publish();

    private final ConnectableObservable<OverlayLongTouchedEvent> overlayLongTouchedEvents =
            getLayerAddedOf(OverlayFinder.class)
                    .flatMap(OverlayFinder::getOverlayLongTouchStream)
                    .publish();

    private final ConnectableObservable<VectorTouchedEvent> vectorTouchEvents =
            getLayerAddedOf(VectorFinder.class)
                    .flatMap(VectorFinder::getVectorTouchedStream)
                    .publish();

    private final ConnectableObservable<VectorLongTouchedEvent> vectorLongTouchEvents =
            getLayerAddedOf(VectorFinder.class)
                    .flatMap(VectorFinder::getVectorLongTouchedStream)
                    .publish();

    private final ConnectableObservable<GeoImageTouchEvent> geoImageTouchEvents =
            getLayerAddedOf(GeoImageFinder.class)
                    .flatMap(GeoImageFinder::getGeoImageTouchStream)
                    .publish();

    private final ConnectableObservable<GeoImageLongTouchEvent> geoImageLongTouchEvents =
            getLayerAddedOf(GeoImageFinder.class)
                    .flatMap(GeoImageFinder::getGeoImageLongTouchStream)
                    .publish();

    private final ConnectableObservable<ChoroplethTouchedEvent> choroplethTouchEvents =
            getLayerAddedOf(ChoroplethFinder.class)
                    .flatMap(ChoroplethFinder::getChoroplethTouchStream)
                    .publish();

    private final ConnectableObservable<ChoroplethLongTouchedEvent> choroplethLongTouchEvents =
            getLayerAddedOf(ChoroplethFinder.class)
                    .flatMap(ChoroplethFinder::getChoroplethLongTouchStream)
                    .publish();

    /**
     * Combines overlay and vector touches into one feature stream. share subscribes upstream on
     * the first subscriber and drops the subscription after the last one leaves.
     */
    private final Observable<FeatureTouchedEvent> featureTouchedEvents =
            Observable.merge(
                    overlayTouchedEvents.flatMap(event -> {
                        // Overlays whose data is not a Feature, including null data, produce no
                        // event.
                        if (event.getOverlay().getData() instanceof Feature) {
                            return Observable.just( new FeatureTouchedEvent((Feature) event.getOverlay().getData(),
                                    event.getTouchEvent()));
                        }
                        return Observable.empty();
                    }),
                    vectorTouchEvents.map(event -> new FeatureTouchedEvent(event.getVector(), event.getTouchEvent()))
            ).share();

    private final Observable<FeatureLongTouchedEvent> featureLongTouchedEvents =
            Observable.merge(
                    overlayLongTouchedEvents.flatMap(event -> {
                        // The same Feature filter as the tap stream, applied to long touches.
                        return event.getOverlay().getData() instanceof Feature ?
                                Observable.just( new FeatureLongTouchedEvent((Feature) event.getOverlay().getData(),
                                        event.getTouchEvent())) :
                                Observable.empty();
                            }),
                    vectorLongTouchEvents.map(event -> new FeatureLongTouchedEvent(event.getVector(), event.getTouchEvent()))
            ).share();


    private final LayerTouchFinder layerVectorOverlayFinder;
    private final PangeaConfig config;

    ItemTouchStreams(final PangeaConfig config,
                     final Observable<MapTouchEvent> mapTouchEvents,
                     final Observable<MapLongTouchEvent> mapLongTouchEvents,
                     final LayerTouchFinder layerVectorOverlayFinder) {
        // Connecting subscribes each chain to layerAddedStream. Because that subject has no value
        // yet, nothing flows until initialize is called. After that, each of the eight chains
        // subscribes to the supplied layer stream on its own.
        overlayTouchedEvents.connect();
        overlayLongTouchedEvents.connect();
        vectorTouchEvents.connect();
        vectorLongTouchEvents.connect();
        geoImageTouchEvents.connect();
        geoImageLongTouchEvents.connect();
        choroplethTouchEvents.connect();
        choroplethLongTouchEvents.connect();
        this.layerVectorOverlayFinder = layerVectorOverlayFinder;
        this.config = config;

        // Because of share, the finder runs once per touch no matter how many subscribers there
        // are, and only while at least one is subscribed.
        this.mapTouchedResultEvents = mapTouchEvents
                .map(this::getMapTouchedResultEvent)
                .share();

        this.mapLongTouchedResultEvents = mapLongTouchEvents
                .map(this::getMapLongTouchedResultEvent)
                .share();

    }

    /**
     * flatMapObservable waits for the stored stream and then relays its events. ofType both
     * filters and casts. A layer implementing both OverlayFinder and VectorFinder therefore feeds
     * four streams: the tap and long-touch streams of each interface.
     */
    private <LayerT> Observable<LayerT> getLayerAddedOf(final Class<LayerT> layerType) {
        return layerAddedStream
                .flatMapObservable(layerAddedObservable -> layerAddedObservable)
                .map(LayerAddedEvent::getTarget)
                .ofType(layerType);
    }

    /**
     * Finds what lies within the touch bounds around a {@link MapLongTouchEvent} and wraps it in a result event.
     * @return MapLongTouchedResultEvent
     */
    private MapLongTouchedResultEvent getMapLongTouchedResultEvent(final MapLongTouchEvent event) {
        // The search area is the rectangle the config derives from the touch's center point, not
        // the single pixel.
        final PointF centerPixels = event.getCenterScreen();
        final MapTouchedResult mapTouchedResult = layerVectorOverlayFinder.findTouchedAt(
                config.getTouchBounds(centerPixels)
        );
        // The original touch event travels with the result, so subscribers still see where and how
        // the touch happened.
        return new MapLongTouchedResultEvent(mapTouchedResult, event);
    }

    /**
     * Finds what lies within the touch bounds around a {@link MapTouchEvent} and wraps it in a result event.
     * @return MapTouchedResultEvent
     */
    private MapTouchedResultEvent getMapTouchedResultEvent(final MapTouchEvent event) {
        // Same lookup as for long touches, so a tap and a long touch at the same point search the
        // same bounds.
        final PointF centerPixels = event.getCenterScreen();
        final MapTouchedResult mapTouchedResult = layerVectorOverlayFinder.findTouchedAt(
                config.getTouchBounds(centerPixels)
        );
        return new MapTouchedResultEvent(mapTouchedResult, event);
    }




    /**
     * Retrieve a {@link Observable} upon a {@link ChoroplethRegion} has been long touched
     * @return {@link ConnectableObservable<ChoroplethLongTouchedEvent>}
     */
    public ConnectableObservable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream() {
        // This stream is already connected. Subscribers receive only the events that arrive after
        // they subscribe.
        return choroplethLongTouchEvents;
    }

    /**
     * Retrieve a {@link Observable} upon a {@link ChoroplethRegion} has been touched
     * @return {@link Observable<ChoroplethTouchedEvent>}
     */
    public Observable<ChoroplethTouchedEvent> getChoroplethTouchStream() {
        // The same connected stream as the long-touch getter uses, but typed as a plain
        // Observable.
        return choroplethTouchEvents;
    }

    public Observable<FeatureLongTouchedEvent> getFeatureLongTouchedStream() {
        // Includes long touches of overlays holding Feature data as well as of vectors.
        return featureLongTouchedEvents;
    }

    public Observable<FeatureTouchedEvent> getFeatureTouchedStream() {
        // The returned stream is shared, so all callers get the same upstream subscription.
        return featureTouchedEvents;
    }

    /**
     * Retrieve a {@link Observable} upon a {@link GeoImage} has been long touched
     * @return {@link ConnectableObservable<GeoImageLongTouchEvent>}
     */
    public ConnectableObservable<GeoImageLongTouchEvent> getGeoImageLongTouchStream() {
        // This stream is already connected; a subscription taken before initialize receives events
        // once layers arrive.
        return geoImageLongTouchEvents;
    }

    public Observable<GeoImageTouchEvent> getGeoImageTouchStream() {
        return geoImageTouchEvents;
    }


    public Observable<MapLongTouchedResultEvent> getMapLongTouchedResultStream() {
        // Each event carries the finder's result for the long-touch bounds.
        return mapLongTouchedResultEvents;
    }

    public Observable<MapTouchedResultEvent> getMapTouchedResultStream() {
        // Results are computed at emission time, so they reflect the layers present when the touch
        // happens.
        return mapTouchedResultEvents;
    }

    public Observable<OverlayLongTouchedEvent> getOverlayLongTouchedStream() {
        return overlayLongTouchedEvents;
    }

    public Observable<OverlayTouchedEvent> getOverlayTouchedStream() {
        // Includes overlays of any data type, not only Feature data.
        return overlayTouchedEvents;
    }

    public Observable<VectorLongTouchedEvent> getVectorLongTouchedStream() {
        return vectorLongTouchEvents;
    }

    public Observable<VectorTouchedEvent> getVectorTouchedStream() {
        // Emits vector touches directly; the feature stream also converts these into feature
        // events.
        return vectorTouchEvents;
    }


    /**
     * Supplies the layer added stream the touch streams are built on; they emit nothing before this is called.
     * @param layersStream Layer added streams
     */
    void initialize(Observable<LayerAddedEvent> layersStream) {
        // Only the first call has an effect. From then on, the already connected streams start
        // receiving layers from the supplied stream.
        layerAddedStream.onSuccess(layersStream);
    }
}
