/*
 * A three-argument function object that forwards each call to one of four composable content
 * functions, picked by the kind value fixed when it is built. The stored target, enabled flag and
 * payload go first, then the call's scope or slot argument, the Composer and an int flag value, in
 * that order. Kinds 0 and 1 come only from the general constructor, while the two typed
 * constructors fix kinds 2 and 3.
 */
package com.weather.corgikit.sdui.rendernodes.contentoverlaylock;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.header.elements.ColorScheme;
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingValuePropScreenData;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingValuePropScreenKt;
import com.weather.corgikit.ui.stateless.places.PlacesSearchFieldKt;
import com.weather.corgikit.view.PullToRefreshViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OverlayLockLambda3 implements Function3 {
    /**
     * Picks the branch in invoke: 0, 1 and 2 have their own cases, and every other value,
     * including the 3 set by the String constructor, goes to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final boolean enabled;

    public OverlayLockLambda3(final Object target, final boolean enabled, final Object payload, final int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.payload = payload;
    }

    /**
     * The default branch casts payload and target back to String, so this constructor keeps them
     * as Strings. Kind 3 has no case label of its own, so it reaches the search-field branch
     * through default.
     */
    public OverlayLockLambda3(final String artifactText, final boolean repeatKey, final String cardType) {
        this.kind = 3;
        this.payload = artifactText;
        this.enabled = repeatKey;
        this.target = cardType;
    }

    /**
     * The kind 2 branch casts target to PagerState and payload to OnboardingValuePropScreenData,
     * which are exactly the objects stored here.
     */
    public OverlayLockLambda3(final PagerState indicatorPage, final OnboardingValuePropScreenData data, final boolean darkMode) {
        this.kind = 2;
        this.target = indicatorPage;
        this.payload = data;
        this.enabled = darkMode;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        final int kind = this.kind;
        final Object payload = this.payload;
        final Object target = this.target;
        switch (kind) {
            default: {
                // The (int) cast unboxes p3 as an Integer, so a null third argument throws
                // NullPointerException and any other type throws ClassCastException. The same
                // holds in every branch.
                return PlacesSearchFieldKt.searchFieldDecorationBox((String)payload, this.enabled, (String)target, (Function2)p1, (Composer)p2, (int)p3);
            }
            case 2: {
                return OnboardingValuePropScreenKt.valuePropPageContent((PagerState)target, (OnboardingValuePropScreenData)payload, this.enabled, (ColumnScope)p1, (Composer)p2, (int)p3);
            }
            case 1: {
                return PullToRefreshHeaderKt.invokeTopNavIndicatorContent((ColorScheme)target, this.enabled, (PullToRefreshViewModel)payload, (BoxScope)p1, (Composer)p2, (int)p3);
            }
            case 0: {
                return PremiumOverlayLockKt.lockContentColumn((PremiumOverlayLockContent)target, this.enabled, (String)payload, (ColumnScope)p1, (Composer)p2, (int)p3);
            }
        }
    }
}
