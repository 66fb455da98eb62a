/*
 * Defers a call that receives a stored Throwable until invoke runs, with kind choosing among four
 * targets. The instance holds only that error and the selector.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding;

import com.moengage.core.internal.lifecycle.LifecycleManager;
import com.mediatrust.mediafilter.j0_2;

import io.bidmachine.iab.mraid.MraidActivity;

import kotlin.jvm.functions.Function0;

public final class ErrorReportingFunction implements Function0 {
    public final int kind;
    public final Throwable error;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CompleteOnboardingUseCase.a(error);
            case 1:
                return MraidActivity.c(error);
            case 2:
                return LifecycleManager.i(error);
            default:
                // Every kind above 2 ends here, passing a fixed tag and message along with the
                // error instead of the error alone.
                return j0_2.a("MediaFilterSdk", "Can't install chromium proxy", error);
        }
    }

    public ErrorReportingFunction(Throwable error, int kind) {
        this.kind = kind;
        this.error = error;
    }
}
