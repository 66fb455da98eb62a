/*
 * Captures every argument of a media player composable call so the call can be run again later,
 * when Compose supplies a Composer and an int. The constructor copies each value into a final
 * field. invoke passes all of them, in the same order and followed by the two call-time arguments,
 * to one of two MediaPlayerComposableKt functions. switching_field chooses between them: 0 calls
 * recomposeMediaPlayer and any other value calls recomposeMediaPlayerAlt.
 */
package com.weather.videokit.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.Lifecycle;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import okhttp3.OkHttpClient;

public final class MediaPlayerContentLambda implements Function2 {
    public final int switching_field;
    public final Modifier modifier;
    public final Object id;
    public final boolean autoPlay;
    public final boolean visibility;
    public final FullScreenHandler fullScreenHandler;
    public final boolean override;
    public final ResizeMode resizeMode;
    public final MediaPlayerLifecycleCallbacks lifecycleCallbacks;
    public final boolean playing;
    public final Logger logger;
    public final OkHttpClient okHttpClient;
    public final Lifecycle lifecycle;
    public final String text;
    /**
     * A boxed Boolean, unlike the other flags, so it can hold null. It is forwarded exactly as
     * given, null included.
     */
    public final Boolean muted;
    public final boolean loop;
    public final boolean isVerticalScrollForwardEnabled;
    public final boolean hideControls;
    public final Function4 overlay;
    /**
     * changed, changed1 and changed2 are fixed when the lambda is built. Only the Composer and int
     * handed to invoke change from one call to the next.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public MediaPlayerContentLambda(Modifier modifier, Object id, boolean autoPlay, boolean visibility, FullScreenHandler fullScreenHandler, boolean override, ResizeMode resizeMode, MediaPlayerLifecycleCallbacks lifecycleCallbacks, boolean playing, Logger logger, OkHttpClient okHttpClient, Lifecycle lifecycle, String text, Boolean muted, boolean loop, boolean isVerticalScrollForwardEnabled, boolean hideControls, Function4 overlay, int changed, int changed1, int changed2, int switchingField) {
        this.switching_field = switchingField;
        this.modifier = modifier;
        this.id = id;
        this.autoPlay = autoPlay;
        this.visibility = visibility;
        this.fullScreenHandler = fullScreenHandler;
        this.override = override;
        this.resizeMode = resizeMode;
        this.lifecycleCallbacks = lifecycleCallbacks;
        this.playing = playing;
        this.logger = logger;
        this.okHttpClient = okHttpClient;
        this.lifecycle = lifecycle;
        this.text = text;
        this.muted = muted;
        this.loop = loop;
        this.isVerticalScrollForwardEnabled = isVerticalScrollForwardEnabled;
        this.hideControls = hideControls;
        this.overlay = overlay;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.switching_field;
        Composer composer = (Composer) p1;
        // p2 must be a non-null Integer. A null throws NullPointerException while unboxing, and
        // any other type throws ClassCastException, both before either branch runs.
        int intValue = ((Integer) p2).intValue();
        if (i == 0) {
            return MediaPlayerComposableKt.recomposeMediaPlayer(this.modifier, this.id, this.autoPlay, this.visibility, this.fullScreenHandler, this.override, this.resizeMode, this.lifecycleCallbacks, this.playing, this.logger, this.okHttpClient, this.lifecycle, this.text, this.muted, this.loop, this.isVerticalScrollForwardEnabled, this.hideControls, this.overlay, this.changed, this.changed1, this.changed2, composer, intValue);
        }
        // Reached for every switching_field other than 0, including negative values.
        return MediaPlayerComposableKt.recomposeMediaPlayerAlt(this.modifier, this.id, this.autoPlay, this.visibility, this.fullScreenHandler, this.override, this.resizeMode, this.lifecycleCallbacks, this.playing, this.logger, this.okHttpClient, this.lifecycle, this.text, this.muted, this.loop, this.isVerticalScrollForwardEnabled, this.hideControls, this.overlay, this.changed, this.changed1, this.changed2, composer, intValue);
    }
}
