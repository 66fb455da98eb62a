/*
 * Static helpers build platform view objects (font builders, content-info builders and
 * scroll-capture targets) by calling their constructors directly with the arguments as given; the
 * class is abstract, holds no state and has only static members.
 */
package app.view;

import android.content.ClipData;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.fonts.Font;
import android.view.ContentInfo;
import android.view.ScrollCaptureTarget;
import android.view.View;

import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback;

public abstract class ViewObjectFactory {
    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    /**
     * The Compose scroll-capture callback is passed straight through as the callback of the new
     * target.
     */
    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ComposeScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, rect, point, callback);
    }
}
