/*
 * Binds an AlertDetails and an index into a callback that hands both, plus the given Composer and
 * int, to one of three alert composables. The selector is fixed at construction: 0 calls the page
 * module's content, 1 the description row, and any other value the expiration.
 */
package com.weather.corgikit.sdui.rendernodes.alertdetails;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.alerts.GovernmentIssuedAlertModuleKt;

import kotlin.jvm.functions.Function2;

public final class AlertDetailsIssuedLambda implements Function2 {
    public final int selector;
    public final AlertDetails details;
    public final int index;

    /**
     * The selector is the last parameter. Details and index are forwarded untouched, in that
     * order, on every call.
     */
    public AlertDetailsIssuedLambda(AlertDetails details, int index, int selector) {
        this.selector = selector;
        this.details = details;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int selector = this.selector;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (selector) {
            case 0:
                return AlertDetailsPageModuleKt.recomposeAlertContent(this.details, this.index, composer, intValue);
            case 1:
                return GovernmentIssuedAlertModuleKt.recomposeAlertDescriptionRow(this.details, this.index, composer, intValue);
            default:
                return GovernmentIssuedAlertModuleKt.recomposeAlertExpiration(this.details, this.index, composer, intValue);
        }
    }
}
