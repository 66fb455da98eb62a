/*
 * Bundles the eleven values that renderPremiumAdBox needs from its enclosing scope, and exposes
 * them as an eight-argument function. The first six call arguments vary per call: a Modifier, two
 * MutableStates and three actions. The Composer and an int come last. Every call passes the same
 * captured objects, so changes made to the captured MutableState stay visible on later calls.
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

public final class PremiumAdViewFunction8 implements Function8 {
    public final BoxScope boxScope;
    public final Alignment alignment;
    public final AdParameters adParameters;
    public final Function0 primaryCallback;
    public final Function0 secondaryCallback;
    public final Logger logger;
    public final PremiumAdViewModel viewModel;
    public final State state;
    public final Function1 listener;
    public final PremiumAdEventHandler eventHandler;
    public final MutableState mutableState;

    /**
     * The box scope must be a BoxScopeInstance, though it is stored and forwarded as a plain
     * BoxScope.
     */
    public PremiumAdViewFunction8(BoxScopeInstance boxScope, Alignment alignment, AdParameters adParameters,
            Function0 primaryCallback, Function0 secondaryCallback, Logger logger, PremiumAdViewModel viewModel,
            State state, Function1 listener, PremiumAdEventHandler eventHandler, MutableState mutableState) {
        this.boxScope = boxScope;
        this.alignment = alignment;
        this.adParameters = adParameters;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.logger = logger;
        this.viewModel = viewModel;
        this.state = state;
        this.listener = listener;
        this.eventHandler = eventHandler;
        this.mutableState = mutableState;
    }

    /**
     * Casts are done in argument order, so the first argument of the wrong type throws
     * ClassCastException before any rendering starts.
     */
    @Override // kotlin.jvm.functions.Function8
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) {
        Modifier modifier = (Modifier) p1;
        MutableState firstState = (MutableState) p2;
        MutableState secondState = (MutableState) p3;
        Function0 firstAction = (Function0) p4;
        Function0 secondAction = (Function0) p5;
        Function0 thirdAction = (Function0) p6;
        Composer composer = (Composer) p7;
        // Unboxing throws NullPointerException if the last argument is null.
        int intValue = (Integer) p8;
        // Captured fields go first and call arguments after, with the Composer and int last. This
        // order must match renderPremiumAdBox parameter for parameter, because values of the same
        // type, such as the two callbacks, would be swapped silently.
        return PremiumAdViewComposeKt.renderPremiumAdBox(boxScope, alignment, adParameters, primaryCallback,
                secondaryCallback, logger, viewModel, state, listener, eventHandler, mutableState, modifier,
                firstState, secondState, firstAction, secondAction, thirdAction, composer, intValue);
    }
}
