/*
 * Routes one Function4 call to one of five four-argument bodies chosen by a fixed index. Four are
 * Modal content bodies that take a Modal, a Modifier, a Composer and an Integer. The fifth is a
 * media player loop body that takes a PlayerView, a MediaPlayer, a Composer and an Integer.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.media3.ui.PlayerView;

import com.weather.videokit.compose.ComposableSingletons$MediaPlayerLoopComposableKt;
import com.weather.videokit.media.MediaPlayer;

import kotlin.jvm.functions.Function4;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ComposableDispatch4 implements Function4 {
    /**
     * Indexes 0 to 3 select a Modal body, and 4 and every other value, including negatives, reach
     * the media player body.
     */
    public final int dispatchIndex;

    public ComposableDispatch4(int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
    }

    /**
     * Arguments are cast in place without checks, so a Modal passed to the default branch throws
     * ClassCastException at the PlayerView cast.
     */
    @Override
    public final Object invoke(Object a, Object b, Object c, Object d) {
        switch (dispatchIndex) {
            case 0:
                return ComposableSingletons$ModalKt.emptyModalStateContent((Modal) a, (Modifier) b, (Composer) c, (Integer) d);
            case 1:
                return ComposableSingletons$ModalKt.emptyCopiedModalContent((Modal) a, (Modifier) b, (Composer) c, (Integer) d);
            case 2:
                return ComposableSingletons$ModalKt.emptyModalModifiedContent((Modal) a, (Modifier) b, (Composer) c, (Integer) d);
            case 3:
                return ComposableSingletons$ModalKt.emptyModalStateContentTwo((Modal) a, (Modifier) b, (Composer) c, (Integer) d);
            default:
                return ComposableSingletons$MediaPlayerLoopComposableKt.invoke((PlayerView) a, (MediaPlayer) b, (Composer) c, (Integer) d);
        }
    }
}
