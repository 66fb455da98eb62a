/*
 * Captures the full parameter list of the web ad view composable so it can be rerun as a
 * two-argument function of a Composer and an int. The case id chooses one of three functions, and
 * all three receive the same captured values in the same order. Only the Composer and int change
 * between calls. The changed, changedHigh and defaults ints are forwarded unchanged alongside
 * them.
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

public final class WebAdViewFunction2 implements Function2 {
    public final int caseId;
    public final AdParameters adParameters;
    public final Modifier modifier;
    public final Alignment alignment;
    /**
     * The four boolean flags are passed by position, so changing their order here or in a caller
     * would swap their meaning without any compile error.
     */
    public final boolean firstFlag;
    public final Function0 action;
    public final Function2 content;
    public final Function1 onEvent;
    public final PremiumAdEvent premiumAdEvent;
    public final Logger logger;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function1 callback;
    public final Function0 secondAction;
    /**
     * Forwarded with changedHigh and defaults right before the Composer; they are stored at
     * construction and never modified here.
     */
    public final int changed;
    public final int changedHigh;
    public final int defaults;

    public WebAdViewFunction2(AdParameters adParameters, Modifier modifier, Alignment alignment, boolean firstFlag,
            Function0 action, Function2 content, Function1 onEvent, PremiumAdEvent premiumAdEvent, Logger logger,
            boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Function1 callback, Function0 secondAction,
            int changed, int changedHigh, int defaults, int caseId) {
        this.caseId = caseId;
        this.adParameters = adParameters;
        this.modifier = modifier;
        this.alignment = alignment;
        this.firstFlag = firstFlag;
        this.action = action;
        this.content = content;
        this.onEvent = onEvent;
        this.premiumAdEvent = premiumAdEvent;
        this.logger = logger;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.callback = callback;
        this.secondAction = secondAction;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int caseId = this.caseId;
        // The Composer cast happens before the switch, so a wrong first argument fails for every
        // case.
        Composer composer = (Composer) p1;
        // Id 0 and id 1 pick their own functions; every other id uses recomposeWebAdViewFallback.
        switch (caseId) {
            case 0:
                {
                    // Each case unboxes the second argument itself, so a null value throws
                    // NullPointerException whichever case runs.
                    int intValue = (Integer) p2;
                    return WebAdViewComposeKt.recomposeWebAdView(adParameters, modifier, alignment, firstFlag,
                            action, content, onEvent, premiumAdEvent, logger, secondFlag, thirdFlag, fourthFlag,
                            callback, secondAction, changed, changedHigh, defaults, composer, intValue);
                }
            case 1:
                {
                    int intValue = (Integer) p2;
                    return WebAdViewComposeKt.recomposeWebAdViewContent(adParameters, modifier, alignment,
                            firstFlag, action, content, onEvent, premiumAdEvent, logger, secondFlag, thirdFlag,
                            fourthFlag, callback, secondAction, changed, changedHigh, defaults, composer, intValue);
                }
            default:
                {
                    int intValue = (Integer) p2;
                    return WebAdViewComposeKt.recomposeWebAdViewFallback(adParameters, modifier, alignment,
                            firstFlag, action, content, onEvent, premiumAdEvent, logger, secondFlag, thirdFlag,
                            fourthFlag, callback, secondAction, changed, changedHigh, defaults, composer, intValue);
                }
        }
    }
}
