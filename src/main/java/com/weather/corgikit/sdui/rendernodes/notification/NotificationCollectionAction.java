/*
 * Captures a collection and applies it to a single argument. For variants 0 and 1 the argument is
 * a preferences editor, and the collection, which must be a Set, goes to a save routine. For any
 * other variant the argument is an Integer that is checked against the collection.
 */
package com.weather.corgikit.sdui.rendernodes.notification;

import com.weather.util.persistance.preferences.Prefs;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class NotificationCollectionAction implements Function1 {
    public final int variant;
    public final Collection value;

    public NotificationCollectionAction(Collection collection, int i) {
        this.variant = i;
        this.value = collection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object saveUpsxAlerts;
        switch (this.variant) {
            case 0:
                // The cast to Set throws ClassCastException if a List or other non-Set collection
                // was captured, while the fallback branch accepts any Collection.
                saveUpsxAlerts = MoEngageMarketingPushNotificationRepository$cacheUpsxAlerts$1.saveUpsxAlerts((Set) this.value, (Prefs.Editor) obj);
                break;
            case 1:
                saveUpsxAlerts = MoEngageMarketingPushNotificationRepository.saveSubscribedAlerts((Set) this.value, (Prefs.Editor) obj);
                break;
            default:
                saveUpsxAlerts = NotificationManageModuleKt.isNotCityLevelLocation(((Integer) obj).intValue(), this.value);
                break;
        }
        return saveUpsxAlerts;
    }
}
