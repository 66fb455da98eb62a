/*
 * Holds a Map and an int and, when given a Composer and changed flags, calls one of two composable
 * update helpers with them. Variant 0 targets the notification management preview; any other value
 * targets the calendar sheet preview.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui.CalendarValuePropSheetKt;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class NotificationMapContent implements Function2 {
    public final int variant;
    public final Map value;
    public final int y;

    /**
     * The middle constructor argument is the stored int and the last is the variant, so new
     * NotificationMapContent(m, 3, 0) passes 3 to the notification helper.
     */
    public NotificationMapContent(Map map, int i, int i2) {
        this.variant = i2;
        this.value = map;
        this.y = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object updateOtherUpdatesPreview;
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                updateOtherUpdatesPreview = NotificationManageModuleKt.updateOtherUpdatesPreview(this.value, this.y, composer, intValue);
                break;
            default:
                updateOtherUpdatesPreview = CalendarValuePropSheetKt.previewSheetUpdate(this.value, this.y, composer, intValue);
                break;
        }
        return updateOtherUpdatesPreview;
    }
}
