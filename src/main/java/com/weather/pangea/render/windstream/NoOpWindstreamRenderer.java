/*
 * Satisfies both the tile-feeding and the windstream configuration contracts with empty methods,
 * and inherits the remaining renderer behaviour from NoOpRenderer. Tiles, times, bitmaps and
 * particle settings passed in are neither stored nor checked, so no argument, null included,
 * causes an error here.
 */
package com.weather.pangea.render.windstream;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.layer.data.LayerTimeInfo;
import com.weather.pangea.layer.data.managed.OnScreenLayerTiles;
import com.weather.pangea.render.NoOpRenderer;

import java.nio.ByteBuffer;
import java.util.Collection;

/**
 * Implementation for when a {@link WindstreamRenderer} is needed but none was specified.
 * Extends the {@link NoOpRenderer} and implements the {@link LayerTileWindstreamRenderer} methods
 * to do nothing.
 */
@MainThread
@Beta
public class NoOpWindstreamRenderer extends NoOpRenderer implements LayerTileWindstreamRenderer {

    @Override
    public void setCurrentTiles(OnScreenLayerTiles<ByteBuffer> tiles) { }

    @Override
    public void setTime(LayerTimeInfo timeInfo) { }

    @Override
    public void setLayerTimes(Collection<RequestTime> times) { }

    /**
     * The palette and sprite bitmaps are neither read nor recycled; whoever passed them still owns
     * them.
     */
    @Override
    public void setPalette(Bitmap palette) { }

    @Override
    public void setSprite(Bitmap sprite) { }

    @Override
    public void setColorSource(ColorSource colorSource) { }

    @Override
    public void setUVScale(float uvScale) { }

    @Override
    public void setEmissionRate(int emissionRate) { }

    /**
     * Durations and counts are not range-checked, so zero or negative values are accepted and
     * ignored like any other.
     */
    @Override
    public void setDuration(long duration) { }

    @Override
    public void setMaxNumberOfParticles(int maxNumberOfParticles) { }

    @Override
    public void setColor(int color) { }

    @Override
    public void setFadeInDuration(long fadeInDuration) { }

    @Override
    public void setFadeOutDuration(long fadeOutDuration) { }
}
