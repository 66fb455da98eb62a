/*
 * Holds a fixed set of suggested-time module arguments and forwards them to one of two static
 * functions chosen by index. The nine values captured at construction are passed along with the
 * Composer and integer handed to invoke.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableMap;

public final class SuggestedTimeModuleLambda implements Function2 {
    public final int index;
    public final String eyebrow;
    public final Modifier modifier;
    public final String description;
    public final String iconTag;
    public final ImmutableMap items;
    public final AnalyticsLogger analyticsLogger;
    public final int changed;
    public final int defaultsMask;

    /**
     * The index arrives last but is stored first. The other eight values are kept as given, null
     * references included, and are forwarded unchanged on every invoke.
     */
    public SuggestedTimeModuleLambda(String str, Modifier modifier, String str2, String str3, ImmutableMap immutableMap, AnalyticsLogger analyticsLogger, int i, int i2, int i3) {
        this.index = i3;
        this.eyebrow = str;
        this.modifier = modifier;
        this.description = str2;
        this.iconTag = str3;
        this.items = immutableMap;
        this.analyticsLogger = analyticsLogger;
        this.changed = i;
        this.defaultsMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches forward identical arguments in identical order. Index 0 calls
        // restartSuggestedTimeModule, and any other value calls restartSuggestedTimeModuleContent.
        // A non-Composer first argument or a null second argument fails only at invoke time.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return SuggestedTimeModuleKt.restartSuggestedTimeModule(this.eyebrow, this.modifier, this.description, this.iconTag, this.items, this.analyticsLogger, this.changed, this.defaultsMask, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SuggestedTimeModuleKt.restartSuggestedTimeModuleContent(this.eyebrow, this.modifier, this.description, this.iconTag, this.items, this.analyticsLogger, this.changed, this.defaultsMask, composer2, intValue2);
        }
    }
}
