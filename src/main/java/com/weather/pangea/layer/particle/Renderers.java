package com.weather.pangea.layer.particle;

import static com.weather.pangea.layer.particle.ParticleConfigBuilder.NAMESPACE;
import static com.weather.pangea.layer.particle.ParticleConfigBuilder.addColorAttributes;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.weather.pangea.util.measurements.Dp;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Renderer - Adds renderer configuration to particle config file.
 * 
 * Contains methods for adding the renderer configuration (quad or line renderer
 * and renderer properties) to the XML pull parser.
 * 
 */
class Renderers {
    /**
     * Grey at half alpha. Every channel is written as 0.5019607843137255 (128 / 255).
     */
    @ColorInt
    private static final int DEFAULT_PARTICLE_COLOR = Color.argb(128, 128, 128, 128);
    @ColorInt
    private int particleColor;
    private float lineWidth;
    private float quadHeight;
    private float quadWidth;
    private double fade;

    /**
     * quadWidth starts at 0, so a fresh instance writes Lines. fade and quadHeight also start at
     * 0.
     */
    Renderers(Context context) {
        particleColor = DEFAULT_PARTICLE_COLOR;
        lineWidth = Dp.toPixel(1, context);
    }

    /**
     * Adds info about the renderer to the given XML pull parser.
     * 
     * @param serializer
     *            the XML pull parser
     * @throws IOException
     *             exception if config cannot be generated
     */
    void addToXml(XmlSerializer serializer) throws IOException {
        serializer.startTag(NAMESPACE, "Renderer");
        // A width of zero or less selects Lines. Any positive width selects Quads, even if
        // quadHeight is still 0.
        final boolean useLines = quadWidth <= 0;
        final String systemType = useLines ? "Lines" : "Quads";
        serializer.startTag(NAMESPACE, systemType);

        // Add default color.
        serializer.startTag(NAMESPACE, "DefaultColor");
        addColorAttributes(serializer, particleColor);
        serializer.endTag(NAMESPACE, "DefaultColor");

        if (useLines) {
            final String lineWidthStr = String.valueOf(lineWidth);
            serializer.startTag(NAMESPACE, "LineWidth");
            // The same value is written for min and max, so every line has one fixed width.
            serializer.attribute(NAMESPACE, "min", lineWidthStr);
            serializer.attribute(NAMESPACE, "max", lineWidthStr);
            serializer.endTag(NAMESPACE, "LineWidth");
        } else {
            serializer.startTag(NAMESPACE, "Extent");
            serializer.attribute(NAMESPACE, "value.x", String.valueOf(quadWidth));
            serializer.attribute(NAMESPACE, "value.y", String.valueOf(quadHeight));
            serializer.attribute(NAMESPACE, "useSpriteExtent", "false");
            serializer.endTag(NAMESPACE, "Extent");
        }
        // Written in both modes, after the mode-specific width or extent.
        serializer.startTag(NAMESPACE, "Fade");
        serializer.attribute(NAMESPACE, "value", String.valueOf(this.fade));
        serializer.endTag(NAMESPACE, "Fade");
        serializer.endTag(NAMESPACE, systemType);
        serializer.endTag(NAMESPACE, "Renderer");
    }

    /**
     * Sets the fading factor of the renderer.
     * 
     * @param fade
     *            the fading factor of the renderer
     */
    void setFade(double fade) {
        this.fade = fade;
    }

    /**
     * Sets the line width for the renderer.
     * 
     * @param lineWidth
     *            the line width for the renderer
     */
    void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Sets the quad height for the renderer.
     * 
     * @param quadHeight
     *            the quad height for the renderer
     */
    void setQuadHeight(float quadHeight) {
        this.quadHeight = quadHeight;
    }

    /**
     * Sets the quad width for the renderer.
     * 
     * @param quadWidth
     *            the quad width for the renderer
     */
    void setQuadWidth(float quadWidth) {
        this.quadWidth = quadWidth;
    }
}
