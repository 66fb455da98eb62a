/*
 * Static one-line helpers that construct a BlendModeColorFilter from a color and blend mode, or an
 * empty WindowInsets.Builder. Callers get a fresh instance on each call.
 */
package app.util.factories;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.view.WindowInsets;

// Factory helpers for platform graphics and window inset types.
public abstract class GraphicsFactory {

  public static BlendModeColorFilter createBlendModeColorFilter(int color, BlendMode blendMode) {
    return new BlendModeColorFilter(color, blendMode);
  }

  public static WindowInsets.Builder createWindowInsetsBuilder() {
    return new WindowInsets.Builder();
  }

  public static void doNothing() {}
}
