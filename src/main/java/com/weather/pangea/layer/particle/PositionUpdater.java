package com.weather.pangea.layer.particle;

import static com.weather.pangea.layer.particle.ParticleConfigBuilder.NAMESPACE;
import static com.weather.pangea.layer.particle.ParticleConfigBuilder.addEnabledAttribute;
import static com.weather.pangea.layer.particle.ParticleConfigBuilder.addTagWithEnabled;

import android.content.Context;

import com.weather.pangea.util.measurements.Dp;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Position Updater - Adds position updater configuration to particle config
 * file.
 * <p/>
 * Contains methods for adding the position updater configuration (velocity,
 * position, still-particle-removal) to the XML pull parser.
 * 
 */
class PositionUpdater {
    private float maxSpeed;
    private float minSpeed;
    private boolean positionEnabled;
    private boolean removeStillParticles;
    private boolean velocityEnabled;

    /**
     * Creates a position updater.
     * 
     * @param context
     *            Android context used to perform dp to px conversions
     */
    PositionUpdater(Context context) {
        // Defaults are 64 dp to 256 dp in pixels. ParticleConfigBuilder.setSpeedRange replaces
        // both, and both of its presets use 1 dp to 200 dp.
        velocityEnabled = true;
        positionEnabled = true;
        removeStillParticles = true;
        minSpeed = Dp.toPixel(64, context);
        maxSpeed = Dp.toPixel(256, context);
    }

    /**
     * Adds the position update configuration to the XML pull parser.
     * 
     * @param serializer
     *            the XML pull parser
     * @throws IOException
     *             if config cannot be generated
     */
    void addToXml(XmlSerializer serializer) throws IOException {
        // Writes three sibling elements in this order: Velocity, StillParticlesRemoval, Position.
        // Only Position carries the speed bounds, as float strings in pixels.
        serializer.startTag(NAMESPACE, "Velocity");
        addEnabledAttribute(serializer, velocityEnabled);
        serializer.endTag(NAMESPACE, "Velocity");
        addTagWithEnabled(serializer, "StillParticlesRemoval", removeStillParticles);
        serializer.startTag(NAMESPACE, "Position");
        addEnabledAttribute(serializer, positionEnabled);
        serializer.attribute(NAMESPACE, "min-speed", String.valueOf(minSpeed));
        serializer.attribute(NAMESPACE, "max-speed", String.valueOf(maxSpeed));
        serializer.endTag(NAMESPACE, "Position");
    }

    /**
     * Sets the maximum speed of particles.
     * 
     * @param maxSpeed
     *            the maximum speed of particles
     */
    void setMaxSpeed(float maxSpeed) {
        // No check against minSpeed is done here. ParticleConfigBuilder.setSpeedRange requires min
        // > 0 and max >= min before calling.
        this.maxSpeed = maxSpeed;
    }

    /**
     * Sets the minimum speed of particles.
     * 
     * @param minSpeed
     *            the minimum speed of particles
     */
    void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    /**
     * Sets whether position is enabled.
     * 
     * @param positionEnabled
     *            flag for position enabled
     */
    void setPositionEnabled(boolean positionEnabled) {
        this.positionEnabled = positionEnabled;
    }

    /**
     * Sets whether to remove still particles.
     * 
     * @param removeStillParticles
     *            flag for removing still particles
     */
    void setRemoveStillParticles(boolean removeStillParticles) {
        this.removeStillParticles = removeStillParticles;
    }

    /**
     * Sets whether velocity is enabled.
     * 
     * @param velocityEnabled
     *            flag for velocity enabled
     */
    void setVelocityEnabled(boolean velocityEnabled) {
        this.velocityEnabled = velocityEnabled;
    }
}
