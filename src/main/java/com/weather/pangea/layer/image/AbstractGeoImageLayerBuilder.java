package com.weather.pangea.layer.image;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.image.GeoImageRenderer;

import java.util.UUID;

/**
 * Builder for creating layers that render ImageItems.
 */
public abstract class AbstractGeoImageLayerBuilder<BuilderT extends AbstractGeoImageLayerBuilder<BuilderT>> {
    private String layerId;
    private GeoImageRenderer renderer;
    private int minimumZoom;
    /**
     * Defaults leave the zoom range open: minimum 0 and maximum Integer.MAX_VALUE, so a layer with
     * no zoom set is shown at every zoom level.
     */
    private int maximumZoom = Integer.MAX_VALUE;

    /**
     * Constructs the builder.
     */
    AbstractGeoImageLayerBuilder() {
    }

    /**
     * Returns the layer id.
     *
     * @return the layer id.
     */
    String getLayerId() {
        return layerId;
    }

    /**
     * Sets the layer id, which is used to identify the requested layer.
     *
     * @param layerId a String representation of the layer id.
     * @return this builder, for method chaining.
     */
    public BuilderT setLayerId(String layerId) {
        Preconditions.checkNotNull(layerId, "layerId cannot be null");
        this.layerId = layerId;
        return getThis();
    }

    /**
     * Returns the renderer.
     *
     * @return the renderer
     */
    GeoImageRenderer getRenderer() {
        return renderer;
    }

    /**
     * Sets the renderer that will render all ImageItems of this layer.
     *
     * @param renderer the renderer used to render tiles for this layer.
     * @return this builder, for method chaining.
     */
    public BuilderT setRenderer(GeoImageRenderer renderer) {
        Preconditions.checkNotNull(renderer, "renderer cannot be null");
        this.renderer = renderer;
        return getThis();
    }

    /**
     * Provide any validation in here to be used by all derived builders prior to building the layer
     */
    protected void validateBuildState() {
        Preconditions.checkState(renderer != null, "Renderer cannot be null");
        // Zoom bounds are only compared here, so the two setters can be called in either order.
        // Equal bounds pass and limit the layer to a single zoom level.
        Preconditions.checkState(minimumZoom <= maximumZoom, "Minimum zoom should not be greater than maximum zoom");
    }

    /**
     * Generate any values for this configuration which requires specific initialization.
     */
    protected void createDefaultValues() {
        // Each built layer with no id set gets its own random UUID, so two such layers never share
        // an id.
        if (layerId == null) {
            layerId = UUID.randomUUID().toString();
        }
        // Relies on validateBuildState having run first; a null renderer would throw here.
        renderer.setMinimumZoom(minimumZoom);
        renderer.setMaximumZoom(maximumZoom);
    }

    /**
     * Define a minimum zoom level at which to display the layer. The map will not render the layer
     * for any zoom level lower than this value
     *
     * @param minimumZoom The minimum zoom that displays this layer
     * @return this builder for method chaining
     */
    public BuilderT setMinimumZoom(final int minimumZoom) {
        this.minimumZoom = minimumZoom;
        return getThis();
    }

    /**
     * Define a maximum zoom level at which to display the layer. The map will not render the layer
     * for any zoom level greater than this value
     *
     * @param maximumZoom The maximum zoom that displays this layer
     * @return this builder for method chaining
     */
    public BuilderT setMaximumZoom(final int maximumZoom) {
        this.maximumZoom = maximumZoom;
        return getThis();
    }

    /**
     * Returns the minimum zoom level
     *
     * @return The minimum zoom level
     */
    int getMinimumZoom() {
        return minimumZoom;
    }

    /**
     * Returns the maximum zoom level
     *
     * @return The maximum zoom level
     */
    int getMaximumZoom() {
        return maximumZoom;
    }

    /**
     * Subclasses return themselves so the setters above can chain with the subclass's own type.
     */
    protected abstract BuilderT getThis();
}
