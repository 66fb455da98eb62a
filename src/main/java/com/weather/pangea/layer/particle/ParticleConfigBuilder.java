package com.weather.pangea.layer.particle;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.measurements.Dp;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Particle Config Builder - Builds particle engine configuration XML.
 * <p/>
 * Contains methods for building the XML script needed by the particle engine.
 * The following values may be modified using methods of this class:
 * <p/>
 * 1. Particle color velocity source: accessed using
 * {@link #setColorSource(ParticleColorSource)}
 * <p/>
 * 2. Particle duration: accessed using {@link #setDuration(long)}.
 * <p/>
 * 3. Particle fade-in time: accessed using
 * {@link #setFadeInDuration(long)}.
 * <p/>
 * 4. Particle fade-out time: accessed using
 * {@link #setFadeOutDuration(long)}.
 * <p/>
 * 5. Number of past positions to store: accessed using
 * {@link #setPastPositionCount(int)}.
 * <p/>
 * 6. Max speed: accessed using {@link #setSpeedRange(float, float)}.
 * <p/>
 * 7. Particle emission rate: accessed using {@link #setEmissionRate(double)}.
 * <p/>
 * 8. Spring constant: accessed using {@link #setSpringConstant(double)}.
 * <p/>
 * 9. Tail fade-out: accessed using {@link #setTailFade(double)}.
 * <p/>
 * 10. Number of particles: accessed using {@link #setMaxNumberOfParticles(int)}
 * <p/>
 * 11. Particle rendering mode: accessed using {@link #setLineWidth(float)} or
 * {@link #setQuadSize(float, float)}.
 */
public class ParticleConfigBuilder {
    /** Namespace used for all particle config tags and attributes. */
    static final String NAMESPACE = null;

    /**
     * Sizes and speeds below are in dp and are converted to pixels through the context in the
     * factory methods.
     */
    private static final float LINE_WIDTH_DP = 1.5f;
    private static final float MINIMUM_WINDSTREAM_SPEED_DP = 1f;
    private static final float MAXIMUM_WINDSTREAM_SPEED_DP = 200f;
    /**
     * Divisor that maps a 0 to 255 channel value to 0.0 to 1.0. It is a double so the division is
     * not integer division; for example, 128 becomes 0.5019607843137255.
     */
    private static final double MAX_COLOR_CHANNEL = 255.0d;
    private static final double LINE_TAIL_FADE = 0.9d;
    private static final double LINE_EMISSION_RATE = 1d;
    private static final int LINES_MAX_PARTICLE_COUNT = 4000;
    /**
     * Lifetime of 4000 ms. The lines preset uses a tenth of it, 400 ms, for each of fade-in and
     * fade-out.
     */
    private static final int LINES_DURATION = 4 * 1000;
    private static final double LINE_SPRING_CONSTANT = 0.2d;
    private static final double SPRITE_TAIL_FADE = 0.5d;
    private static final double SPRITE_EMISSION_RATE = 0.16d;
    private static final int SPRITE_MAX_PARTICLE_COUNT = 800;
    /**
     * Lifetime of 5000 ms. The sprite preset uses half of it, 2500 ms, for each fade, so fade-in
     * and fade-out together span the whole lifetime.
     */
    private static final int SPRITE_DURATION = 5 * 1000;
    /**
     * Root element. Every component section is written inside it.
     */
    private static final String XML_TAG = "ParticleSystem";

    /**
     * Each component writes one section of the document, and build emits them in the order these
     * fields are listed.
     */
    private final EmissionRate emissionRate;
    private final CameraView cameraView;
    private final Data data;
    private final Generators generators;
    private final Updaters updaters;
    private final Renderers renderers;

    /*
     * Package private constructor allowing the component objects to be
     * supplied directly.
     */
    ParticleConfigBuilder(EmissionRate emissionRate, CameraView cameraView, Data data, Generators generators,
            Updaters updaters, Renderers renderers) {
        // No null checks are done here. A null component makes build throw a NullPointerException,
        // which is not wrapped.
        this.emissionRate = emissionRate;
        this.cameraView = cameraView;
        this.data = data;
        this.generators = generators;
        this.updaters = updaters;
        this.renderers = renderers;
    }

    /**
     * Constructs a particle config builder.
     * 
     * @param context
     *            used to convert dp to pixel
     */
    public ParticleConfigBuilder(Context context) {
        // Only Updaters and Renderers need the context, for their dp defaults.
        updaters = new Updaters(context);
        renderers = new Renderers(context);
        emissionRate = new EmissionRate();
        cameraView = new CameraView();
        data = new Data();
        generators = new Generators();
    }

    /**
     * Returns a new particle config builder with preset parameters for
     * rendering lines.
     * 
     * @param context
     *            used to convert dp to pixels
     * @return a particle config builder with preset parameters
     */
    public static ParticleConfigBuilder builderForWindstreamLines(Context context) {
        final float lineWidth = Dp.toPixel(LINE_WIDTH_DP, context);
        // Five past positions give a tail of twice the base tail length, since the factor is 5 -
        // 3. setLineWidth comes last and zeroes the quad width, so the renderer section is written
        // as Lines.
        return new ParticleConfigBuilder(context)
                .setTailFade(LINE_TAIL_FADE)
                .setEmissionRate(LINE_EMISSION_RATE)
                .setMaxNumberOfParticles(LINES_MAX_PARTICLE_COUNT)
                .setDuration(LINES_DURATION)
                .setFadeInDuration(LINES_DURATION / 10)
                .setFadeOutDuration(LINES_DURATION / 10)
                .setPastPositionCount(5)
                .setSpringConstant(LINE_SPRING_CONSTANT)
                .setSpeedRange(Dp.toPixel(MINIMUM_WINDSTREAM_SPEED_DP, context),
                        Dp.toPixel(MAXIMUM_WINDSTREAM_SPEED_DP, context))
                .setColorSource(ParticleColorSource.COLOR_CHANNEL)
                .setLineWidth(lineWidth);
    }

    /**
     * Returns a new particle config builder with preset parameters for
     * rendering sprites (quads).
     * 
     * @param context
     *            used to convert dp to pixels
     * @return a particle config builder with preset parameters
     */
    public static ParticleConfigBuilder builderForWindstreamSprites(Context context) {
        // Square sprite, 8 dp on each side.
        final float quadSize = Dp.toPixel(8f, context);
        // A past position count of 0 writes no Tail section at all. setQuadSize comes last and
        // leaves a positive quad width, so the renderer section is written as Quads.
        return new ParticleConfigBuilder(context)
                .setTailFade(SPRITE_TAIL_FADE)
                .setPastPositionCount(0)
                .setEmissionRate(SPRITE_EMISSION_RATE)
                .setMaxNumberOfParticles(SPRITE_MAX_PARTICLE_COUNT)
                .setDuration(SPRITE_DURATION)
                .setFadeInDuration(SPRITE_DURATION / 2)
                .setFadeOutDuration(SPRITE_DURATION / 2)
                .setColorSource(ParticleColorSource.COLOR_CHANNEL)
                .setSpeedRange(Dp.toPixel(MINIMUM_WINDSTREAM_SPEED_DP, context),
                        Dp.toPixel(MAXIMUM_WINDSTREAM_SPEED_DP, context)) // clamp
                .setQuadSize(quadSize, quadSize);
    }

    /**
     * Adds a color (RGBA) to the pull parser.
     * 
     * @param serializer
     *            serializes config to XML node
     * @param color
     *            color to add to the XML node
     * @throws IOException
     *             an IO error
     */
    static void addColorAttributes(XmlSerializer serializer, @ColorInt int color) throws IOException {
        // Channels become fractions written as x, y, z, w for red, green, blue, alpha. For
        // example, opaque red 0xFFFF0000 gives 1.0, 0.0, 0.0, 1.0.
        serializer.attribute(NAMESPACE, "value.x", String.valueOf(Color.red(color) / MAX_COLOR_CHANNEL));
        serializer.attribute(NAMESPACE, "value.y", String.valueOf(Color.green(color) / MAX_COLOR_CHANNEL));
        serializer.attribute(NAMESPACE, "value.z", String.valueOf(Color.blue(color) / MAX_COLOR_CHANNEL));
        serializer.attribute(NAMESPACE, "value.w", String.valueOf(Color.alpha(color) / MAX_COLOR_CHANNEL));
    }

    /**
     * Adds an "enabled" flag to the pull parser.
     * 
     * @param serializer
     *            serializes config to XML node
     * @param enabled
     *            flag to add to the XML node
     * @throws IOException
     *             an IO error
     */
    static void addEnabledAttribute(XmlSerializer serializer, boolean enabled) throws IOException {
        // Written as the string "true" or "false".
        serializer.attribute(NAMESPACE, "enabled", String.valueOf(enabled));
    }

    /**
     * Adds a tag with the "enabled" attribute to the given pull parser.
     * 
     * @param serializer
     *            the serializer to add the node to
     * @param tag
     *            the name of the tag to start
     * @param enabled
     *            flag to add to the XML node
     * @throws IOException
     *             an IO error
     */
    static void addTagWithEnabled(XmlSerializer serializer, String tag, boolean enabled) throws IOException {
        // Writes an element with no children whose only attribute is the enabled flag.
        serializer.startTag(NAMESPACE, tag);
        addEnabledAttribute(serializer, enabled);
        serializer.endTag(NAMESPACE, tag);
    }

    /**
     * Returns the particle config XML.
     * 
     * @return the particle config XML
     */
    public String build() {
        // Each call uses a new writer and serializer, so build can be called again after further
        // setter calls.
        try {
            final StringWriter writer = new StringWriter();
            final XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
            serializer.setOutput(writer);
            // Declares UTF-8 encoding and standalone="yes".
            serializer.startDocument("UTF-8", true);

            serializer.startTag(NAMESPACE, XML_TAG);

            // Sections go inside the root in this fixed order.
            emissionRate.addToXml(serializer);
            cameraView.addToXml(serializer);
            data.addToXml(serializer);
            generators.addToXml(serializer);
            updaters.addToXml(serializer);
            renderers.addToXml(serializer);

            serializer.endTag(NAMESPACE, XML_TAG);
            serializer.endDocument();

            final String xml = writer.toString();
            return xml;
        } catch (IOException | XmlPullParserException ioe) {
            // Checked serializer failures are rethrown unchecked, so callers of build need no
            // throws clause.
            throw new IllegalStateException("Unable to generate config", ioe);
        }
    }

    /**
     * Sets the velocity source for particle colors.
     * 
     * @param colorSource
     *            the velocity source for particle colors
     * @return this particle config builder
     */
    public ParticleConfigBuilder setColorSource(ParticleColorSource colorSource) {
        // Order matters here. The data temperature flag is read from the updaters, so it must be
        // set after the new source is in place.
        updaters.setColorSource(colorSource);
        data.setTemperatureEnabled(updaters.isTemperatureRequired());
        return this;
    }

    /**
     * Sets the particle duration.
     * 
     * @param duration
     *            duration in milliseconds
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setDuration(long duration) {
        updaters.setDuration(duration);
        return this;
    }

    /**
     * Sets the particle emission rate.
     * 
     * @param emissionRate
     *            emission rate
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setEmissionRate(double emissionRate) {
        this.emissionRate.setRate(emissionRate);
        return this;
    }

    /**
     * Sets the duration of the fade in animation.
     * 
     * @param duration
     *            duration of the fade in animation
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setFadeInDuration(long duration) {
        updaters.setFadeInDuration(duration);
        return this;
    }

    /**
     * Sets the duration of the fade out animation.
     * 
     * @param duration
     *            duration of the fade out animation
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setFadeOutDuration(long duration) {
        updaters.setFadeOutDuration(duration);
        return this;
    }

    /**
     * Sets the line width for particles.
     * 
     * @param lineWidth
     *            the width of the line in pixels
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setLineWidth(float lineWidth) {
        // Requires a positive width. Zeroing the quad width switches the renderer to Lines, and
        // the quad height is left as it was. Whichever of setLineWidth and setQuadSize is called
        // last decides the mode.
        Preconditions.checkArgument(lineWidth > 0);
        renderers.setLineWidth(lineWidth);
        renderers.setQuadWidth(0);
        return this;
    }

    /**
     * Sets the maximum number of particles.
     * 
     * @param maxParticleCount
     *            the maximum number of particles
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setMaxNumberOfParticles(int maxParticleCount) {
        data.setMaxParticleCount(maxParticleCount);
        return this;
    }

    /**
     * Sets the number of past positions to store for each particle.
     * 
     * @param pastPositionCount
     *            the number of past positions to store for each particle
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setPastPositionCount(int pastPositionCount) {
        // Order matters here. The data count is set first so that the generators flag is derived
        // from the new value. A count of 0 also makes the tail write no Tail section.
        data.setPastPositionCount(pastPositionCount);
        generators.setPastPositionsEnabled(data.isTrackingPastPositions());
        updaters.setPastPositionCount(pastPositionCount);
        return this;
    }

    /**
     * Sets the size of the renderable quad for each particle.
     * 
     * @param width
     *            width of the rectangle, in pixels
     * @param height
     *            height of the rectangle, in pixels
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setQuadSize(float width, float height) {
        // Only the quad width selects the mode in Renderers, but both sizes must be positive here.
        // The line width is kept and simply not written while in Quads mode.
        Preconditions.checkArgument(width > 0, "quad width must be greater than 0");
        Preconditions.checkArgument(height > 0, "quad height must be greater than 0");
        renderers.setQuadWidth(width);
        renderers.setQuadHeight(height);
        return this;
    }

    /**
     * Sets the range of allowable particle speeds.
     * 
     * @param minSpeed
     *            minimum allowable particle speed
     * @param maxSpeed
     *            maximum allowable particle speed
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setSpeedRange(float minSpeed, float maxSpeed) {
        // The minimum must be above 0, and the maximum may equal it. Both values are in pixels.
        // The updaters themselves do no range checks.
        Preconditions.checkArgument(minSpeed > 0, "minimum speed must be positive");
        Preconditions.checkArgument(maxSpeed >= minSpeed, "maximum speed must be greater than or equal to minimum speed");
        updaters.setMinSpeed(minSpeed);
        updaters.setMaxSpeed(maxSpeed);
        return this;
    }

    /**
     * Sets the particle spring constant.
     * 
     * @param springConstant
     *            the particle spring constant
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setSpringConstant(double springConstant) {
        updaters.setSpringConstant(springConstant);
        return this;
    }

    /**
     * Sets the tail fade-out.
     * 
     * @param tailFade
     *            the tail fade-out
     * @return this particle {@link com.weather.pangea.layer.particle.ParticleConfigBuilder}
     */
    public ParticleConfigBuilder setTailFade(double tailFade) {
        // Written as the renderer Fade value in both Lines and Quads mode.
        renderers.setFade(tailFade);
        return this;
    }
}
