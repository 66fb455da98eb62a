/*
 * Implements a three-argument function for content lambdas that receive a layout scope, a Composer
 * and a boxed Integer. Four values are captured as Object at construction, and the selector
 * decides how each one is cast. Selector 0 builds message-screen scroll content inside a
 * ColumnScope. Any other selector builds generic scroll-column content inside a
 * BoxWithConstraintsScope. The captured values and the call arguments are forwarded in a fixed
 * order.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScrollColumnDispatcher implements Function3 {
    public final int switching_field;
    /**
     * The field names match only part of their use: in the default branch these four slots hold a
     * ScrollState, a Modifier, an Alignment.Horizontal and a Function3.
     */
    public final Object var$component;
    public final Object var$data;
    public final Object var$onFieldHelperActive;
    public final Object var$view;

    /**
     * The constructor parameters fill var$data, var$view, var$onFieldHelperActive and
     * var$component in that order, and the selector comes last. Each branch reads the fields back
     * in that same order.
     */
    public ScrollColumnDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.switching_field = i;
        this.var$data = obj;
        this.var$view = obj2;
        this.var$onFieldHelperActive = obj3;
        this.var$component = obj4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.switching_field) {
            case 0:
                // The Integer is passed boxed, not unboxed, so a null third argument reaches the
                // target unchanged instead of failing here.
                return OnboardingMessageScreenKt.messageScrollContent((OnboardingMessageScreenData) this.var$data, (OnboardingMessageTestTags) this.var$view,
                        (Function2) this.var$onFieldHelperActive, (FocusRequester) this.var$component, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                // For this branch the first call argument must be a BoxWithConstraintsScope.
                // Passing a ColumnScope, as selector 0 expects, throws ClassCastException.
                return OnboardingScrollColumnKt.invokeScrollContent((ScrollState) this.var$data, (Modifier) this.var$view, (Alignment.Horizontal) this.var$onFieldHelperActive,
                        (Function3) this.var$component, (BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
