/*
 * Forwards MediaPlayer completion, with the player, to tp.a or to the static b of view class d,
 * chosen by the selector.
 */
package app.dispatch5;

import android.media.MediaPlayer;

import com.inmobi.media.tp;

public final class MediaCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final int selector;
    public final Object target;

    public MediaCompletionListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
                // The target is held as Object and cast only here, so a target that does not match
                // the selector throws ClassCastException when completion fires, not at
                // construction.
                switch (selector) {
            case 0: tp.a((tp) this.target, mediaPlayer); return;
            default: com.vungle.ads.internal.ui.view.d.b((com.vungle.ads.internal.ui.view.d) this.target, mediaPlayer); return;
}
    }
}
