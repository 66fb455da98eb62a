package com.weather.pangea.layer.tile;

import com.weather.pangea.event.LayerFailureEvent;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.Layer;

import org.greenrobot.eventbus.EventBus;

/** A default implementation of {@link TileFailureListener} for tiled layers */
public class DefaultTileFailureListener implements TileManagerReceiver.TileFailureListener
{
    /**
     * Posts failure events for the given layer on the given bus.
     */
    private final EventBus eventBus;
    private final Layer layer;

    /**
     * Creates a new {@link DefaultTileFailureListener}
     * 
     * @param eventBus
     *            A non-null event bus that can be used to send layer failure to the given layer
     * @param layer
     *            A non-null layer that the failure is for
     */
    public DefaultTileFailureListener(EventBus eventBus, Layer layer)
    {
        Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
        this.eventBus = eventBus;
        Preconditions.checkNotNull(layer, "layer cannot be null");
        this.layer = layer;
    }


    @Override
    public void onError(Tile tile)
    {
        // Each failing tile posts its own event; the event carries the layer and the failure type,
        // not the tile.
        eventBus.post(new LayerFailureEvent(layer, FailureType.TILE_RETRIEVAL));
    }
    
    
}
