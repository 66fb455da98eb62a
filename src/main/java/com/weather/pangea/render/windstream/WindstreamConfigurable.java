package com.weather.pangea.render.windstream;

import android.graphics.Bitmap;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.render.RenderConfigurable;

/**
 * Sets various parameters related to windstream.
 * <p>
 * All APIs for this interface must be called from the main thread.
 */
@MainThread
@Beta
public interface WindstreamConfigurable extends RenderConfigurable {
    /**
     * Sets the palette to be used for windstream.
     */
    void setPalette(Bitmap palette);

    /**
     * Sets the sprite sheet to be used for windstream.
     */
    void setSprite(Bitmap sprite);

    /**
     * Sets the {@link ColorSource} used to determine the particle color.
     */
    void setColorSource(ColorSource colorSource);

    /**
     * Sets the UV scale.
     */
    void setUVScale(float uvScale);

    /**
     * Sets the duration for which newly emitted particles should live.
     */
    void setDuration(long duration);

    /**
     * Sets the rate at which particles are emitted.
     */
    void setEmissionRate(int emissionRate);

    /**
     * Sets the maximum number of particles.
     */
    void setMaxNumberOfParticles(int maxNumberOfParticles);

    /**
     * Sets the color of the windstream in {@link ColorInt} representation.
     */
    void setColor(@ColorInt int color);

    /**
     * Sets the duration during which the opacity of new particles increases.
     */
    void setFadeInDuration(long fadeInDuration);

    /**
     * Sets the duration during which the opacity of existing particles decreases.
     */
    void setFadeOutDuration(long fadeOutDuration);
}
