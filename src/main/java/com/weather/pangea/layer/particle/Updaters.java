package com.weather.pangea.layer.particle;

import static com.weather.pangea.layer.particle.ParticleConfigBuilder.NAMESPACE;

import android.content.Context;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Particle updaters - Adds particle updater configuration to particle config
 * file.
 * <p/>
 * Contains methods for adding the particle updater configuration to the XML
 * pull parser. This class delegates duration, position, color, and tail updater
 * XML stuff to classes {@link DurationUpdater}, {@link PositionUpdater},
 * {@link ColorUpdater}, and {@link TailUpdater}.
 *
 */
public class Updaters {
    /**
     * Wraps the output of all four updaters.
     */
    private static final String XML_TAG = "Updaters";

    private final DurationUpdater duration;
    private final ColorUpdater color;
    private final PositionUpdater position;
    private final TailUpdater tail;

    /**
     * Constructs particle updaters.
     * 
     * @param context
     *            Android context used for dp to px conversion
     */
    Updaters(Context context) {
        // The context is used only by the position and tail updaters for their dp defaults.
        duration = new DurationUpdater();
        color = new ColorUpdater();
        position = new PositionUpdater(context);
        tail = new TailUpdater(context);
    }

    /**
     * Package private constructor providing for injection of updaters.
     */
    Updaters(DurationUpdater duration, ColorUpdater color, PositionUpdater position, TailUpdater tail) {
        // No null checks are done here. A null updater makes addToXml or the matching setter throw
        // a NullPointerException.
        this.duration = duration;
        this.color = color;
        this.position = position;
        this.tail = tail;
    }

    /**
     * Adds the particle updater configuration to a given XML pull parser.
     * 
     * @param serializer
     *            the XML pull parser
     * @throws IOException
     *             if config cannot be generated
     */
    void addToXml(XmlSerializer serializer) throws IOException {
        // Children are written in a fixed order: duration, position, color, tail. The tail writes
        // nothing when its past position count is 0 or less, so the section can then end after the
        // color output.
        serializer.startTag(NAMESPACE, XML_TAG);
        duration.addToXml(serializer);
        position.addToXml(serializer);
        color.addToXml(serializer);
        tail.addToXml(serializer);
        serializer.endTag(NAMESPACE, XML_TAG);
    }

    /**
     * Determines if the temperature channel is needed.
     * 
     * @return true if the temperature channel is needed, otherwise false
     */
    boolean isTemperatureRequired() {
        // ParticleConfigBuilder.setColorSource calls this right after changing the source, so the
        // data temperature channel follows the current source.
        return color.isTemperatureRequired();
    }

    /**
     * Sets the source of particle colors.
     * 
     * @param colorSource
     *            the particle color source
     */
    void setColorSource(ParticleColorSource colorSource) {
        color.setSource(colorSource);
    }

    /**
     * Sets the particle duration.
     * 
     * @param duration
     *            the particle duration
     */
    void setDuration(long duration) {
        this.duration.setDuration(duration);
    }

    /**
     * Sets the particle fade-in duration.
     * 
     * @param fadeIn
     *            the particle fade-in duration
     */
    void setFadeInDuration(long fadeIn) {
        duration.setFadeInDuration(fadeIn);
    }

    /**
     * Sets the particle fade-out duration.
     * 
     * @param fadeOut
     *            the particle fade-out duration
     */
    void setFadeOutDuration(long fadeOut) {
        this.duration.setFadeOutDuration(fadeOut);
    }

    /**
     * Sets the max particle speed.
     * 
     * @param maxSpeed
     *            the max particle speed
     */
    void setMaxSpeed(float maxSpeed) {
        // No range check is done here; the builder's setSpeedRange validates both bounds first.
        this.position.setMaxSpeed(maxSpeed);
    }

    /**
     * Sets the minimum particle speed.
     * 
     * @param minSpeed
     *            the minimum particle speed
     */
    void setMinSpeed(float minSpeed) {
        this.position.setMinSpeed(minSpeed);
    }

    /**
     * Sets the number of past particle positions.
     * 
     * @param pastPostionCount
     *            the number of past particle positions
     */
    void setPastPositionCount(int pastPostionCount) {
        // Only the tail stores this count. The data and generator side is updated by
        // ParticleConfigBuilder.setPastPositionCount.
        this.tail.setPastPositionCount(pastPostionCount);
    }

    /**
     * Sets whether particle position is enabled.
     * 
     * @param positionEnabled
     *            flag for position enabled
     */
    void setPositionEnabled(boolean positionEnabled) {
        this.position.setPositionEnabled(positionEnabled);
    }

    /**
     * Sets whether to remove still particles.
     * 
     * @param removeStillParticles
     *            flag for removing still particles
     */
    void setRemoveStillParticles(boolean removeStillParticles) {
        this.position.setRemoveStillParticles(removeStillParticles);
    }

    /**
     * Sets the particle spring constant.
     * 
     * @param springConstant
     *            the particle spring constant
     */
    void setSpringConstant(double springConstant) {
        // Written only when the tail section is written, that is, when the past position count is
        // above 0.
        this.tail.setSpringConstant(springConstant);
    }

    /**
     * Sets the particle tail length.
     * 
     * @param tailLength
     *            the particle tail length
     */
    void setTailLength(float tailLength) {
        // Sets the base length. The written tail length is this times max(1, count - 3).
        this.tail.setLength(tailLength);
    }

    /**
     * Sets whether particle velocity is enabled.
     * 
     * @param velocityEnabled
     *            flag for velocity being enabled
     */
    void setVelocityEnabled(boolean velocityEnabled) {
        this.position.setVelocityEnabled(velocityEnabled);
    }
}
