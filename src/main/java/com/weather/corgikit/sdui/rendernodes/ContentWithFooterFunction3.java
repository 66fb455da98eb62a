/*
 * Stateless three-argument callback that passes a lazy-list item scope, a Composer and an Integer
 * straight to the footer item content and returns its result.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ContentWithFooterFunction3 implements Function3 {
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        return ComposableSingletons$ContentWithFooterKt.footerItemContent((LazyItemScope) p1, (Composer) p2, (Integer) p3);
    }
}
