/*
 * Holds the settings for particle tails and writes them as a Tail element, but only while past
 * positions are enabled. The length is stored in the unit returned by Dp.toPixel and is written in
 * dp through Pixel.toDp. The spring constant is written as it is, with a default of 0.5.
 */
package com.weather.pangea.layer.tile.particle;

import android.content.Context;

import com.weather.pangea.util.measurements.Dp;
import com.weather.pangea.util.measurements.Pixel;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.layer.tile.particle.ParticleConfigBuilder.NAMESPACE;
import static com.weather.pangea.layer.tile.particle.ParticleConfigBuilder.addEnabledAttribute;

class TailUpdater {
    private final Context context;
    private boolean pastPositionsEnabled = true;
    private float length;
    private double springConstant = 0.5d;

    TailUpdater(Context context) {
        checkNotNull(context, "context cannot be null");
        this.context = context;
        // The pixel value is rounded to a whole number. Pixel.toDp in addToXml may therefore give
        // back a value close to 64 but not exactly 64.
        this.length = Math.round(Dp.toPixel(64f, context));
    }

    void addToXml(XmlSerializer xmlSerializer) throws IOException {
        // When past positions are disabled, no element is written at all. There is no Tail with
        // enabled set to false.
        if (pastPositionsEnabled) {
            xmlSerializer.startTag(NAMESPACE, "Tail");
            // The attribute is always true here, because this block only runs when past positions
            // are enabled.
            addEnabledAttribute(xmlSerializer, true);
            xmlSerializer.attribute(NAMESPACE, "visible-tail-length", String.valueOf(Pixel.toDp(length, context)));
            xmlSerializer.attribute(NAMESPACE, "spring-constant", String.valueOf(springConstant));
            xmlSerializer.endTag(NAMESPACE, "Tail");
        }
    }

    void setPastPositionsEnabled(boolean pastPositionsEnabled) {
        this.pastPositionsEnabled = pastPositionsEnabled;
    }

    void setLength(float length) {
        this.length = length;
    }

    void setSpringConstant(double springConstant) {
        this.springConstant = springConstant;
    }
}
