/*
 * Static helpers that each build an Android graphics, font, codec or window-insets object with one
 * plain call. Three of the methods have empty bodies, so calling them has no effect.
 */
package media;

import android.graphics.BlendMode;
import android.graphics.ComposeShader;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public abstract class GraphicsFactory {

    public static ComposeShader createComposeShader(Shader dst, Shader src, BlendMode blendMode) {
        return new ComposeShader(dst, src, blendMode);
    }

    public static void noOpOne() {
    }

    public static void noOpTwo() {
    }

    public static void noOpThree() {
    }

    /**
     * The RenderNode constructor takes this string as the node's debugging name.
     */
    public static RenderNode createRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint() {
        // The arguments follow the PerformancePoint constructor order of width, height and frame
        // rate, which gives a fixed point of 1280 by 720 at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
