/*
 * Captures, at creation time, the values a premium ad box needs and forwards them to
 * PremiumAdViewComposeKt.premiumAdBoxContent together with the eight arguments supplied later. The
 * captured fields are fixed. Only the modifier, two MutableState values, three Function0 actions,
 * the Composer and the change mask vary from call to call.
 */
package com.weather.helios.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.weather.helios.AdParameters;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function8;

public final class PremiumAdViewComposeWrapper implements Function8 {
    public final Alignment alignment;
    public final AdParameters adParameters;
    public final Function0 onRetry;
    public final Function0 onClose;
    public final Logger logger;
    public final PremiumAdViewModel viewModel;
    public final State visibleState;
    public final Function1 onEvent;
    public final PremiumAdEventHandler eventHandler;
    public final MutableState mutableState;
    public final BoxScope boxScope;

    /**
     * boxScope is accepted as a BoxScopeInstance but stored as a BoxScope. The parameter order
     * differs from the field declaration order, so callers must follow this signature rather than
     * the field list.
     */
    public PremiumAdViewComposeWrapper(BoxScopeInstance boxScope, Alignment alignment, AdParameters adParameters, Function0 onRetry, Function0 onClose, Logger logger, PremiumAdViewModel viewModel, State visibleState, Function1 onEvent, PremiumAdEventHandler eventHandler, MutableState isInlineFallbackActive) {
        this.boxScope = boxScope;
        this.alignment = alignment;
        this.adParameters = adParameters;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.logger = logger;
        this.viewModel = viewModel;
        this.visibleState = visibleState;
        this.onEvent = onEvent;
        this.eventHandler = eventHandler;
        // The isInlineFallbackActive state is kept in mutableState and passed to the box content
        // as the eleventh argument, ahead of the per-call states.
        this.mutableState = isInlineFallbackActive;
    }

    @Override
    public final Object invoke(Object modifier, Object firstState, Object secondState, Object firstAction, Object secondAction, Object thirdAction, Object composer, Object changed) {
        // The eight arguments are cast by position as modifier, two states, three actions,
        // composer, then changed. A caller that supplies them in another order gets a
        // ClassCastException at this call.
        return PremiumAdViewComposeKt.premiumAdBoxContent(
                boxScope,
                alignment,
                adParameters,
                onRetry,
                onClose,
                logger,
                viewModel,
                visibleState,
                onEvent,
                eventHandler,
                mutableState,
                (Modifier) modifier,
                (MutableState) firstState,
                (MutableState) secondState,
                (Function0) firstAction,
                (Function0) secondAction,
                (Function0) thirdAction,
                (Composer) composer,
                (Integer) changed
        );
    }
}
