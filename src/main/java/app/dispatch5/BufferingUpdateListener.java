/*
 * Relays every MediaPlayer buffering update, with its percent, to ap.a along with the stored
 * target. There is no selector.
 */
package app.dispatch5;

import android.media.MediaPlayer;

import com.inmobi.media.Y9;
import com.inmobi.media.Z9;
import com.inmobi.media.ap;

public final class BufferingUpdateListener implements android.media.MediaPlayer.OnBufferingUpdateListener {
    public final Y9 target;

    /**
     * The parameter is a Z9 but the field is a Y9, which compiles only because Z9 is assignable to
     * Y9.
     */
    public BufferingUpdateListener(Z9 target) {
        this.target = target;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        ap.a(this.target, mediaPlayer, percent);
    }
}
