/*
 * Keeps the particle look, meaning the sprite sheet and the colour palette, and applies it to a
 * particle system whenever either side changes, replaying the stored bitmaps when a system is
 * attached. The sprite's pixel size is converted to dp with the stored context, so setContext is
 * needed before a sprite reaches an attached system.
 */
package com.weather.pangea.render.tile;

import android.content.Context;
import android.graphics.Bitmap;

import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.measurements.Pixel;

class ParticleStyler {
    private MapGraphics.ParticleSystem particleSystem;
    private Bitmap sprite;
    private Bitmap palette;
    private Context context;

    /**
     * Sets the context used to size the particle sprite. See
     * {@link #setParticleSystem(MapGraphics.ParticleSystem)}.
     *
     * @param context the context to use
     */
    public void setContext(final Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    void setParticleSystem(MapGraphics.ParticleSystem particleSystem) {
        this.particleSystem = particleSystem;
        if (particleSystem != null) {
            if (sprite != null) {
                particleSystem.setSpriteSheet(sprite);
            }
            if (palette != null) {
                particleSystem.setPalette(palette);
            }
            // This runs even without a palette; it does nothing until a sprite is stored.
            adjustParticleSpriteSize();
        }
    }

    void setSpriteSheet(Bitmap sprite) {
        Preconditions.checkNotNull(sprite, "sprite cannot be null");
        this.sprite = sprite;
        if (particleSystem != null) {
            particleSystem.setSpriteSheet(sprite);
            adjustParticleSpriteSize();
        }
    }

    void setColor(int color) {
        // A single colour becomes a 1×1 ARGB palette bitmap, so it follows the same path as a full
        // palette.
        Bitmap bitmap = Bitmap.createBitmap(new int[]{color}, 1,
            1, Bitmap.Config.ARGB_8888);
        setTemperaturePalette(bitmap);
    }

    void setTemperaturePalette(Bitmap palette) {
        Preconditions.checkNotNull(palette, "palette cannot be null");
        this.palette = palette;
        if (particleSystem != null) {
            particleSystem.setPalette(palette);
        }
    }

    private void adjustParticleSpriteSize() {
        if (sprite != null) {
            // Pixel dimensions become dp through the context, so the drawn particle size follows
            // screen density.
            particleSystem.setParticleSpriteSize(Pixel.toDp(sprite.getWidth(), context),
                Pixel.toDp(sprite.getHeight(), context));
        }
    }
}
