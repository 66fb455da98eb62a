/*
 * Holds a complete set of ad view composable arguments and replays them as a Function2 that the
 * composition runtime invokes with a Composer and a boxed integer. Kind selects among three
 * AdViewComposeKt entry points: content, show and render. Each receives the same nineteen stored
 * values in the same order, followed by the composer and the unboxed integer. Nothing is mutated,
 * so repeated invocations always pass identical arguments.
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

public final class AdViewComposeVariantWrapper implements Function2 {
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
     * These three integers are opaque to this class and are forwarded as given to whichever
     * function kind selects.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public AdViewComposeVariantWrapper(Modifier modifier, Alignment alignment, AdParameters adParameters, boolean enabled, Function0 onAction, Function0 onDismiss, Function0 onRetry, Function0 onClick, Function0 onClose, Function2 slot, Function1 onEvent, PremiumAdEvent premiumAdEvent, boolean showPremium, boolean showTitle, Logger logger, Function2 bodyContent, int changedFlags, int changedFlags1, int changedFlags2, int kind) {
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
        // The cast happens before the switch, so a non-Integer second argument fails with
        // ClassCastException for every kind. A null Integer fails only later, when intValue is
        // called.
        Integer num = (Integer) p2;
        switch (kind) {
            // Kind 0 builds the content, and kind 1 goes through the show entry point with the
            // identical argument list.
            case 0:
                int intValue = num.intValue();
                return AdViewComposeKt.adViewComposeContent(this.modifier, this.alignment, this.adParameters, this.enabled, this.onAction, this.onDismiss, this.onRetry, this.onClick, this.onClose, this.slotContent, this.onEvent, this.premiumEvent, this.showPremium, this.showTitle, this.logger, this.bodyContent, this.changedFlags, this.changedFlags1, this.changedFlags2, composer, intValue);
            case 1:
                int intValue2 = num.intValue();
                return AdViewComposeKt.showAdViewCompose(this.modifier, this.alignment, this.adParameters, this.enabled, this.onAction, this.onDismiss, this.onRetry, this.onClick, this.onClose, this.slotContent, this.onEvent, this.premiumEvent, this.showPremium, this.showTitle, this.logger, this.bodyContent, this.changedFlags, this.changedFlags1, this.changedFlags2, composer, intValue2);
            // All kinds other than 0 and 1, including negative values, render through
            // renderAdViewCompose.
            default:
                int intValue3 = num.intValue();
                return AdViewComposeKt.renderAdViewCompose(this.modifier, this.alignment, this.adParameters, this.enabled, this.onAction, this.onDismiss, this.onRetry, this.onClick, this.onClose, this.slotContent, this.onEvent, this.premiumEvent, this.showPremium, this.showTitle, this.logger, this.bodyContent, this.changedFlags, this.changedFlags1, this.changedFlags2, composer, intValue3);
        }
    }
}
