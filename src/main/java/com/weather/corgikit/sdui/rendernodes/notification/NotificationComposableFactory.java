/*
 * Turns three composable preview bodies into Function2 values that take a Composer and an Integer
 * of changed flags, so they can be passed wherever composable content lambdas are expected.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NotificationComposableFactory implements Function2 {
    public final int variant;

    public NotificationComposableFactory(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object routinesPreviewContent;
        // The arguments are cast before the switch because all three branches share one shape.
        // Variant 0 picks the empty body, 1 the routines body, and anything else the trending
        // body.
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                routinesPreviewContent = ComposableSingletons$NotificationManageModuleKt.emptyPreviewContent(composer, intValue);
                break;
            case 1:
                routinesPreviewContent = ComposableSingletons$NotificationManageModuleKt.routinesPreviewContent(composer, intValue);
                break;
            default:
                routinesPreviewContent = ComposableSingletons$NotificationManageModuleKt.trendingPreviewContent(composer, intValue);
                break;
        }
        return routinesPreviewContent;
    }
}
