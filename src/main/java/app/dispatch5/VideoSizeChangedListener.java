/*
 * Forwards MediaPlayer video size changes, with width and height untouched, to Ve.a, hd_2.a or the
 * static a of view class d, picked by the selector.
 */
package app.dispatch5;

import android.media.MediaPlayer;

import com.inmobi.media.Ve;
import com.inmobi.media.hd_2;

public final class VideoSizeChangedListener implements android.media.MediaPlayer.OnVideoSizeChangedListener {
    public final int selector;
    public final Object target;

    public VideoSizeChangedListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                // The target is an Object cast per case, so a mismatch with the selector throws
                // ClassCastException on the first size event.
                switch (selector) {
            case 0: Ve.a((Ve) this.target, mediaPlayer, width, height); return;
            case 1: hd_2.a((hd_2) this.target, mediaPlayer, width, height); return;
            default: com.vungle.ads.internal.ui.view.d.a((com.vungle.ads.internal.ui.view.d) this.target, mediaPlayer, width, height); return;
}
    }
}
