/*
 * Captures a title, a message, an icon number and a click callback. When invoked with a Composer
 * and a Number, it passes them in that order to a YouPlacesListModuleKt, ManageNotificationsKt or
 * NotificationSheetsKt helper chosen by the branch. Two constructors fill the same fields, and one
 * of them fixes the branch at 1.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.notifications.ManageNotificationsKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationSheetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class YouTabsSheetComposable implements Function2 {
    public final int branch;
    public final int iconRes;
    public final String message;
    public final Function0 onClick;
    public final String title;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 picks the places list helper and 1 the coplanar action helper. Any other value picks
        // the notification sheet helper.
        switch (this.branch) {
            case 0:
                return YouPlacesListModuleKt.youPlacesListActionContent(this.title, this.iconRes, this.message, this.onClick, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return ManageNotificationsKt.coplanarActionContent(this.title, this.iconRes, this.message, this.onClick, (Composer) obj, ((Number) obj2).intValue());
            default:
                return NotificationSheetsKt.notificationSheetShelfLambda(this.title, this.iconRes, this.message, this.onClick, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * Takes (title, message, iconRes, onClick) and always sets branch 1. Instances built this way
     * always call coplanarActionContent.
     */
    public YouTabsSheetComposable(String str, String str2, int i, Function0 function0) {
        this.branch = 1;
        this.title = str;
        this.onClick = function0;
        this.message = str2;
        this.iconRes = i;
    }

    /**
     * Fills the same fields from a different argument order, (title, message, onClick, iconRes,
     * branch), with the branch chosen by the caller.
     */
    public YouTabsSheetComposable(String str, String str2, Function0 function0, int i, int i2) {
        this.branch = i2;
        this.title = str;
        this.message = str2;
        this.onClick = function0;
        this.iconRes = i;
    }
}
