package com.weather.pangea;

import android.os.Handler;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.graphics.MapGraphics;

import java.util.Collection;

/**
 * Provides access to a {@code Layer}'s products and settings.
 */
public interface Layer {

    /**
     * Initializes this Layer's graphics.  Provides access to the Pangea's MapGraphics via which
     * the Layer can create the OpenGL objects necessary to draw itself in the map.
     *
     * @param graphics Pangea's MapGraphics.
     * @param coordProvider the map's coordinate provider
     * @param handler Handler for delaying task execution
     */
    void initializeGraphics(MapGraphics graphics, PangeaCoordProvider coordProvider, Handler handler);

    /**
     * Updates the Layer displayed in the map for the given bounds.
     *
     * @param screenBounds Screen bounds that must be updated.
     */
    void update(ScreenBounds screenBounds);

    /**
     * Pauses the Layer.  Called when the UI containing the map containing the Layer is paused.
     */
    void pause();

    /**
     * Resumes the Layer.  Called when the UI containing the map containing the Layer is resumed.
     */
    void resume();

    /**
     * Sets the Layer's opacity.
     *
     * @param opacity the opacity value to set.
     */
    void setOpacity(float opacity);

    /**
     * Sets the Layer's z-order.  A single map may have multiple Layers active.  Each Layer
     * needs to be drawn, one on top of the other.  The Layer z-order determines in which order they are drawn.
     *
     * @param zOrder the new z-order for the Layer.
     */
    void setZOrder(int zOrder);

    /**
     * Sets the Layer's current time.
     *
     * @param currentTime the time to set.  This is in Java UTC epoch time.
     */
    void setCurrentTime(long currentTime);

    /**
     * Sets the animation type for the layer.
     *
     * @param animationType the animation type to set.
     */
    void setAnimationType(TimeScope animationType);

    /**
     * Gets the products associated with this Layer.
     *
     * @return The products associated with this Layer.
     */
    Collection<ProductIdentifier> getProducts();

    /**
     * Adds a LayerListener for updates to this Layer.
     *
     * @param layerListener The LayerListener to add.
     */
    void addListener(LayerListener layerListener);

    /**
     * Removes a LayerListener.
     *
     * @param layerListener The LayerListener to remove.
     */
    void removeListener(LayerListener layerListener);

    /**
     * Destroys this Layer and frees all the resources used by it.
     */
    void destroy();

}
