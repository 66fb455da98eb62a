/*
 * Groups direct constructor calls for Android platform types behind static methods. Each creation
 * method returns a new instance on every call and adds no checks of its own.
 */
package app.factory;

import android.content.Context;
import android.credentials.ClearCredentialStateRequest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public abstract class PlatformObjectFactory {
    public static ClearCredentialStateRequest createClearCredentialRequest(Bundle data) {
        return new ClearCredentialStateRequest(data);
    }

    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }

    /**
     * The text and paint are passed to the constructor exactly as given.
     */
    public static GraphemeClusterSegmentFinder createTextSegmentFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    public static void ensureLoaded() {
    }

    public static void ensureReleased() {
    }
}
