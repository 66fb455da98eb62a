package com.weather.pangea.layer.particle;

import static com.weather.pangea.layer.particle.ParticleConfigBuilder.NAMESPACE;
import static com.weather.pangea.layer.particle.ParticleConfigBuilder.addEnabledAttribute;

import android.content.Context;

import com.weather.pangea.util.measurements.Dp;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Tail Updater - Adds tail updater configuration to particle config file.
 * <p/>
 * Contains methods for adding the tail updater configuration (tail length,
 * spring constant, past position count) to the XML pull parser.
 * 
 */
class TailUpdater {
    private float length;
    private int pastPositionCount;
    private double springConstant;

    /**
     * Creates a tail updater.
     * 
     * @param context
     *            Android context used to perform dp to px conversion
     */
    TailUpdater(Context context) {
        // Defaults are 8 past positions, a spring constant of 0.5 and a base length of 5 dp in
        // pixels.
        pastPositionCount = 8;
        springConstant = 0.5d;
        length = Dp.toPixel(5, context);
    }

    /**
     * Adds the tail updater configuration to the XML pull parser.
     * 
     * @param serializer
     *            the XML pull parser
     * @throws IOException
     *             if config cannot be generated
     */
    void addToXml(XmlSerializer serializer) throws IOException {
        // A count of zero or below writes no Tail element, so length and spring constant are then
        // left out of the output.
        if (pastPositionCount > 0) {
            serializer.startTag(NAMESPACE, "Tail");
            addEnabledAttribute(serializer, true);
            // The visible length is the base length times max(1, count - 3). For example, 5
            // positions give 2 times the base and 8 give 5 times; counts 1 to 4 give 1 times.
            final int pastPositionFactor = Math.max(1, pastPositionCount - 3);
            final String lengthStr = String.valueOf(length * pastPositionFactor);
            serializer.attribute(NAMESPACE, "visible-tail-length", lengthStr);
            serializer.attribute(NAMESPACE, "spring-constant", String.valueOf(springConstant));
            serializer.endTag(NAMESPACE, "Tail");
        }
    }

    /**
     * Sets the length of the particle tail.
     * 
     * @param length
     *            the length of the particle tail
     */
    void setLength(float length) {
        this.length = length;
    }

    /**
     * Sets the number of past positions.
     * 
     * @param pastPositionCount
     *            the number of past positions
     */
    void setPastPositionCount(int pastPositionCount) {
        this.pastPositionCount = pastPositionCount;
    }

    /**
     * Sets the spring constant.
     * 
     * @param springConstant
     *            the spring constant
     */
    void setSpringConstant(double springConstant) {
        this.springConstant = springConstant;
    }
}
