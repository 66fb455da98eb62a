/*
 * A one-argument function that carries two booleans and, on invoke(), passes them in the same
 * order, with the argument cast to AppState, to a services startup helper. Unlike its sibling
 * classes it has no selector, so it always calls that one helper.
 */
package com.weather.Weather.startup;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class StartupFlagStateCall implements Function1 {
    public final boolean firstFlag;
    public final boolean secondFlag;

    public StartupFlagStateCall(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ServicesStartupJob$onStart$1.invokeSuspend$lambda$2$lambda$1$lambda$0$lambda$4(this.firstFlag, this.secondFlag, (AppState) obj);
    }
}
