/*
 * Data layer that wires a tile manager, tile requester, tile processor and data provider taken
 * from its builder. Camera, time and product-info changes are passed on to the processor, the
 * manager and, for product info, the requester. On resume it subscribes to the manager's streams.
 * On-screen tiles go to the processor. Missing tiles go to the requester, whose results return to
 * the manager's onDownloadComplete. The level-of-detail offset becomes the processor's zoom
 * offset.
 */
package com.weather.pangea.layer.data.managed;

import androidx.annotation.MainThread;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.RequestSupport;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.LayerCameraChangedEvent;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.layer.CleanupPolicy;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.GraphicsLayer;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.data.AbstractDataLayer;
import com.weather.pangea.layer.data.AnimationTimes;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.render.Renderer;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class for data layers.
 */
@MainThread
public class PangeaDataLayer<RendererT extends Renderer, DataT> extends AbstractDataLayer<RendererT, DataT> implements GraphicsLayer, RequestSupport {

    /**
     * Holds an unmodifiable copy of the latest product info, sent with each request from
     * createRequest. It is empty until updateProductInfo runs.
     */
    private Map<ProductIdentifier, ProductInfo> currentProductInfoMap = Collections.emptyMap();
    /**
     * A behavior subject, so a late subscriber gets the most recent camera event.
     */
    private final Subject<LayerCameraChangedEvent> layerCameraChangedSubject = BehaviorSubject.create();
    protected final TileManager<DataT> tileManager;
    protected final TileRequester<DataT> tileRequester;
    private final TiledLayerProcessor<DataT> dataProcessor;
    private final DataProvider<DataT> dataProvider;

    /**
     * Constructor.
     *
     * @param builder layer builder
     */
    public PangeaDataLayer(AbstractPangeaDataLayerBuilder<RendererT, DataT, ?, ?, ?> builder) {
        super(builder);
        this.tileManager = builder.getTileManager();
        this.tileRequester = builder.getTileRequester();
        this.dataProcessor = builder.getTileProcessor();
        this.dataProvider = builder.getDataProvider();
    }

    @Override
    public RequestInfo createRequest(ScreenBounds screenBounds, long effectiveMillis) {
        // Converts the time in milliseconds to layer time info and asks the manager which tiles
        // those bounds and time need.
        Collection<LayerTile<DataT>> layerTiles = tileManager.getTilesRequiredFor(screenBounds, getTimeInfoFor(effectiveMillis));
        return new RequestInfo(currentProductInfoMap, layerTiles);
    }

    @Override
    public void destroy() {
        // The manager and requester are destroyed first, then the camera stream is completed, and
        // the base class is torn down last.
        tileManager.destroy();
        tileRequester.destroy();
        layerCameraChangedSubject.onComplete();

        super.destroy();
    }

    @Override
    public DataProvider<?> getDataProvider() {
        return dataProvider;
    }

    @Override
    public Observable<LayerCameraChangedEvent> getLayerCameraChangedStream() {
        return layerCameraChangedSubject;
    }

    @Override
    protected Observable<LayerLoadingState> getLoadingStateStream() {
        return tileManager.getLoadingStateStream();
    }

    @Override
    protected Observable<FailureType> getTileLayerFailureStream() {
        return tileRequester.getTileFailureStream();
    }

    @Override
    public void onCameraChanged(CameraChangedEvent cameraChangedEvent) {
        ScreenBounds screenBounds = cameraChangedEvent.getScreenBounds();

        // The renderer and processor get the new bounds before the manager. Any tiles the manager
        // then publishes reach a processor that already holds those bounds.
        renderer.update(screenBounds.getBounds(), screenBounds.getZoom());
        dataProcessor.setScreenBounds(screenBounds);
        tileManager.setScreenBounds(screenBounds);

        LayerCameraChangedEvent layerCameraChangedEvent = new LayerCameraChangedEvent(this, screenBounds);
        layerCameraChangedSubject.onNext(layerCameraChangedEvent);
    }

    @Override
    public void onContextReplaced() {
        // Lets the manager re-add its tiles to the replaced rendering context.
        tileManager.reAddTiles();
    }

    @Override
    protected void onLayerTimesChange(Collection<RequestTime> requestTimes) {
        super.onLayerTimesChange(requestTimes);

        dataProcessor.setLayerTimes(requestTimes);
        tileManager.setLayerTimes(requestTimes);
    }

    @Override
    public void resume() {
        super.resume();

        // Each subscription is added to the base class's lifecycleDisposables. Behavior subjects
        // deliver their latest value at once on subscribe.
        lifecycleDisposables.add(tileManager.getCurrentTileStream().subscribe(dataProcessor::setCurrentTiles));
        // switchMap drops the download of the previous missing set when a new one arrives. Each
        // result is fed back to the manager, which can update the on-screen tiles and loading
        // state.
        lifecycleDisposables.add(tileManager.getMissingTileStream().switchMap(tileRequester::downloadTiles).subscribe(tileManager::onDownloadComplete));
        lifecycleDisposables.add(tileManager.getLodOffsetStream().subscribe(dataProcessor::setZoomOffset));
    }

    @Override
    public void retryFailed() {
        tileManager.retryFailed();
    }

    @Override
    public void trimCacheWithPolicy(CleanupPolicy cleanupPolicy) {
        tileManager.trimCacheWithPolicy(cleanupPolicy);
    }

    @Override
    protected void updateAnimationTimes(AnimationTimes animationTimes) {
        super.updateAnimationTimes(animationTimes);

        // The processor receives the display time before the manager recomputes and publishes
        // tiles for the new times.
        LayerTimeInfo displayTime = animationTimes.getDisplayTime();
        dataProcessor.setTime(displayTime);
        tileManager.setAnimationTimes(animationTimes);
    }

    @Override
    protected void updateProductInfo(Map<ProductIdentifier, ProductInfo> productInfoMap) {
        // The stored copy is unmodifiable, while the processor, requester and manager receive the
        // map as passed in.
        currentProductInfoMap = Collections.unmodifiableMap(new HashMap<>(productInfoMap));
        dataProcessor.setProductInfoMap(productInfoMap);
        tileRequester.setProductInfoMap(productInfoMap);
        tileManager.setProductInfoMap(productInfoMap);
    }
}
