/*
 * Turns EventBus touch and long-touch result events into Observables filtered to one layer. Each
 * subscription registers its own listener on the bus. The stream completes when the layer's
 * completion Completable completes. On disposal or completion, the listener is unregistered and
 * the completion subscription is disposed.
 */
package com.weather.pangea.layer.internal;

import androidx.annotation.RestrictTo;

import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static androidx.annotation.RestrictTo.Scope.LIBRARY;
import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

/**
 * Observable tap handlers
 */
@RestrictTo(LIBRARY_GROUP)
public class MapTouchResultEventStream {

    private final Completable layerCompleteStream;
    private final EventBus eventBus;
    private final Layer layer;

    public MapTouchResultEventStream(Completable layerCompleteStream, EventBus eventBus, Layer layer) {
        this.layerCompleteStream = Preconditions.checkNotNull(layerCompleteStream, "layerCompleteStream cannot be null");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
    }

    private void listenForEvent(Object listener, ObservableEmitter<?> emitter)  {
        // Registration happens inside Observable.create, so nothing is on the bus until someone
        // subscribes, and each subscriber gets its own listener.
        eventBus.register(listener);
        Disposable layerDisposable = layerCompleteStream
                .subscribe(emitter::onComplete);

        // Without this cleanup the bus would keep the listener, and with it the emitter, reachable
        // after the subscriber is gone.
        emitter.setCancellable(() -> {
            eventBus.unregister(listener);
            layerDisposable.dispose();
        });
    }

    public Observable<MapLongTouchedResultEvent> getLongTouchStream() {
        return Observable.create(emitter -> listenForEvent(new MapLongTouchResultEventListener(emitter), emitter) );
    }
    
    public Observable<MapTouchedResultEvent> getTouchStream() {
        return Observable.create(emitter -> listenForEvent(new MapTouchResultEventListener(emitter), emitter));
    }

    @SuppressWarnings("unused")
    @RestrictTo(LIBRARY)
    public class MapLongTouchResultEventListener {
        private final ObservableEmitter<MapLongTouchedResultEvent> emitter;

        MapLongTouchResultEventListener(ObservableEmitter<MapLongTouchedResultEvent> emitter) {
            this.emitter = emitter;
        }

        @Subscribe
        public void onMapTouchResult(MapLongTouchedResultEvent event) {
            // Events owned by any other layer are dropped. The match uses the layer's equals.
            if (layer.equals(event.getOwningLayer())) {
                emitter.onNext(event);
            }
        }
    }

    @SuppressWarnings("unused")
    @RestrictTo(LIBRARY)
    public class MapTouchResultEventListener {
        private final ObservableEmitter<MapTouchedResultEvent> emitter;

        MapTouchResultEventListener(ObservableEmitter<MapTouchedResultEvent> emitter) {
            this.emitter = emitter;
        }

        @Subscribe
        public void onMapTouchResult(MapTouchedResultEvent event) {
            // This applies the same owning-layer filter as the long-touch listener, here for plain
            // touches.
            if (layer.equals(event.getOwningLayer())) {
                emitter.onNext(event);
            }
        }
    }

}
