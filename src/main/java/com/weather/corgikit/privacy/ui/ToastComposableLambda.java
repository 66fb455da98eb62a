/*
 * Wraps one of four composable render functions as a Function2 that is called with a Composer and
 * an Integer. The Function0 callback and the changed value are captured at construction. Each
 * invoke() passes them, together with the runtime Composer and integer, to the function picked by
 * kind.
 */
package com.weather.corgikit.privacy.ui;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.modules.LocationSearchKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModuleKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingOverlayHostKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToastComposableLambda implements Function2 {
    /**
     * Captured once and passed ahead of the integer supplied at call time, so each render call
     * receives two integers.
     */
    public final int changed;
    public final Function0 callback;
    // Selects which composable invoke() renders.
    public final int kind;

    public ToastComposableLambda(int changed, int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        // Unboxing throws NullPointerException on a null second argument, before any case runs.
        int intValue = (Integer) second;
        switch (kind) {
            case 0:
                return TouUpdateNoticeToastKt.renderTouUpdateNoticeToast(this.changed, this.callback, composer, intValue);
            case 1:
                return LocationSearchKt.renderCurrentLocationBanner(this.changed, this.callback, composer, intValue);
            case 2:
                return NotificationLatestModuleKt.renderNotificationLatestContent(this.changed, this.callback, composer, intValue);
            // Kind 3 and every unlisted value end here.
            default:
                return OnboardingOverlayHostKt.renderOnboardingOverlay(this.changed, this.callback, composer, intValue);
        }
    }
}
