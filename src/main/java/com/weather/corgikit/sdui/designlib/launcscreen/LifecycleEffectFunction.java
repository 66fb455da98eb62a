/*
 * Adapts a lifecycle owner and a mutable state into the one-argument function a disposable effect
 * expects, forwarding both plus the effect scope it receives to either the splash screen effect
 * body or the web ad view effect body.
 */
package com.weather.corgikit.sdui.designlib.launcscreen;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import com.weather.helios.web.WebAdViewComposeKt;

import kotlin.jvm.functions.Function1;

/**
 * Function1 over a {@link DisposableEffectScope} that passes the captured lifecycle owner and
 * state to the effect body selected by {@code branch}.
 */
public final class LifecycleEffectFunction implements Function1 {

    public final LifecycleOwner owner;
    public final MutableState state;
    public final int branch;

    public LifecycleEffectFunction(
            final LifecycleOwner owner,
            final MutableState state,
            final int branch
    ) {
        this.branch = branch;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public Object invoke(Object p1) {
        // Only 0 selects the splash screen body; every other index selects the web ad view body.
        switch (branch) {
            case 0:
                return SplashScreenKt.lifecycleEffect(owner, state, (DisposableEffectScope) p1);
            default:
                return WebAdViewComposeKt.lifecycleEffect(owner, state,(DisposableEffectScope) p1);

        }
    }
}
