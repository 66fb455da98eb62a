/*
 * Shows raster snapshots from a SnapshotManager in an ImageView and relays the manager's loading
 * and time state to the event bus. initialize must run before register or any bus handler, because
 * it stores the bus and subscribes to the manager's snapshot, loading and layer-time streams.
 * Time, frame and snapshotter events from the bus are forwarded to the manager. Product info
 * fetched on resume and refresh is given to the manager and announced as the layer's valid times.
 * destroy tears down the manager and every subscription.
 */
package com.weather.pangea.aux.map.canvas.animating;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.google.common.collect.ImmutableList;
import com.weather.pangea.PangeaConfig;
import com.weather.pangea.animation.FrameData;
import com.weather.pangea.aux.rx.ProductInfoApi;
import com.weather.pangea.aux.rx.TileApi;
import com.weather.pangea.event.FrameChangingEvent;
import com.weather.pangea.event.LayerFailureEvent;
import com.weather.pangea.event.LayerLoadedEvent;
import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.event.LayerTimeChangeEvent;
import com.weather.pangea.event.LayerTimesChangedEvent;
import com.weather.pangea.event.TimeChangedEvent;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.render.NoOpRenderer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Layer that draws raster snapshots into an {@link ImageView} instead of rendering a textured mesh.
 */
public class CanvasRasterLayer extends AbstractLayer<NoOpRenderer>{
    private static final String TAG = "CanvasRasterLayer";
    private final ImageView imageView;
    private final ProductIdentifier product;
    private final ProductInfoApi productInfoApi;
    private final SnapshotManager snapshotManager;
    /**
     * Starts already disposed so the first dispose call in refreshProductInfo or pause has nothing
     * to cancel.
     */
    private Disposable infoDisposable = Disposables.disposed();
    /**
     * Holds the three stream subscriptions made in initialize; only destroy disposes them, so they
     * outlive pause.
     */
    private final CompositeDisposable updateDisposables = new CompositeDisposable();
    private EventBus eventBus;
    /**
     * Mirrors the last value from the loading stream; read by getLoadingState and onFrameChanging.
     */
    private boolean loading;
    /**
     * Null until the manager reports a time, and set back to null whenever the stream emits an
     * absent value.
     */
    private Long layerTime;

    public CanvasRasterLayer(ImageView imageView, ProductIdentifier product, ProductInfoApi productInfoApi, TileApi<Bitmap> tileApi){
        super(UUID.randomUUID().toString(), new NoOpRenderer());
        this.imageView = imageView;
        this.product = product;
        this.productInfoApi = productInfoApi;
        snapshotManager = new SnapshotManager(product, tileApi);

        // Make sure the old image doesn't linger on the screen
        imageView.setImageBitmap(null);
    }

    @Override
    public void initialize(PangeaConfig pangeaConfig){
        super.initialize(pangeaConfig);
        eventBus = pangeaConfig.getEventBus();
        // An absent snapshot clears the view by setting a null bitmap.
        updateDisposables.add(snapshotManager.getSnapshots().subscribe(optionalSnapshot -> imageView.setImageBitmap(optionalSnapshot.orNull())));

        updateDisposables.add(snapshotManager.getLoadingStream().subscribe(isLoading -> {
            loading = isLoading;
            eventBus.post(isLoading ? new LayerLoadingEvent(this) : new LayerLoadedEvent(this));
        }));

        updateDisposables.add(snapshotManager.getLayerTimeStream().subscribe(optionalLong -> {
            layerTime = optionalLong.orNull();
            eventBus.post(new LayerTimeChangeEvent(this, layerTime));
        }));
    }

    @Override
    public LayerLoadingState getLoadingState(){
        return loading ? LayerLoadingState.LOADING : LayerLoadingState.LOADED;
    }

    @Override
    public Long getCurrentTime(){
        return layerTime;
    }

    @Override
    public void register(){
        // Uses the bus stored by initialize, so registering before initialize would dereference a
        // null field.
        eventBus.register(this);
    }

    @Override
    public void resume() {
        super.resume();
        refreshProductInfo();
    }

    @Override
    public void pause(){
        // Cancels only an in-flight product info request; snapshot, loading and time updates keep
        // flowing while paused.
        infoDisposable.dispose();
        super.pause();
    }

    @Override
    public void unregister() {
        super.unregister();
        eventBus.unregister(this);
    }

    @Override
    public void destroy(){
        super.destroy();
        snapshotManager.destroy();
        infoDisposable.dispose();
        updateDisposables.dispose();
    }

    @Override
    public void refresh(){
        super.refresh();
        refreshProductInfo();
    }


    /**
     * As a sticky subscriber it also receives the latest TimeChangedEvent at registration, so the
     * manager gets the current time right away.
     */
    @Subscribe(sticky = true)
    public void onTimeChange(TimeChangedEvent event) {
        snapshotManager.setTime(event.getTime());
    }

    @Subscribe
    public void onFrameChanging(FrameChangingEvent event) {
        FrameData nextFrame = event.getNextFrame();
        // The next frame is null at the end of the sequence, and null is passed through as its
        // time.
        snapshotManager.frameChanging(event.getNewFrame().getTime(), nextFrame == null ? null : nextFrame.getTime());

        // Re-posts loading so listeners treat this layer as still loading for the new frame.
        if (loading) {
            eventBus.post(new LayerLoadingEvent(this));
        }
    }

    @Subscribe(sticky = true)
    public void onSnapshotterChanged(SnapshotterChangeEvent event) {
        snapshotManager.setSnapshotter(event.getSnapshotter());
    }

    private void refreshProductInfo(){
        // Cancels any earlier request so only the newest product info reaches the manager.
        infoDisposable.dispose();
        infoDisposable = productInfoApi
                .forProduct(product)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productInfo -> {
                    snapshotManager.setProductInfo(productInfo);
                    // Valid times are filtered by the product's extra dimensions; the second list
                    // is always empty here.
                    eventBus.post(new LayerTimesChangedEvent(this, productInfo.getValidTimes(
                        product.getExtraDimensions()), ImmutableList.of()));
                }, e -> {
                    Log.w(TAG, "Unable to get product info", e);
                    // On failure the manager keeps whatever product info it had, and listeners get
                    // a PRODUCT_INFO_RETRIEVAL failure.
                    eventBus.post(new LayerFailureEvent(this, FailureType.PRODUCT_INFO_RETRIEVAL));
                });
    }

    @Override
    public boolean isAnimating(){
        return true;
    }
}
