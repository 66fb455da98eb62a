/*
 * Holds one Throwable until invoke runs, then passes it to one of four callees chosen by the int
 * field nodes. These are CompleteOnboardingUseCase.errorMessage for 0, MraidActivity.c for 1,
 * LifecycleManager.k for 2, and j0.a with two fixed strings for any other value.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import com.moengage.core.internal.lifecycle.LifecycleManager;
import com.mediatrust.mediafilter.j0;

import io.bidmachine.iab.mraid.MraidActivity;

import kotlin.jvm.functions.Function0;

public final class ThrowableLogger implements Function0 {
    public final int nodes;
    public final Throwable index;

    public ThrowableLogger(Throwable th, int i) {
        this.nodes = i;
        this.index = th;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.nodes) {
            case 0:
                return CompleteOnboardingUseCase.errorMessage(this.index);
            case 1:
                return MraidActivity.c(this.index);
            case 2:
                return LifecycleManager.k(this.index);
            default:
                return j0.a("MediaFilterSdk", "Can't install chromium proxy", this.index);
        }
    }
}
