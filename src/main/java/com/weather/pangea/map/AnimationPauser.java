/*
 * Pauses an Animator while animating layers load, and resumes it once the LayersManager reports
 * that everything is loaded. register listens for layers added to a PangeaMap and, for each
 * animating one, subscribes to its loading and loaded streams. All of these subscriptions sit in
 * one CompositeDisposable, which destroy disposes.
 */
package com.weather.pangea.map;

import com.weather.pangea.animation.Animator;
import com.weather.pangea.event.LayerAddedEvent;
import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;

import java.util.concurrent.TimeUnit;

class AnimationPauser {

    /** Default amount of time to pause animation waiting for layer to load. */
    private static final long DEFAULT_LOADING_TIMEOUT = TimeUnit.SECONDS.toMillis(5);

    private final Animator animator;

    private final LayersManager layersManager;

    /**
     * Zero turns pausing off, because onLayerLoading pauses only when this is positive.
     * setLoadingTimeout rejects negative values.
     */
    private long loadingTimeout = DEFAULT_LOADING_TIMEOUT;

    private final CompositeDisposable disposable = new CompositeDisposable();

    AnimationPauser(Animator animator, LayersManager layersManager) {
        this.animator = Preconditions.checkNotNull(animator, "animator cannot be null");
        this.layersManager = Preconditions.checkNotNull(layersManager, "layersManager cannot be null");
    }

    private void onLayerLoaded() {
        // One layer finishing is not enough: the animator resumes only when the LayersManager
        // reports all layers loaded.
        if (layersManager.isLoaded()) {
            animator.unpause();
        }
    }

    private void onLayerLoading(LayerLoadingEvent event) {
        if (loadingTimeout > 0 && event.getLayer().isAnimating()) {
            animator.pause(loadingTimeout);
        }
    }

    void destroy() {
        disposable.dispose();
    }

    long getLoadingTimeout() {
        return loadingTimeout;
    }

    void register(PangeaMap pangeaMap) {

        Preconditions.checkNotNull(pangeaMap, "pangeaMap cannot be null");
        // Clearing first drops the subscriptions from an earlier register call, so registering
        // twice does not duplicate the pause and unpause calls.
        disposable.clear();

        ConnectableObservable<Layer> layerObservable = pangeaMap.getLayerAddedStream()
                .filter(event -> event.getLayer().isAnimating())
                .map(LayerAddedEvent::getLayer)
                .publish();

        disposable.add(layerObservable
                .flatMap((Layer layer) -> layer.getLayerLoadingEventStream())
                .subscribe(this::onLayerLoading));

        disposable.add(layerObservable
                .flatMap((Layer layer) -> layer.getLayerLoadedEventStream())
                .subscribe(layerLoadedEvent -> onLayerLoaded()));

        // publish shares one upstream subscription between both flatMaps. Connecting only after
        // both are attached means neither one misses the first added layer.
        disposable.add(layerObservable.connect());
    }

    void setLoadingTimeout(long loadingTimeout) {
        Preconditions.checkArgument(loadingTimeout >= 0, "loading timeout cannot be negative");
        this.loadingTimeout = loadingTimeout;
    }
}
