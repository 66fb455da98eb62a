/*
 * Turns a three-argument call into one of two composable targets, and both receive the stored
 * String and Function0 first. Case 0 treats the first argument as a BoxScope and builds the sheet
 * shelf content, while every other value treats it as a Modifier and calls
 * amplitudeTargetComposed. The second argument must be a Composer and the third a Number, whose
 * int value is passed last.
 */
package com.weather.corgikit.ui.stateless.notifications;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.compose.LocalAmplitudeEngagementKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Shared three-argument composable lambda; routeIndex picks which function gets called.
public final class SheetContentLambda implements Function3 {
    public final int routeIndex;
    public final String v4ConsentInfo;
    public final Function0 v4Config;

    public SheetContentLambda(int i, String str, Function0 function0) {
        this.routeIndex = i;
        this.v4ConsentInfo = str;
        this.v4Config = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.routeIndex) {
            case 0:
                return NotificationSheetsKt.notificationSheetShelfContentLambda(this.v4ConsentInfo, this.v4Config, (BoxScope) obj, (Composer) obj2, ((Number) obj3).intValue());
            default:
                return LocalAmplitudeEngagementKt.amplitudeTargetComposed(this.v4ConsentInfo, this.v4Config, (Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
        }
    }
}
