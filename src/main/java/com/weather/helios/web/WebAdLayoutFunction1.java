/*
 * Wraps a captured one-argument function so that layout bounds or a boolean flag can be reported
 * to it. The case id chooses which of the two reporting functions gets the captured function and
 * the call argument.
 */
package com.weather.helios.web;

import androidx.compose.ui.spatial.RelativeLayoutBounds;

import kotlin.jvm.functions.Function1;

public final class WebAdLayoutFunction1 implements Function1 {
    public final int caseId;
    public final Function1 function;

    public WebAdLayoutFunction1(Function1 function, int caseId) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Id 0 expects RelativeLayoutBounds; any other id expects a Boolean.
        switch (this.caseId) {
            case 0:
                return WebAdViewComposeKt.reportBounds(function, (RelativeLayoutBounds) p1);
            default:
                {
                    // Unboxing throws NullPointerException if the argument is null.
                    boolean booleanValue = (Boolean) p1;
                    return WebAdViewComposeKt.reportFlag(function, booleanValue);
                }
        }
    }
}
