package com.weather.pangea.render;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.graphics.Layer;
import com.weather.pangea.graphics.MapGraphics;

/**
 * Render interface that is backed by MapGraphics and a specific Layer type. Used to declare an object as having
 * access to a MapGraphics context and a Layer that has been added to it, so some things can be generalized.
 */
public interface GraphicsLayerRenderer extends Renderer {
    /**
     * Default reaction to a lost OpenGL context: hands recovery to the resource system of the
     * backing MapGraphics. getMapGraphics() must return a live context when this is called.
     */
    default void invalidateResources() {
        getMapGraphics().getGlResourceSystem().recoverFromContextLoss();
    }

    /**
     * Gets the MapGraphics context backing this Renderer.
     * @return MapGraphics
     */
    MapGraphics getMapGraphics();

    /**
     * Gets the Layer that is visible for this renderer.
     * @return Layer
     */
    Layer getGraphicsLayer();

    /**
     * When implemented, returns whether or not the renderer needs to be rendered.
     * @return true if render is needed, false otherwise.
     */
    boolean isRenderNeeded();

    /**
     * Removes resources that can only exist with an OpenGL context
     */
    void destroyGraphics();

    /**
     * Destroys and re-creates the graphics context for this renderer.
     */
    void recreateGraphics(PangeaConfig pangeaConfig);
}
