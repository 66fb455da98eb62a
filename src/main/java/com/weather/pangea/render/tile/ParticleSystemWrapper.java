package com.weather.pangea.render.tile;

import android.content.Context;

import com.weather.pangea.graphics.MapGraphics;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;

/**
 * The main wrapper around the {@link MapGraphics.ParticleSystem}.
 */
class ParticleSystemWrapper {

    /**
     * Helpers exist for the wrapper's whole lifetime, so settings made before initialization or
     * after destruction are kept and reapplied.
     */
    private final ParticleGenerator generator = new ParticleGenerator();
    private final ParticleStyler styler = new ParticleStyler();
    private final ParticleUpdater updater = new ParticleUpdater();

    private final String particleConfigAsset;
    private final GraphicsWrapper graphics;
    private MapGraphics.ParticleSystem particleSystem;
    private boolean enabled = true;

    ParticleSystemWrapper(String particleConfigAsset, GraphicsWrapper graphics) {
        Preconditions.checkNotNull(particleConfigAsset, "particleConfigAsset cannot be null");
        this.particleConfigAsset = particleConfigAsset;
        Preconditions.checkNotNull(graphics, "graphics cannot be null");
        this.graphics = graphics;
    }

    void initialize(Context context) {
        particleSystem = graphics.createParticleSystem(particleConfigAsset);
        // Only a valid system is handed to the helpers. An invalid one is still stored, so
        // isInitialized is true but isParticleSystemUsable is false.
        if (particleSystem.isValid()) {
            generator.setParticleSystem(particleSystem);
            // The context has to be set before the styler gets the system, because sprite sizing
            // reads it.
            styler.setContext(context);
            styler.setParticleSystem(particleSystem);
            updater.setParticleSystem(particleSystem);

            // State that was set prior to initialisation
            if(!enabled)
                particleSystem.disable();
        } else {
            LogUtil.e("ParticleSystemWrapper", "Unable to load particle system from %s",
                particleConfigAsset);
        }
    }

    /**
     * Controls when the particles are generated. Note that you can also adjust the durations of
     * fade in and fade out effects as a percentage of the particle duration. For example:
     * <ul>
     *     <li>{@code setDuration(2000)} and {@code setFadeInDuration(500)} will put the fade in
     *         effect at 25% (500 / 2000).
     *     <li>{@code setDuration(2000)} and {@code setFadeOutDuration(500)} will put the fade out
     *         effect at 75% (1 - 500 / 2000).
     * </ul>
     *
     * @return The {@link ParticleGenerator} for this particle system.
     */
    ParticleGenerator getGenerator() {
        return generator;
    }

    /*
     * Controls how the particle looks.
     *
     * @return The {@link ParticleStyler} for this particle system.
     */
    ParticleStyler getStyler() {
        return styler;
    }

    /*
     * Controls how the particle system interacts with the wind.
     *
     * @return The {@link ParticleUpdater} for this particle system.
     */
    ParticleUpdater getUpdater() {
        return updater;
    }

    boolean isInitialized() {
        return particleSystem != null;
    }

    void destroy() {
        // Only a valid system is destroyed.
        if (isParticleSystemUsable()) {
            particleSystem.destroy();
        }
        // Detached helpers keep storing setter values without touching the destroyed system.
        generator.setParticleSystem(null);
        styler.setParticleSystem(null);
        updater.setParticleSystem(null);
        // Clearing the system lets initialize run again.
        particleSystem = null;
    }

    boolean isParticleSystemUsable() {
        return particleSystem != null && particleSystem.isValid();
    }

    void enable() {
        if(particleSystem != null)
            particleSystem.enable();
        // The flag is kept even without a system, so initialize can apply it later.
        enabled = true;

    }

    void disable() {
        if(particleSystem != null)
            particleSystem.disable();
        enabled = false;
    }

    boolean isEnabled() {
        return enabled;
    }


}
