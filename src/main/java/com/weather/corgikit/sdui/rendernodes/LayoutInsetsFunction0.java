/*
 * Zero-argument callback that defers a bottom-spacing computation. It captures page layout insets
 * and a float padding, then forwards both to the main-experience bottom-padding function for kind
 * 0 or to the dynamic-sections bottom-inset function for any other kind, returning that result.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;
import com.weather.corgikit.view.LocalPageLayoutInsets;

import kotlin.jvm.functions.Function0;

// Shared implementation of several lambdas; kind selects which body runs.
public final class LayoutInsetsFunction0 implements Function0 {
    public final int kind;
    public final LocalPageLayoutInsets insets;
    public final float padding;

    public LayoutInsetsFunction0(LocalPageLayoutInsets insets, float padding, int kind) {
        this.kind = kind;
        this.insets = insets;
        this.padding = padding;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NewMainExperienceModuleKt.calculateBottomPadding$lambda46(this.insets, this.padding);
            default:
                return DynamicSectionsLayoutPageModuleKt.bottomInsetDp$lambda3(this.insets, this.padding);
        }
    }
}
