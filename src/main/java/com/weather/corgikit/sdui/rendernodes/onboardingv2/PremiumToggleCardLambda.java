/*
 * Renders a toggle card through a composable callback. It captures a label, a click callback and
 * an int resource value, and on invoke passes them with the Composer and int to one of three card
 * functions picked by kind.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.notifications.NotificationToggleCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PremiumToggleCardLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Function0 onClick;
    public final int resId;

    /**
     * The resource int comes before kind in the constructor, so a call site passing the two ints
     * in the wrong order would swap the resource value and the branch.
     */
    public PremiumToggleCardLambda(String str, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.onClick = function0;
        this.resId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 call the two signupToggleCard functions from different packages; any other
        // value falls through to the notification toggle card.
        switch (this.kind) {
            case 0:
                return PremiumOnboardingSignupFormKt.signupToggleCard(this.label, this.onClick, this.resId, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.signupToggleCard(this.label, this.onClick, this.resId, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return NotificationToggleCardKt.notificationToggleCard(this.label, this.onClick, this.resId, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
