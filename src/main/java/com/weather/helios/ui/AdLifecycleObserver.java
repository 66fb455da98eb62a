/*
 * Implements a lifecycle observer whose handling is delegated by kind. Kind 0 forwards each
 * lifecycle event along with the ad view model, premium ad event and ad parameters. Any other kind
 * forwards it along with media player callbacks, a player view and a player view model. The
 * logger, the lifecycle owner and the event are always passed along.
 */
package com.weather.helios.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import com.weather.helios.AdParameters;
import com.weather.helios.PremiumAdEvent;
import com.weather.util.logging.Logger;
import com.weather.videokit.compose.MediaPlayerComposableKt;
import com.weather.videokit.compose.MediaPlayerComposableViewmodel;
import com.weather.videokit.compose.MediaPlayerLifecycleCallbacks;

public final class AdLifecycleObserver implements LifecycleEventObserver {
    // Selects which observer body onStateChanged() runs.
    public final int kind;
    public final Logger logger;
    /**
     * Untyped so both kinds can share the field. It holds an AdViewModel for kind 0 and
     * MediaPlayerLifecycleCallbacks otherwise, and secondaryTarget and tertiaryTarget vary the
     * same way.
     */
    public final Object lifecycleTarget;
    public final Object secondaryTarget;
    public final Object tertiaryTarget;

    public AdLifecycleObserver(Logger logger, Object lifecycleTarget, Object secondaryTarget, Object tertiaryTarget, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.lifecycleTarget = lifecycleTarget;
        this.secondaryTarget = secondaryTarget;
        this.tertiaryTarget = tertiaryTarget;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The observer method returns nothing, so any result of the delegated function is
        // discarded.
        switch (this.kind) {
            case 0:
                AdViewComposeKt.onAdLifecycleEvent(this.logger, (AdViewModel) this.lifecycleTarget, (PremiumAdEvent) this.secondaryTarget, (AdParameters) this.tertiaryTarget, lifecycleOwner, event);
                return;
            default:
                MediaPlayerComposableKt.onPlayerLifecycleEvent(this.logger, (MediaPlayerLifecycleCallbacks) this.lifecycleTarget, (PlayerView) this.secondaryTarget, (MediaPlayerComposableViewmodel) this.tertiaryTarget, lifecycleOwner, event);
                return;
        }
    }
}
