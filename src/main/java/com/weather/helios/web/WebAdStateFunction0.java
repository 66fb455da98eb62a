/*
 * Exposes reads of one captured Compose State as a no-argument function. The case id chooses one
 * of three read functions, and each receives the same State object on every call.
 */
package com.weather.helios.web;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class WebAdStateFunction0 implements Function0 {
    public final int caseId;
    public final State state;

    public WebAdStateFunction0(State state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only ids 0 and 1 are matched; any other id calls readCurrentState.
        switch (this.caseId) {
            case 0:
                return WebAdViewComposeKt.readState(state);
            case 1:
                return WebAdViewComposeKt.readLatestState(state);
            default:
                return WebAdViewComposeKt.readCurrentState(state);
        }
    }
}
