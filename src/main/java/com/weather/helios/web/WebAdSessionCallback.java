/*
 * Binds a WebAdSession to a one-argument callback. Kind 0 runs the deferred-render dispose step
 * with a DisposableEffectScope, 1 passes a clicked Uri to onAdClicked, and any other kind passes a
 * String to onWebMessage.
 */
package com.weather.helios.web;

import android.net.Uri;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class WebAdSessionCallback implements Function1 {
    public final WebAdSession session;
    public final int kind;

    public WebAdSessionCallback(WebAdSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return WebAdDeferredRenderKt.onDisposeEffect(
                        this.session,
                        (DisposableEffectScope) value
                );
            case 1:
                return WebAdSession.onAdClicked(
                        this.session,
                        (Uri) value
                );
            // Any kind above 1 lands here, so the value must be a String.
            default:
                return WebAdSession.onWebMessage(
                        this.session,
                        (String) value
                );
        }
    }
}
