/*
 * Feeds a GeoImage layer from an Observable by passing each emitted collection straight to the
 * renderer. The subscription lives only from resume until pause or destroy.
 */
package com.weather.pangea.layer.image;

import androidx.annotation.MainThread;

import com.weather.pangea.model.image.GeoImage;
import com.weather.pangea.render.image.GeoImageRenderer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Collection;

/**
 * A {@link GeoImageLayer} that displays an {@link Observable} stream of {@link GeoImage}s.
 */
@SuppressWarnings("WeakerAccess")
@MainThread
public class StreamingGeoImageLayer extends AbstractGeoImageLayer {

    private final Observable<? extends Collection<? extends GeoImage>> geoImageSource;
    /**
     * This starts as an already-disposed placeholder, so pause, destroy and resume can call
     * dispose before any subscription exists without a null check.
     */
    private Disposable sourceDisposable = Disposables.disposed();

    protected StreamingGeoImageLayer(DefaultStreamingGeoImageLayerBuilder builder) {
        super(builder, builder.isClickable(), builder.getOpacityThreshold());

        geoImageSource = builder.getGeoImagesSource();
    }

    @Override
    public void destroy() {
        sourceDisposable.dispose();
        super.destroy();
    }

    @Override
    public void pause() {
        sourceDisposable.dispose();
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();

        // The earlier subscription is dropped first, so two resumes in a row never leave two
        // subscriptions feeding the renderer.
        sourceDisposable.dispose();
        sourceDisposable = geoImageSource.subscribe(renderer::setImages);
    }
}
