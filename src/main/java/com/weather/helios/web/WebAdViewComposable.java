/*
 * Captures every argument of a web ad composable so Compose can re-run it with a new Composer and
 * change mask. invoke replays the seventeen stored values, in constructor order, into one of three
 * WebAdViewComposeKt functions chosen by kind: the full view, its container or its body. All three
 * take the same argument list, so one field layout serves them all.
 */
package com.weather.helios.web;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.weather.helios.AdParameters;
import com.weather.helios.PremiumAdEvent;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Fields are final and set once, and recomposition reuses the values captured at construction.
 * Changing any input therefore requires a new instance.
 */
public final class WebAdViewComposable implements Function2 {
    public final Modifier modifier;
    public final Alignment alignment;
    public final boolean isCompact;
    public final Logger logger;
    public final boolean enabled;
    public final int maxHeight;
    public final boolean isLoading;
    public final AdParameters parameters;
    public final Function0 onDismiss;
    public final Function2 content;
    public final Function0 onRetry;
    /**
     * The three size ints are passed after onRetry in the order minWidth, minHeight, maxHeight.
     * This differs from the field declaration order, so the field list is not a guide to argument
     * order.
     */
    public final int minHeight;
    public final int minWidth;
    public final Function1 onResult;
    public final boolean isFullscreen;
    public final Function1 onStateChanged;
    public final PremiumAdEvent event;
    public final int kind;

    /**
     * Parameter order is the contract with callers. isLoading, isCompact and isFullscreen are
     * adjacent booleans, so swapping two of them would still compile but pass different values to
     * the composable.
     */
    public WebAdViewComposable(AdParameters parameters, Modifier modifier, Alignment alignment, boolean enabled, Function0 onDismiss, Function2 content, Function1 onResult, PremiumAdEvent event, Logger logger, boolean isLoading, boolean isCompact, boolean isFullscreen, Function1 onStateChanged, Function0 onRetry, int minWidth, int minHeight, int maxHeight, int kind) {
        this.kind = kind;
        this.parameters = parameters;
        this.modifier = modifier;
        this.alignment = alignment;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onResult = onResult;
        this.event = event;
        this.logger = logger;
        this.isLoading = isLoading;
        this.isCompact = isCompact;
        this.isFullscreen = isFullscreen;
        this.onStateChanged = onStateChanged;
        this.onRetry = onRetry;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    /**
     * Only composer and changed come from the call; they are cast to Composer and Integer. Every
     * other argument comes from the fields, so repeated invocations render from identical captured
     * inputs.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return WebAdViewComposeKt.recomposeWebAdView(
                        this.parameters,
                        this.modifier,
                        this.alignment,
                        this.enabled,
                        this.onDismiss,
                        this.content,
                        this.onResult,
                        this.event,
                        this.logger,
                        this.isLoading,
                        this.isCompact,
                        this.isFullscreen,
                        this.onStateChanged,
                        this.onRetry,
                        this.minWidth,
                        this.minHeight,
                        this.maxHeight,
                        (Composer) composer,
                        (Integer) changed
                );
            // Kind 1 differs from kind 0 only in the function it re-runs.
            case 1:
                return WebAdViewComposeKt.recomposeWebAdViewContainer(
                        this.parameters,
                        this.modifier,
                        this.alignment,
                        this.enabled,
                        this.onDismiss,
                        this.content,
                        this.onResult,
                        this.event,
                        this.logger,
                        this.isLoading,
                        this.isCompact,
                        this.isFullscreen,
                        this.onStateChanged,
                        this.onRetry,
                        this.minWidth,
                        this.minHeight,
                        this.maxHeight,
                        (Composer) composer,
                        (Integer) changed
                );
            // Kind 2 and any value other than 0 or 1 re-run the body function with the same
            // arguments.
            default:
                return WebAdViewComposeKt.recomposeWebAdViewBody(
                        this.parameters,
                        this.modifier,
                        this.alignment,
                        this.enabled,
                        this.onDismiss,
                        this.content,
                        this.onResult,
                        this.event,
                        this.logger,
                        this.isLoading,
                        this.isCompact,
                        this.isFullscreen,
                        this.onStateChanged,
                        this.onRetry,
                        this.minWidth,
                        this.minHeight,
                        this.maxHeight,
                        (Composer) composer,
                        (Integer) changed
                );
        }
    }
}
