/*
 * Pairs a subscription-change callback with one AlertSubscription. When invoked with no arguments,
 * it passes both to selectAlertSubscription for variant 0, or to removeAlertSubscription for any
 * other variant, in ProfileDiagnosticPageComposablesKt.
 */
package com.weather.corgikit.sdui.utils;

import com.weather.upsx.model.AlertSubscription;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AlertSubscriptionLambda implements Function0 {
    public final int variant;
    public final Function1 onSubscriptionChange;
    public final AlertSubscription subscription;

    /**
     * Both captured values are passed to either target in the same order, callback first, then
     * subscription.
     */
    public AlertSubscriptionLambda(Function1 onSubscriptionChange, AlertSubscription subscription, int variant) {
        this.variant = variant;
        this.onSubscriptionChange = onSubscriptionChange;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ProfileDiagnosticPageComposablesKt.selectAlertSubscription(this.onSubscriptionChange, this.subscription);
            // Any nonzero variant, negatives included, takes the remove path.
            default:
                return ProfileDiagnosticPageComposablesKt.removeAlertSubscription(this.onSubscriptionChange, this.subscription);
        }
    }
}
