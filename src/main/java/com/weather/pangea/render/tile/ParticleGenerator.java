/*
 * Holds the particle emission settings (lifetime, emission rate, particle cap, fades, duration
 * scale and clip area) and pushes them to a particle system. Each setter stores its value and
 * forwards it at once if a system is attached, and setParticleSystem replays every stored value
 * onto a newly attached system, so settings made before the graphics exist are kept. Millisecond
 * inputs become seconds, and fade times become fractions of the particle lifetime.
 */
package com.weather.pangea.render.tile;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.internal.Preconditions;

class ParticleGenerator {
    /**
     * Null until set, so the replay skips values never configured and leaves the system's own
     * defaults in place.
     */
    private Long duration;
    private Integer emissionRate;
    private Integer maxNumberOfParticles;
    private Long fadeInDuration;
    private Long fadeOutDuration;
    private float durationScale = 1f;
    private LatLngBounds clipBounds = LatLngBounds.WORLD;
    private MapGraphics.ParticleSystem particleSystem;

    void setParticleSystem(MapGraphics.ParticleSystem system) {
        particleSystem = system;
        if (particleSystem != null) {
            if (duration != null) {
                // Milliseconds to seconds: 2000 ms becomes 2.0.
                particleSystem.setMaxDuration(duration/1000f);
            }
            if (emissionRate != null) {
                particleSystem.setEmissionRate(emissionRate);
            }
            if (maxNumberOfParticles != null) {
                particleSystem.setMaxParticleCount(maxNumberOfParticles);
            }
            // Fades are applied after the duration because their fractions are computed from the
            // system's max duration.
            updateFadeInOut();
            system.setDurationScale(durationScale);
            updateClipBounds();
        }
    }

    void setDuration(long duration) {
        Preconditions.checkArgument(duration > 0, "duration most be greater than 0");
        this.duration = duration;
        if (particleSystem != null) {
            particleSystem.setMaxDuration(duration / 1000f);
            // Fade fractions depend on the lifetime, so they are recomputed; with a 500 ms
            // fade-in, going from 2000 ms to 1000 ms moves the fade-in end from 0.25 to 0.5.
            updateFadeInOut();
        }
    }

    void setEmissionRate(int emissionRate) {
        Preconditions.checkArgument(emissionRate >= 0,
            "emissionRate cannot be negative");
        this.emissionRate = emissionRate;
        if (particleSystem != null) {
            particleSystem.setEmissionRate(emissionRate);
        }
    }

    void setMaxNumberOfParticles(int maxNumberOfParticles) {
        Preconditions.checkArgument(maxNumberOfParticles >= 0,
            "maxNumberOfParticles cannot be negative");
        this.maxNumberOfParticles = maxNumberOfParticles;
        if (particleSystem != null) {
            particleSystem.setMaxParticleCount(maxNumberOfParticles);
        }
    }

    void setFadeInDuration(long fadeInDuration) {
        Preconditions.checkArgument(fadeInDuration >= 0, "fadeInDuration cannot " +
            "be negative");
        this.fadeInDuration = fadeInDuration;
        if (particleSystem != null) {
            // Fade-in runs from the start of life up to the fraction, capped at 0.99 so it never
            // spans the whole lifetime.
            particleSystem.setFadeIn(0f, calculatePercentage(fadeInDuration, MAX_FADE_TIME_PCT));
        }
    }

    void setFadeOutDuration(long fadeOutDuration) {
        Preconditions.checkArgument(fadeOutDuration >= 0, "fadeOutDuration cannot " +
            "be negative");
        this.fadeOutDuration = fadeOutDuration;
        if (particleSystem != null) {
            // Fade-out begins at one minus the fraction and ends at 0.99; a 500 ms fade-out over a
            // 2 s life runs from 0.75 to 0.99.
            particleSystem.setFadeOut(1f - calculatePercentage(fadeOutDuration, 1f),
                MAX_FADE_TIME_PCT);
        }
    }

    void setDurationScale(float durationScale) {
        this.durationScale = durationScale;
        if (particleSystem != null) {
            particleSystem.setDurationScale(durationScale);
        }
    }

    void setClipBounds(LatLngBounds bounds) {
        Preconditions.checkNotNull(bounds, "bounds cannot be null");
        this.clipBounds = bounds;
        updateClipBounds();
    }

    private void updateClipBounds() {
        if (particleSystem != null) {
            // The arguments are west, north, east and south, taken from the two corners of the
            // bounds.
            particleSystem.setClipRegion(
                (float) clipBounds.getSouthWest().getLongitude(),
                (float) clipBounds.getNorthEast().getLatitude(),
                (float) clipBounds.getNorthEast().getLongitude(),
                (float) clipBounds.getSouthWest().getLatitude());
            // Clipping is turned on only for bounds other than the whole world.
            particleSystem.enableClipping(!clipBounds.equals(LatLngBounds.WORLD));
        }
    }

    private void updateFadeInOut() {
        if (fadeInDuration != null) {
            particleSystem.setFadeIn(0f,calculatePercentage(fadeInDuration, MAX_FADE_TIME_PCT));
        }
        if (fadeOutDuration != null) {
            particleSystem.setFadeOut(1f - calculatePercentage(fadeOutDuration,1f), MAX_FADE_TIME_PCT);
        }
    }

    private float calculatePercentage(long fadeTime, float max) {
        // The fraction of the lifetime; for example, 500 ms over a 2 s max duration gives 0.25,
        // and the result is then capped at max.
        return Math.min((fadeTime / 1000f) / particleSystem.getMaxDuration(), max);
    }

    private static final float MAX_FADE_TIME_PCT = 0.99f;
}
