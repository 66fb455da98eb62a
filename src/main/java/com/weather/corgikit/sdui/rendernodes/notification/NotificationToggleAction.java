/*
 * Gives the notification management screens a three-argument callback with no captured data.
 * Variant 0 is a composable body taking a RowScope, a Composer and an Integer of changed flags.
 * Variants 1 to 3 and the fallback take a ToggleConfig and two Booleans, the shape of a toggle
 * change. The first four cases call the composable-singletons holder; the fallback calls the
 * module file directly.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig;

import kotlin.jvm.functions.Function3;

public final class NotificationToggleAction implements Function3 {
    public final int variant;

    public NotificationToggleAction(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object textButtonLabel;
        switch (this.variant) {
            case 0:
                textButtonLabel = ComposableSingletons$NotificationManageModuleKt.textButtonLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            case 1:
                // Both Boolean arguments are unboxed, so a null in either position throws
                // NullPointerException before the helper runs. The same holds for the two
                // following toggle branches and the fallback.
                textButtonLabel = ComposableSingletons$NotificationManageModuleKt.trendingPreviewToggleChanged((ToggleConfig) obj, ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
                break;
            case 2:
                textButtonLabel = ComposableSingletons$NotificationManageModuleKt.emptyPreviewToggleChanged((ToggleConfig) obj, ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
                break;
            case 3:
                textButtonLabel = ComposableSingletons$NotificationManageModuleKt.previewContentToggleChanged((ToggleConfig) obj, ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
                break;
            default:
                textButtonLabel = NotificationManageModuleKt.noopPreviewToggle((ToggleConfig) obj, ((Boolean) obj2).booleanValue(), ((Boolean) obj3).booleanValue());
                break;
        }
        return textButtonLabel;
    }
}
