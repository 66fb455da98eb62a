/*
 * Captures every argument of an ad view composable so the composition runtime can call it again as
 * a Function2 taking a Composer and an integer. Invoke unboxes the integer and forwards the
 * nineteen stored values, the composer and that integer to one of two AdViewComposeKt functions
 * chosen by kind. The stored values never change after construction, so each re-invocation replays
 * exactly the same arguments.
 */
package com.weather.helios.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.weather.helios.AdParameters;
import com.weather.helios.PremiumAdEvent;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdViewComposeWrapper implements Function2 {
    // Selects which composable body invoke() runs.
    public final int kind;
    public final Modifier modifier;
    public final Alignment alignment;
    public final AdParameters adParameters;
    public final boolean enabled;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final Function0 onClick;
    public final Function0 onClose;
    public final Function2 slotContent;
    public final Function1 onEvent;
    public final PremiumAdEvent premiumEvent;
    public final boolean showPremium;
    public final boolean showTitle;
    public final Logger logger;
    public final Function2 bodyContent;
    /**
     * Passed back untouched on every invoke, together with changedFlags1 and changedFlags2; this
     * class never reads or updates them itself.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public AdViewComposeWrapper(Modifier modifier, Alignment alignment, AdParameters adParameters, boolean enabled, Function0 onAction, Function0 onDismiss, Function0 onRetry, Function0 onClick, Function0 onClose, Function2 slot, Function1 onEvent, PremiumAdEvent premiumAdEvent, boolean showPremium, boolean showTitle, Logger logger, Function2 bodyContent, int changedFlags, int changedFlags1, int changedFlags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.alignment = alignment;
        this.adParameters = adParameters;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onClick = onClick;
        this.onClose = onClose;
        this.slotContent = slot;
        this.onEvent = onEvent;
        this.premiumEvent = premiumAdEvent;
        this.showPremium = showPremium;
        this.showTitle = showTitle;
        this.logger = logger;
        this.bodyContent = bodyContent;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        switch (kind) {
            case 0:
                // The second argument must be a boxed Integer. A null or another type throws
                // before the target function runs.
                int intValue = ((Integer) p2).intValue();
                return AdViewComposeKt.showGmaAdView(this.modifier, this.alignment, this.adParameters, this.enabled, this.onAction, this.onDismiss, this.onRetry, this.onClick, this.onClose, this.slotContent, this.onEvent, this.premiumEvent, this.showPremium, this.showTitle, this.logger, this.bodyContent, this.changedFlags, this.changedFlags1, this.changedFlags2, composer, intValue);
            // Every kind other than 0 runs gmaAdViewContent, with the arguments in the same order
            // as the showGmaAdView call above.
            default:
                int intValue2 = ((Integer) p2).intValue();
                return AdViewComposeKt.gmaAdViewContent(this.modifier, this.alignment, this.adParameters, this.enabled, this.onAction, this.onDismiss, this.onRetry, this.onClick, this.onClose, this.slotContent, this.onEvent, this.premiumEvent, this.showPremium, this.showTitle, this.logger, this.bodyContent, this.changedFlags, this.changedFlags1, this.changedFlags2, composer, intValue2);
        }
    }
}
