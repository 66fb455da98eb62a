/*
 * Captures three no-argument callbacks and an int so that a composable card can be drawn later
 * from just a Composer and flags. Variant 0 draws the module's coplanar card and any other value
 * draws the login drawer; both receive the callbacks in the same order.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.impl.landing.LoginDrawerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotificationLoginDrawerContent implements Function2 {
    public final int variant;
    public final int changed;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function0 onDismiss;

    /**
     * The fourth parameter is the captured int and the fifth is the variant. The three callbacks
     * keep their order into onPrimaryClick, onSecondaryClick and onDismiss, which is also the
     * order they are forwarded in.
     */
    public NotificationLoginDrawerContent(Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.variant = i2;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.onDismiss = function03;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object updateCoplanarCard;
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                updateCoplanarCard = NotificationManageModuleKt.updateCoplanarCard(this.onPrimaryClick, this.onSecondaryClick, this.onDismiss, this.changed, composer, intValue);
                break;
            default:
                updateCoplanarCard = LoginDrawerKt.loginDrawerWithUpdatedFlags(this.onPrimaryClick, this.onSecondaryClick, this.onDismiss, this.changed, composer, intValue);
                break;
        }
        return updateCoplanarCard;
    }
}
