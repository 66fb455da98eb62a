package com.weather.pangea.layer.data;

import androidx.annotation.CallSuper;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.event.RxEventBusAdapter;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.EventBusSender;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.render.Renderer;

import java.util.UUID;

/**
 * Abstract layer builder.
 *
 * @param <RendererT> the type of renderer.
 * @param <LayerT>    the type of layer created by this builder.
 * @param <BuilderT>  the type of builder.
 */
public abstract class AbstractLayerBuilder<RendererT extends Renderer, LayerT extends Layer, BuilderT extends AbstractLayerBuilder<RendererT, LayerT, BuilderT>> {

    protected final PangeaConfig pangeaConfig;
    private String id;

    private int minimumZoom;
    /**
     * No upper limit unless set. The minimum starts at 0.
     */
    private int maximumZoom = Integer.MAX_VALUE;

    private RendererT renderer;

    /**
     * Constructor.
     *
     * @param config the Pangea configuration.
     */
    protected AbstractLayerBuilder(PangeaConfig config) {
        this.pangeaConfig = Preconditions.checkNotNull(config, "pangeaConfig cannot be null");
    }

    /**
     * Builds the layer.
     *
     * @return new instance of layer
     */
    public LayerT build() {
        // Validation runs before preBuild, so preBuild overrides can rely on checked state such as
        // a non-null renderer or data provider. postBuild sees the fully created layer.
        validateReadyForBuild();
        preBuild();
        LayerT layer;
        layer = createLayer();
        postBuild(layer);
        return layer;
    }

    /**
     * Creates a new random identifier.
     * This method is called when an explicit identifier has not been assigned to the builder.
     *
     * @return the new identifier.
     */
    protected String createId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Creates the layer with the parameters in this builder.
     *
     * @return the new layer.
     */
    protected abstract LayerT createLayer();


    /**
     * Returns the identifier for the layer.
     *
     * @return the identifier.
     */
    public String getId() {

        return id;
    }

    /**
     * Returns the maximum zoom.
     *
     * @return the maximum zoom.
     */
    public int getMaximumZoom() {
        return maximumZoom;
    }

    /**
     * Returns the minimum zoom.
     *
     * @return the minimum zoom.
     */
    public int getMinimumZoom() {
        return minimumZoom;
    }

    /**
     * @return Pangea configuration.
     */
    public PangeaConfig getPangeaConfig() {
        return pangeaConfig;
    }

    /**
     * Returns the renderer.
     *
     * @return the renderer.
     */
    public RendererT getRenderer() {
        return renderer;
    }

    @SuppressWarnings("unchecked")
    protected BuilderT getThis() {
        // The unchecked cast holds only when each concrete builder declares itself as BuilderT.
        return (BuilderT) this;
    }

    /**
     * Called after the layer has been created but before it is returned from {@link #build()}.
     * Subclasses should override it if they need to perform additional initialization.
     *
     * @param layer the new layer.
     */
    @CallSuper
    protected void postBuild(LayerT layer) {
        // Only layers implementing EventBusSender are wired up, each to a new adapter over the
        // configuration's event bus.
        if (layer instanceof EventBusSender) {
            RxEventBusAdapter eventBus;
            eventBus = new RxEventBusAdapter(pangeaConfig.getEventBus());
            ((EventBusSender) layer).registerEventsForEventBus(eventBus);
        }
    }

    /**
     * Called before layer is created.
     * Subclasses should override it if they need to perform additional initialization.
     */
    @CallSuper
    protected void preBuild() {
        // The id is assigned once per builder, so calling build() again reuses it and both layers
        // share one id.
        if (id == null) { // if not set assign default random id
            id = createId();
        }
    }

    /**
     * Sets the identifier for the layer.
     *
     * @param id the identifier.
     * @return this builder
     */
    public BuilderT setId(String id) {
        this.id = Preconditions.checkNotNull(id, "id cannot be null");
        return getThis();
    }

    /**
     * Sets the maximum zoom for the layer.
     *
     * @param maximumZoom the maximum zoom.
     * @return this builder
     */
    public BuilderT setMaximumZoom(int maximumZoom) {
        // Only non-negativity is checked here. The minimum-not-above-maximum rule waits for build,
        // so the zoom setters can be called in either order.
        Preconditions.checkArgument(maximumZoom >= 0, "maxZoom cannot be negative");
        this.maximumZoom = maximumZoom;
        return getThis();
    }

    /**
     * Sets the minimum zoom for the layer.
     *
     * @param minimumZoom the minimum zoom.
     * @return this builder
     */
    public BuilderT setMinimumZoom(final int minimumZoom) {
        Preconditions.checkArgument(minimumZoom >= 0, "minZoom cannot be negative");
        this.minimumZoom = minimumZoom;
        return getThis();
    }

    /**
     * Sets the renderer to use when creating the layer.
     *
     * @param renderer the renderer.
     * @return this builder
     */
    public BuilderT setRenderer(RendererT renderer) {
        this.renderer = Preconditions.checkNotNull(renderer, "renderer cannot be null");
        return getThis();
    }

    /**
     * Validates that this builder is in a state ready to build a layer.
     * If validation fails then an {@link IllegalArgumentException} or {@link IllegalStateException} will be thrown.
     * Subclasses should call the superclass first.
     *
     * @throws IllegalArgumentException if validation fails.
     * @throws IllegalStateException    if validation fails.
     */
    @CallSuper
    protected void validateReadyForBuild() {
        Preconditions.checkState(renderer != null, "cannot build layer without setting a renderer");
        Preconditions.checkState(minimumZoom <= maximumZoom, "cannot build layer with minimum zoom greater than maximum zoom");
    }
}
