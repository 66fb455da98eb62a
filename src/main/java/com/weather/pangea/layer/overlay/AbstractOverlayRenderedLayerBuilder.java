package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.overlay.OverlayRenderer;

/**
 * IMPORTANT: Any new methods added to your concrete builder should return the concrete builder type at compile time. This can be achieved
 * by calling getThis() inside any newly added setter.
 */
public abstract class AbstractOverlayRenderedLayerBuilder<BuilderT extends AbstractOverlayRenderedLayerBuilder<BuilderT>> {
    private final PangeaConfig pangeaConfig;
    private OverlayRenderer renderer;
    private String layerId;
    private float opacityThreshold;
    private OverlaysSet overlaysSet;

    /**
     * The config is mandatory because the overlays set, and later the builder defaults, are
     * derived from it. A default OverlaysSet on the config's event bus is created here and can be
     * replaced through setOverlaysSet.
     */
    protected AbstractOverlayRenderedLayerBuilder(PangeaConfig pangeaConfig) {
        Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
        this.pangeaConfig = pangeaConfig;
        overlaysSet = new OverlaysSet(pangeaConfig.getEventBus());
    }

    /**
     * Set Overlay renderer to visualize the tiles.
     * @param renderer OverlayRenderer that is used to render this tiled layer.
     * @return This builder instance
     */
    public BuilderT setRenderer(OverlayRenderer renderer) {
        Preconditions.checkNotNull(renderer, "renderer cannot be null");
        this.renderer = renderer;
        return getThis();
    }

    /**
     * An optional identifier to reference the layer by
     * @param layerId the identifier of the layer
     * @return This Builder instance
     */
    public BuilderT setLayerId(String layerId) {
        // Null is accepted, since the identifier is optional.
        this.layerId = layerId;
        return getThis();
    }

    /**
     * Sets the minimum image opacity threshold for the layer.
     * The default is 0.0f.
     * @param opacityThreshold minimum opacity of image for rendering
     * @return The builder instance.
     */
    public BuilderT setOpacityThreshold(float opacityThreshold) {
        // No range check is applied. The value is stored as given.
        this.opacityThreshold = opacityThreshold;
        return getThis();
    }

    BuilderT setOverlaysSet(OverlaysSet overlaysSet) {
        this.overlaysSet = overlaysSet;
        return getThis();
    }

    PangeaConfig getPangeaConfig() {
        return pangeaConfig;
    }

    OverlayRenderer getRenderer() {
        return renderer;
    }

    String getLayerId() {
        return layerId;
    }

    float getOpacityThreshold() {
        return opacityThreshold;
    }

    OverlaysSet getOverlaysSet() {
        return overlaysSet;
    }

    /**
     * Subclasses return this, typed as themselves, so chained setters keep the concrete builder
     * type.
     */
    protected abstract BuilderT getThis();

    /**
     * The renderer is the only value that has no default. Building without one fails here with an
     * IllegalStateException.
     */
    protected void validateBuildState() {
        Preconditions.checkState(renderer != null, "Cannot build a OverlayLayer without a renderer");
    }
}
