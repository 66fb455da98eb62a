/*
 * Produces ready-made no-argument results for the notification management module, one per variant,
 * without capturing any state. Variants 0 to 5 come from the composable-singletons holder, 6 to 9
 * from the module file, and every other value, including 10 and negatives, from the preview action
 * helper. Since nothing is captured, any two instances with the same variant behave the same way.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import kotlin.jvm.functions.Function0;

public final class NotificationManageSupplier implements Function0 {
    public final int variant;

    public NotificationManageSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The helpers do not share one return type, which is why the result is held as Object. A
        // caller must know which variant it built in order to use the value it gets back.
        Object permissionRequestPlaceholderText;
        switch (this.variant) {
            case 0:
                permissionRequestPlaceholderText = ComposableSingletons$NotificationManageModuleKt.trendingPreviewNoOpDismiss();
                break;
            case 1:
                permissionRequestPlaceholderText = ComposableSingletons$NotificationManageModuleKt.previewTrendingNoOpClick();
                break;
            case 2:
                permissionRequestPlaceholderText = ComposableSingletons$NotificationManageModuleKt.previewEmptyNoOpDismiss();
                break;
            case 3:
                permissionRequestPlaceholderText = ComposableSingletons$NotificationManageModuleKt.previewEmptyNoOpClick();
                break;
            case 4:
                permissionRequestPlaceholderText = ComposableSingletons$NotificationManageModuleKt.previewNoOpAction();
                break;
            case 5:
                permissionRequestPlaceholderText = ComposableSingletons$NotificationManageModuleKt.routinesPreviewNoOpCallback();
                break;
            case 6:
                permissionRequestPlaceholderText = NotificationManageModuleKt.permissionRequestPlaceholderText();
                break;
            case 7:
                permissionRequestPlaceholderText = NotificationManageModuleKt.noopSettingsCallback();
                break;
            case 8:
                permissionRequestPlaceholderText = NotificationManageModuleKt.noopHideCallback();
                break;
            case 9:
                permissionRequestPlaceholderText = NotificationManageModuleKt.noopOtherUpdatesCallback();
                break;
            default:
                permissionRequestPlaceholderText = NotificationManageModuleKt.noopPreviewAction();
                break;
        }
        return permissionRequestPlaceholderText;
    }
}
