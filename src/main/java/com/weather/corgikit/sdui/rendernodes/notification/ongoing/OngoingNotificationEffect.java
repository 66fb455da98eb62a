/*
 * One-argument function with two captured values whose meaning depends on id. Id 0 passes a
 * Function2, a Modal and the tapped OngoingNotificationLocation to notifyLocationTapped. Any other
 * id passes a LifecycleOwner, the view model and a DisposableEffectScope, the scope Compose
 * supplies to a DisposableEffect body, to observeLifecycleEffect.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OngoingNotificationEffect implements Function1 {
    public final int id;
    public final Object first;
    public final Object second;

    public OngoingNotificationEffect(Object first, Object second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0) {
        // The captured values are cast only here, so a mismatched first or second value fails on
        // the first call.
        switch (this.id) {
            case 0:
                return OngoingNotificationSettingsItemKt.notifyLocationTapped((Function2) this.first, (Modal) this.second, (OngoingNotificationLocation) p0);
            default:
                return OngoingNotificationSettingsItemKt.observeLifecycleEffect((LifecycleOwner) this.first, (OngoingNotificationSettingsItemViewModel) this.second, (DisposableEffectScope) p0);
        }
    }
}
