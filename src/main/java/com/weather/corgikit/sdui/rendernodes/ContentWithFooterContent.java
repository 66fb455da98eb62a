/*
 * Adapts a three-argument Kotlin function into a call of ContentWithFooterKt.footerItemContent,
 * passing the node and modifier captured at construction ahead of the lazy item scope, composer
 * and int it receives.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function3;

public final class ContentWithFooterContent implements Function3 {

    public final Modifier modifier;

    public final SduiNodeDefinition node;

    public ContentWithFooterContent(Modifier modifier, SduiNodeDefinition node) {
        this.node = node;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        LazyItemScope lazyItemScope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        // Unboxing throws NullPointerException if p3 is null, and each cast throws
        // ClassCastException if the caller passes another type.
        int intValue = (Integer) p3;
        return ContentWithFooterKt.footerItemContent(this.node, this.modifier, lazyItemScope, composer, intValue);
    }
}
