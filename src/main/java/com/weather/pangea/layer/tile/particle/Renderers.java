/*
 * Collects the settings of the particle renderer and writes them as one Renderer element through
 * an XmlSerializer. The setters may be called in any order before addToXml, which reads the
 * current fields each time it runs. quadWidth decides whether the element describes lines or
 * quads. Lengths are held in the unit returned by Dp.toPixel and are converted back with
 * Pixel.toDp as they are written.
 */
package com.weather.pangea.layer.tile.particle;

import android.content.Context;
import android.graphics.Color;

import com.weather.pangea.util.measurements.Dp;
import com.weather.pangea.util.measurements.Pixel;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

import static com.weather.pangea.internal.Preconditions.checkNotNull;
import static com.weather.pangea.layer.tile.particle.ParticleConfigBuilder.NAMESPACE;
import static com.weather.pangea.layer.tile.particle.ParticleConfigBuilder.addColorAttributes;

class Renderers {
    /**
     * Grey with alpha 128 of 255. No setter in this class changes particleColor, so this value is
     * the one written unless something else changes the field.
     */
    private static final int DEFAULT_PARTICLE_COLOR = Color.argb(128, 128, 128, 128);
    private final Context context;
    private int particleColor = DEFAULT_PARTICLE_COLOR;
    private float lineWidth;
    private float quadWidth;
    private float quadHeight;
    private double fade;

    Renderers(Context context) {
        checkNotNull(context, "context cannot be null");
        this.context = context;
        // The default comes from Dp.toPixel(1f). addToXml turns it back with Pixel.toDp, so with
        // no setter call the written width comes from one dp.
        this.lineWidth = Dp.toPixel(1f, context);
    }

    void addToXml(XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(NAMESPACE, "Renderer");
        // quadWidth starts at 0, so lines are written until setQuadWidth gets a positive value.
        // For example, setQuadWidth(0) gives Lines and setQuadWidth(4) gives Quads. A negative
        // width also gives Lines.
        boolean areLinesRendered = quadWidth <= 0;

        String rendererTagName = areLinesRendered ? "Lines" : "Quads";
        xmlSerializer.startTag(NAMESPACE, rendererTagName);

        xmlSerializer.startTag(NAMESPACE, "DefaultColor");
        addColorAttributes(xmlSerializer, particleColor);
        xmlSerializer.endTag(NAMESPACE, "DefaultColor");

        if (areLinesRendered) {
            // The same value is written as both min and max, so every line gets one fixed width
            // and not a range.
            String lineWidthDp = String.valueOf(Pixel.toDp(lineWidth, context));
            xmlSerializer.startTag(NAMESPACE, "LineWidth");
            xmlSerializer.attribute(NAMESPACE, "min", lineWidthDp);
            xmlSerializer.attribute(NAMESPACE, "max", lineWidthDp);
            xmlSerializer.endTag(NAMESPACE, "LineWidth");
        } else {
            xmlSerializer.startTag(NAMESPACE, "Extent");
            xmlSerializer.attribute(NAMESPACE, "value.x", String.valueOf(Pixel.toDp(quadWidth, context)));
            // quadHeight is written whenever quads are chosen, even if setQuadHeight was never
            // called and it is still 0.
            xmlSerializer.attribute(NAMESPACE, "value.y", String.valueOf(Pixel.toDp(quadHeight, context)));
            // False makes the renderer use the explicit extent above and not the sprite's own
            // size.
            xmlSerializer.attribute(NAMESPACE, "useSpriteExtent", "false");
            xmlSerializer.endTag(NAMESPACE, "Extent");
        }


        // Fade is written for both lines and quads. It is 0.0 unless setFade was called.
        xmlSerializer.startTag(NAMESPACE, "Fade");
        xmlSerializer.attribute(NAMESPACE, "value", String.valueOf(this.fade));
        xmlSerializer.endTag(NAMESPACE, "Fade");

        // The tags close in reverse order of opening: the renderer tag, then Renderer.
        // XmlSerializer needs this nesting to match.
        xmlSerializer.endTag(NAMESPACE, rendererTagName);

        xmlSerializer.endTag(NAMESPACE, "Renderer");
    }

    void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    void setQuadWidth(float quadWidth) {
        this.quadWidth = quadWidth;
    }

    void setQuadHeight(float quadHeight) {
        this.quadHeight = quadHeight;
    }

    void setFade(double fade) {
        this.fade = fade;
    }
}
