/*
 * Keeps a layer's features, runs them through a styling pipeline to an overlay renderer, and
 * answers hit-tests and touch streams for them. Each change goes to the FeatureSet first. Only
 * when that call returns true are the features bound to the layer, given computed values if they
 * lack them, and a copy of the whole set handed to the pipeline. The constructor routes the
 * pipeline's styled overlays to the renderer. Hit-tests ask the renderer only while it is visible,
 * and every touch-stream getter needs setMapTouchResultEventStream to have been called first.
 */
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static com.weather.pangea.internal.Preconditions.checkState;

@MainThread
class FeatureHandler implements FeatureFinder, OverlayFinder {

    /**
     * The set's add, remove and clear results decide whether the handler recomputes and re-renders
     * at all.
     */
    private final FeatureSet featureSet;
    private final FeaturePipeline stylePipeline;
    private final FeatureComputer featureComputer;
    private final OverlayRenderer renderer;
    /**
     * Handed to the renderer on every hit-test, so touch lookups use the threshold fixed at build
     * time.
     */
    private final float opacityThreshold;

    /**
     * Null until setMapTouchResultEventStream is called; each of the four stream getters checks it
     * with checkState.
     */
    private MapTouchResultEventStream mapTouchResultEventStream;

    private ScreenBounds screenBounds;

    /**
     * Reads parts the builder's build has already filled with defaults, and null-checks only the
     * renderer here. Registering setOverlays as the pipeline's consumer is what delivers styled
     * overlays to the renderer.
     */
    FeatureHandler(final FeatureHandlerBuilder builder) {
        this.opacityThreshold = builder.getOpacityThreshold();
        this.featureSet = builder.getFeatureSet();
        this.stylePipeline = builder.getFeaturePipeline();
        this.featureComputer = builder.getFeatureComputer();

        this.renderer = Preconditions.checkNotNull(builder.getRenderer());

        final OverlayRenderer nonNullRenderer = this.renderer;

        // Forward the styled overlays to the renderer.
        stylePipeline.setOverlayConsumer(nonNullRenderer::setOverlays);
    }

    /**
     * Iterates the set's current features, so it only reaches them while the set still holds them.
     */
    private void clearLayer() {
        for (final Feature feature : this.featureSet.getFeatures()) {
            feature.clearLayer();
        }
    }

    /**
     * Sets the layer on every feature but computes values only when getComputed is null, so a
     * feature that already carries computed values keeps them instead of being recomputed.
     */
    private void computeValues(final Iterable<? extends Feature> features, final Layer layer) {
        for (final Feature feature : features) {
            feature.setLayer(layer);
            if (feature.getComputed() == null) {
                feature.setComputed(this.featureComputer.compute(feature));
            }
        }
    }

    /**
     * Passes a new ArrayList copy, so later changes to the set do not alter the list the pipeline
     * was given.
     */
    private void render() {
        final Collection<Feature> features = this.featureSet.getFeatures();
        stylePipeline.setFeatures(new ArrayList<>(features));
    }

    /**
     * Nothing is computed or rendered when addFeatures returns false. When it returns true,
     * computeValues walks the whole given iterable, not only the entries the set accepted.
     */
    void addAllFeatures(final Iterable<Feature> features, final Layer layer) {
        if (this.featureSet.addFeatures(features)) {
            computeValues(features, layer);
            render();
        }
    }

    /**
     * Renders the now-empty set only if clear reports a change. Unlike destroy, the features'
     * layers are left set.
     */
    void clearFeatures() {
        if (this.featureSet.clear()) {
            render();
        }
    }

    /**
     * clearLayer must run before the set is cleared, because after clear getFeatures has nothing
     * left to detach.
     */
    void destroy() {
        clearLayer();
        this.featureSet.clear();
        stylePipeline.destroy();
    }

    @NonNull
    @Override
    public Collection<Feature> findFeaturesAt(@NonNull final LatLngBounds bounds) {
        return this.featureSet.findFeaturesAt(bounds);
    }

    /**
     * Returns null whenever the renderer is not visible, without asking it.
     */
    @Override
    @Nullable
    public Overlay findOverlayTouchedAt(@NonNull final RectF bounds) {
        return renderer.isVisible() ? renderer.getOverlayTouchedAt(bounds, this.opacityThreshold) : null;
    }

    /**
     * Yields an empty list, not null, while the renderer is hidden.
     */
    @NonNull
    @Override
    public List<Overlay> findOverlaysAt(@NonNull final RectF bounds) {
        return renderer.isVisible() ? renderer.getOverlaysAt(bounds, this.opacityThreshold)
            : Collections.emptyList();
    }

    /**
     * Fails through checkState if no event stream was set. Long-touch results without a feature
     * are dropped, and the rest are wrapped with their touch event.
     */
    @NonNull
    @Override
    public Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream() {
        checkState(this.mapTouchResultEventStream != null,
            "Cannot get feature touch stream without setting mapTouchResultEventStream");

        return this.mapTouchResultEventStream.getLongTouchStream()
            .filter(lte -> lte.getFeature() != null)
            .map(lte -> new FeatureLongTouchedEvent(lte.getFeature(), lte.getTouchEvent()));
    }

    /**
     * Same contract as the long-touch variant, but built on plain touches.
     */
    @NonNull
    @Override
    public Observable<FeatureTouchedEvent> getFeatureTouchStream() {
        checkState(this.mapTouchResultEventStream != null,
            "Cannot get feature touch stream without setting mapTouchResultEventStream");

        return this.mapTouchResultEventStream.getTouchStream()
            .filter(te -> te.getFeature() != null)
            .map(te -> new FeatureTouchedEvent(te.getFeature(), te.getTouchEvent()));
    }

    Collection<Feature> getFeatures() {
        return this.featureSet.getFeatures();
    }

    /**
     * Keeps only long-touch results that carry an overlay.
     */
    @NonNull
    @Override
    public Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream() {
        checkState(this.mapTouchResultEventStream != null,
            "Cannot get overlay long touch stream without setting mapTouchResultEventStream");

        return this.mapTouchResultEventStream.getLongTouchStream()
            .filter(lte -> lte.getOverlay() != null)
            .map(lte -> new OverlayLongTouchedEvent(lte.getOverlay(), lte.getTouchEvent()));
    }

    /**
     * Keeps only touch results that carry an overlay.
     */
    @NonNull
    @Override
    public Observable<OverlayTouchedEvent> getOverlayTouchStream() {
        checkState(this.mapTouchResultEventStream != null,
            "Cannot get overlay touch stream without setting mapTouchResultEventStream");

        return this.mapTouchResultEventStream.getTouchStream()
            .filter(te -> te.getOverlay() != null)
            .map(te -> new OverlayTouchedEvent(te.getOverlay(), te.getTouchEvent()));
    }

    /**
     * Re-renders only when the set reports a removal. The removed features' layer is not cleared
     * here.
     */
    void removeAllFeatures(final Iterable<Feature> features) {
        if (this.featureSet.removeFeatures(features)) {
            render();
        }
    }

    /**
     * This and the next two methods delegate straight to the pipeline and leave the feature set
     * unchanged.
     */
    void rerender() {
        stylePipeline.rerender();
    }

    void restartFeatures(final Iterable<Feature> features) {
        stylePipeline.restart(features);
    }

    void restyleFeatures(final Iterable<Feature> features) {
        stylePipeline.restyle(features);
    }

    /**
     * Both clear and addFeatures always run, as separate statements. For example, replacing {A}
     * with an empty iterable gives removed true and added false, so an empty list is rendered.
     */
    void setFeatures(final Iterable<? extends Feature> features, final Layer layer) {
        final boolean removed = this.featureSet.clear();
        final boolean added = this.featureSet.addFeatures(features);
        if (removed || added) {
            computeValues(features, layer);
            render();
        }
    }

    void setMapTouchResultEventStream(final MapTouchResultEventStream mapTouchResultEventStream) {
        this.mapTouchResultEventStream = Preconditions
            .checkNotNull(mapTouchResultEventStream, "mapTouchResultEventStream cannot be null");
    }

    /**
     * Dereferences screenBounds at once, so it must not be null. The renderer gets its bounds and
     * zoom, and the pipeline gets the whole object.
     */
    void updateScreenBounds(ScreenBounds screenBounds) {
        this.screenBounds = screenBounds;
        this.renderer.update(screenBounds.getBounds(), screenBounds.getZoom());
        this.stylePipeline.setScreenBounds(screenBounds);
    }
}
