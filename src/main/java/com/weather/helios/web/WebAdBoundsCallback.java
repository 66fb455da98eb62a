/*
 * Turns a one-argument callback into a layout or visibility listener for the web ad view. Kind 0
 * expects a RelativeLayoutBounds and calls onLayoutBoundsChanged; any other kind expects a Boolean
 * and calls onVisibilityChanged, both with the captured onBounds.
 */
package com.weather.helios.web;

import androidx.compose.ui.spatial.RelativeLayoutBounds;

import kotlin.jvm.functions.Function1;

public final class WebAdBoundsCallback implements Function1 {
    public final Function1 onBounds;
    public final int kind;

    public WebAdBoundsCallback(Function1 onBounds, int kind) {
        this.kind = kind;
        this.onBounds = onBounds;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return WebAdViewComposeKt.onLayoutBoundsChanged(
                        this.onBounds,
                        (RelativeLayoutBounds) value
                );
            // A non-Boolean value fails the cast here, so this kind must only be registered where
            // visibility flags are delivered.
            default:
                return WebAdViewComposeKt.onVisibilityChanged(
                        this.onBounds,
                        (Boolean) value
                );
        }
    }
}
