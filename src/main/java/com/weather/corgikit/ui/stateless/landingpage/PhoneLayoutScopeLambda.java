/*
 * Binds a phone layout to a Function3 whose first argument is a Compose scope value. invoke casts
 * that argument to the type the variant's body needs, then passes the layout, scope, Composer and
 * Integer through.
 */
package com.weather.corgikit.ui.stateless.landingpage;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

/**
 * Composable slot lambda over a phone layout that receives padding values or a box scope,
 * depending on the variant.
 */
public final class PhoneLayoutScopeLambda implements Function3 {
    public final int variant;
    public final LandingPageData.PhoneLayout layout;

    public PhoneLayoutScopeLambda(LandingPageData.PhoneLayout layout, int variant) {
        this.variant = variant;
        this.layout = layout;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (variant) {
            case 0: {
                // Variant 0 requires a PaddingValues as its first argument; passing a BoxScope
                // here throws ClassCastException.
                return LandingPageKt.phoneScaffoldPaddingContent(this.layout, (PaddingValues) scope, (Composer) composer, (Integer) changed);
            }
            default: {
                // Every other variant, negatives included, needs a BoxScope instead.
                return LandingPageKt.phoneTooltipContent(this.layout, (BoxScope) scope, (Composer) composer, (Integer) changed);
            }
        }
    }
}
