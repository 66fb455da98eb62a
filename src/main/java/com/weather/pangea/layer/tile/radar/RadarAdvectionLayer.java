/*
 * A tile layer that passes product info and times to the TileManager and TileRequester taken from
 * its builder. The constructor needs the layer's products to contain an identifier of type 3 and
 * throws otherwise. Only that product's info is passed to the TileManager. Display-time changes
 * set both the current time and the loading time. New frame times set only the loading time. Both
 * kinds of change give the requester a data time that is moved back when the exact time lies after
 * the frame time.
 */
package com.weather.pangea.layer.tile.radar;

import com.weather.pangea.layer.tile.TileLayer;
import com.weather.pangea.layer.tile.TileLayerBuilder;
import com.weather.pangea.layer.tile.TileManager;
import com.weather.pangea.layer.tile.TileRequester;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductKey;
import com.weather.pangea.render.tile.radar.RadarAdvectionRenderer;

import static com.weather.pangea.internal.Preconditions.checkState;

/**
 * A map layer for displaying Radar Advection map data. The layer requires a product that
 * represents the precip motion U data type.
 *
 * Deprecated
 */
@Deprecated
public class RadarAdvectionLayer<RendererT extends RadarAdvectionRenderer> extends TileLayer<RendererT> {
    private final ProductIdentifier motionIdentifier;
    private final TileRequester tileRequester;
    private final TileManager tileManager;

    RadarAdvectionLayer(TileLayerBuilder<? super RendererT, RendererT> builder) {
        super(builder);
        tileManager = builder.getTileManager();
        tileRequester = builder.getTileRequester();
        // If the layer has no type-3 identifier, checkState below stops construction.
        motionIdentifier = getLayerProducts().findIdentifierForType(3);

        checkState(motionIdentifier != null, "no product added to layer that represents the precip motion U data type");
    }

    @Override
    protected void processProduct(ProductInfo productInfo, ProductKey key) {
        super.processProduct(productInfo, key);
        // Products with other keys go only through the base class handling.
        if (key.equals(motionIdentifier.getProductKey())) {
            tileManager.setProductInfo(productInfo, motionIdentifier.getType());
        }
    }

    @Override
    protected void processDisplayTime(long displayTime, long exactTime) {
        // The TileManager takes the exact time first and the display time second, the reverse of
        // the parameter order here.
        tileManager.setCurrentTime(exactTime, displayTime);
        tileManager.setLoadingTime(exactTime, displayTime);
        // A display-time change has no known next frame, so null is passed.
        updateTileRequesterWithNewTime(displayTime, exactTime, null);
    }

    @Override
    protected void processNewFrameTime(long frameTime, long exactFrameTime, Long nextTime) {
        // Frame changes only update the loading time. The current time of the TileManager is left
        // as it is.
        updateTileRequesterWithNewTime(frameTime, exactFrameTime, nextTime);
        tileManager.setLoadingTime(exactFrameTime, frameTime);

    }

    private void updateTileRequesterWithNewTime(long frameTime, long exactFrameTime, Long nextTime) {
        long backingDataTime = exactFrameTime;
        // For example, with frame 100 and exact 105, the valid time before 100 (say 90) is sent to
        // the requester. With exact 95, the time 95 is sent unchanged. If no earlier time exists,
        // the exact time is sent.
        if (exactFrameTime > frameTime) {
            // the exact time lies after the frame time, so request the data time before the frame time instead
            Long timeBefore = getLayerProducts().getTimeBefore(frameTime);
            if (timeBefore != null) {
                backingDataTime = timeBefore;
            }
        }
        tileRequester.updateCurrentTime(backingDataTime, nextTime);
    }
}
