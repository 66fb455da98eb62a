/*
 * Builds a composable content lambda from a label and an action: the id chooses between an
 * action-button body on the weather alerts diagnostic page and a back-button body from the
 * subscriptions screen. Both receive the same captured text and action, followed by the Composer
 * and int passed at each call.
 */
package com.weather.corgikit.diagnostics.ui.weatheralerts;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionComposableFunction implements Function2 {
    // Selects which lambda body this instance dispatches to.
    public final int classId;
    public final String text;
    /**
     * No-argument callback forwarded unchanged to whichever body the id selects.
     */
    public final Function0 action;

    public TextActionComposableFunction(int classId, String text, Function0 action) {
        this.classId = classId;
        this.text = text;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        String str = this.text;
        Function0 function0 = this.action;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return WeatherAlertsLocationsDiagnosticPageKt.actionButtonContent(str, function0, composer, intValue);
            // Any id other than 0 uses the subscriptions back-button body.
            default:
                return SubscriptionsScreenKt.backButtonContent(str, function0, composer, intValue);
        }
    }
}
